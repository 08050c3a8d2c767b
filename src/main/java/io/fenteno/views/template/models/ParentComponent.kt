package io.fenteno.views.template.models

import com.squareup.moshi.Json

/**
 * Generic component with a list of child components
 */
abstract class ParentComponent : Component() {

    @Json(name = "components")
    internal var components: List<Component?>? = null

    /**
     * Null entries are dropped and a missing list gives an empty one, so callers never get null.
     */
    fun components(): List<Component> = components?.filterNotNull() ?: emptyList()
}
