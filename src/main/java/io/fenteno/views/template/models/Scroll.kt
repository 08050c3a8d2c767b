package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.fenteno.ext.Direction

/**
 * Scrollable vertical or horizontal container
 *
 * @property child The Component to be displayed within the Scroll.
 * @property direction The direction of the scroll, either Horizontal or vertical.
 */
@JsonClass(generateAdapter = true)
data class Scroll(
    @Json(name = "component")
    val child: Component? = null,

    @Json(name = "direction")
    val direction: Direction? = Direction.vertical
) : Component()
