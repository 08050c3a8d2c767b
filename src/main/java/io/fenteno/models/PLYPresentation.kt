/*
 * Holds one presentation as Moshi reads it from JSON, mapping snake_case keys to camelCase
 * properties through the @Json names. Only id is required; every other field defaults to null when
 * its key is absent, so callers must handle null for each, including the Component tree under
 * root_component and the Boolean flags.
 */
package io.fenteno.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.fenteno.views.template.models.Component

/**
 * generateAdapter = true has Moshi build the adapter at compile time; a payload missing id, or
 * holding null for it, fails to parse because id is non-null with no default.
 */
@JsonClass(generateAdapter = true)
data class PLYPresentation(
    @Json(name = "id")
    val id: String,
    @Json(name = "vendor_id")
    val vendorId: String? = null,
    @Json(name = "background_color")
    val backgroundColor: String? = null,
    @Json(name = "close_button_color")
    val closeButtonColor: String? = null,
    @Json(name = "default_plan_vendor_id")
    val defaultPlanVendorId: String? = null,
    @Json(name = "default_presentation_vendor_id")
    val defaultPresentationVendorId: String? = null,
    @Json(name = "is_close_button_visible")
    val isCloseButtonVisible: Boolean? = null,
    @Json(name = "language")
    val language: String? = null,
    @Json(name = "root_component")
    val root: Component? = null,
    @Json(name = "preview")
    val preview: Boolean? = null,
    @Json(name = "ab_test_id")
    val abTestId: String? = null,
    @Json(name = "ab_test_variant_id")
    val abTestVariantId: String? = null,
    @Json(name = "ab_test_variant_vendor_id")
    val abTestVariantVendorId: String? = null,
    @Json(name = "ab_test_vendor_id")
    val abTestVendorId: String? = null,
    @Json(name = "placement_id")
    val placementId: String? = null,
    @Json(name = "placement_vendor_id")
    val placementVendorId: String? = null,
    @Json(name = "audience_id")
    val audienceId: String? = null,
    @Json(name = "audience_vendor_id")
    val audienceVendorId: String? = null
)
