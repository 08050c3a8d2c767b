/*
 * Request body carrying an email and a client string, both required.
 */
package com.pribeza.sutom.data.model

data class AccountRecoveryRequestDataModel(
    val email: String,
    val client: String,
)
