/*
 * Chooses the Style for the component's current state from the per-state styles map, falling back
 * to the normal-state entry and then to a new DefaultStyle.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json

import io.fenteno.ext.ComponentState

abstract class Styled {
    @Json(name = "styles")
    var styles: Map<String, Style>? = null

    var state: ComponentState = ComponentState.normal

    open fun style(): Style {
        this.styles?.get(state.value)?.let { return it }
        return this.defaultStyle()
    }

    fun hasState(state: ComponentState): Boolean {
        return this.styles?.get(state.value) != null
    }

    open fun defaultStyle(): Style {
        return this.styles?.get(ComponentState.normal.value) ?: DefaultStyle()
    }
}
