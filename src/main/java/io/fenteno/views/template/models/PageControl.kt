/*
 * Declares an empty Component subtype that Moshi reads and writes through a dedicated adapter.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageControl : Component()
