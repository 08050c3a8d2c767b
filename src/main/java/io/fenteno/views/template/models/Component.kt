/*
 * Base for template components: adds the JSON-mapped on_tap action, expand_to_fill, focusable and
 * type to Styled, and reports height or width from the values style() returns.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json

abstract class Component : Styled() {
    @Json(name = "on_tap") var action: Action? = null

    @Json(name = "expand_to_fill") var expandToFill: Boolean? = null

    @Json(name = "focusable") var focusable: Boolean? = null

    @Json(name = "type") var type: String = ""

    open fun hasHeight(): Boolean {
        return this.style().height != null || this.style().size != null || this.style().thickness != null
    }

    open fun hasWidth(): Boolean {
        return this.style().width != null
    }
}
