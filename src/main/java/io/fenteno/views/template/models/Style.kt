/*
 * Holds the styling values a template model can carry, each mapped by @Json to a snake_case JSON
 * key. Every property is nullable and starts as null, so an instance read from partial JSON has
 * null for each key that was not given.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up StyleJsonAdapter, whose key list, branches and
 * writes must be kept in step with the properties here.
 */
@JsonClass(generateAdapter = true)
open class Style {
    @Json(name = "font")
    var font: Font? = null

    @Json(name = "background_color")
    var backgroundColor: String? = null

    @Json(name = "background_gradient")
    var backgroundGradient: BackgroundGradient? = null

    @Json(name = "color")
    var color: String? = null

    @Json(name = "selected_color")
    var selectedColor: String? = null

    /**
     * The JSON key is unselected_color, all lowercase, while the property is spelled
     * unSelectedColor.
     */
    @Json(name = "unselected_color")
    var unSelectedColor: String? = null

    @Json(name = "padding")
    var padding: Float? = null

    @Json(name = "alpha")
    var alpha: Float? = null

    @Json(name = "corner_radius")
    var cornerRadius: Float? = null

    @Json(name = "border_width")
    var borderWidth: Float? = null

    @Json(name = "border_color")
    var borderColor: String? = null

    @Json(name = "border_gradient")
    var borderGradient: BackgroundGradient? = null

    @Json(name = "content_mode")
    var contentMode: String? = null

    @Json(name = "alignment")
    var alignment: String? = null

    @Json(name = "h_align")
    var hAlign: String? = null

    @Json(name = "v_align")
    var vAlign: String? = null

    @Json(name = "strike")
    var strike: String? = null

    @Json(name = "underline")
    var underline: String? = null

    @Json(name = "size")
    var size: String? = null

    @Json(name = "thickness")
    var thickness: Float? = null

    /**
     * proportion is the only Double; the other numeric properties are Float.
     */
    @Json(name = "proportion")
    var proportion: Double? = null

    @Json(name = "width")
    var width: String? = null

    @Json(name = "height")
    var height: String? = null

    @Json(name = "max_width")
    var maxWidth: String? = null

    @Json(name = "max_height")
    var maxHeight: String? = null

    @Json(name = "min_width")
    var minWidth: String? = null

    @Json(name = "min_height")
    var minHeight: String? = null
}
