/*
 * Carousel settings read from JSON, extending ParentComponent; every property is nullable with a
 * null default, so a payload may omit any key, such as tile spacing, tile width, autoplay interval
 * or page control position.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carousel(
    @Json(name = "page_control") val pageControl: PageControl? = null,
    @Json(name = "space_between_tiles") val spaceBetweenTiles: Int? = null,
    @Json(name = "bounces") val bounces: Boolean? = null,
    @Json(name = "page_control_position") val pageControlPosition: String? = null,
    @Json(name = "tile_width") val tileWidth: String? = null,
    @Json(name = "autoplay") val autoplay: Boolean? = null,
    @Json(name = "interval") val interval: Long? = null,
    @Json(name = "infinite") val infinite: Boolean? = null,
) : ParentComponent()
