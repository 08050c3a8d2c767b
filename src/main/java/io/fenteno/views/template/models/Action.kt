/*
 * Holds one action read from JSON by Moshi; every property is nullable and defaults to null, so
 * any key may be missing from the payload.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.fenteno.ext.ActionType

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "type") val type: ActionType? = null,
    @Json(name = "plan_vendor_id") val planVendorId: String? = null,
    @Json(name = "presentation_vendor_id") val presentationVendorId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
)
