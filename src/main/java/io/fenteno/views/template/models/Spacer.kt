/*
 * Declares a Spacer component whose styled size counts as both height and width.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Spacer: Component() {
    override fun hasHeight(): Boolean = super.hasHeight() || style().size != null
    override fun hasWidth(): Boolean  = super.hasWidth() || style().size != null
}
