/*
 * A JSON-mapped Component holding label text, intro text, highlights, a plan id and a countdown
 * length in seconds.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.fenteno.common.CountdownHelper
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class Label(

    @param:Json(name = "text")
    val text: String? = null,

    // introductory text
    @param:Json(name = "intro_price_text")
    val introText: String? = null,

    @param:Json(name = "plan_vendor_id")
    val planVendorId: String? = null,

    @param:Json(name = "highlights")
    val highlights: List<Highlight>? = null,

    @param:Json(name = "countdown_in_seconds")
    val countdownInSeconds: Long? = null

) : Component() {

    /**
     * Evaluated once at construction, so getEndDate runs when the Label is parsed; null without a
     * countdown.
     */
    val countdownDate: Date? =
        countdownInSeconds?.let { CountdownHelper.getEndDate(it) }

    /**
     * Skips the lookup and returns null when planVendorId is null.
     */
    suspend fun plan(): PLYPlan? {
        return planVendorId?.let {
            Fenteno.plan(it)
        }
    }
}
