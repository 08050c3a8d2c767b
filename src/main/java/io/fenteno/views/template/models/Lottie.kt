/*
 * A JSON-mapped Component for an animation URL plus repeat and zoom-to-fill flags, each null when
 * absent.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Lottie(

    @param:Json(name = "animation_url")
    val animationUrl: String? = null,

    @param:Json(name = "repeat")
    val repeat: Boolean? = null,

    @param:Json(name = "zoom_to_fill")
    val zoomToFill: Boolean? = null

) : Component()
