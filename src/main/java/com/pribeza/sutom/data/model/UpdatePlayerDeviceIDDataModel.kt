/*
 * Request body with one required device id string.
 */
package com.pribeza.sutom.data.model

data class UpdatePlayerDeviceIDDataModel(
    val deviceId: String,
)
