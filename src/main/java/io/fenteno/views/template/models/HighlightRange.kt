/*
 * Holds required integer start and end values read from same-named JSON keys.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HighlightRange(
  @Json(name = "start")
  val start: Int,
  @Json(name = "end")
  val end: Int
)
