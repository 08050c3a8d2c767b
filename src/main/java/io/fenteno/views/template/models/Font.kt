/*
 * Font description whose three fields all default to null, so any may be absent from JSON.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Font(
    @Json(name = "size") val size: Float? = null,
    @Json(name = "weight") val weight: String? = null,
    @Json(name = "name") val name: String? = null
)
