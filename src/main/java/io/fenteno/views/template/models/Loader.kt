/*
 * A Component with no fields of its own whose only behaviour is a default size.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Loader : Component() {

    override fun defaultStyle(): Style {
        return super.defaultStyle().apply {
            // The 12 by 12 size applies only when no width or height bound is set.
            if (
                width == null &&
                maxWidth == null &&
                height == null &&
                maxHeight == null
            ) {
                width = "12"
                height = "12"
            }
        }
    }
}
