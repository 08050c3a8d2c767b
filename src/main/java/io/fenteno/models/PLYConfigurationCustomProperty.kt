/*
 * Holds one custom property's key and data type, with the type defaulting to string when absent.
 */
package io.fenteno.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLYConfigurationCustomProperty(
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "data_type")
    val dataType: PLYCustomPropertyDataType? = PLYCustomPropertyDataType.string
)
