/*
 * Pairs an optional highlight range with an optional tap action, read from the keys range and
 * on_tap.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Highlight(
  @Json(name = "range")
  val range: HighlightRange? = null,
  @Json(name = "on_tap")
  val action: Action? = null
) : Styled()
