/*
 * Carries one amount of credits as a required Int.
 */
package com.pribeza.sutom.data.model

data class CreditApiDataModel(
    val amount: Int,
)
