/*
 * Carries one required amount of XP as an Int.
 */
package com.pribeza.sutom.data.model

data class XPApiDataModel(
    val amount: Int,
)
