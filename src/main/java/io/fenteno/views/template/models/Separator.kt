/*
 * Declares a Separator component with an optional orientation flag; a styled thickness counts as
 * both a height and a width.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Separator(
    @Json(name = "is_horizontal") val isHorizontal: Boolean? = null
): Component() {
    override fun hasHeight(): Boolean {
        return super.hasHeight() || style().thickness != null
    }

    override fun hasWidth(): Boolean {
        return super.hasWidth() || style().thickness != null
    }

}
