/*
 * Declares suspending get and set operations for the keyboard's active flag and its stored type.
 */
package com.pribeza.sutom.data.repository

interface SutomKeyboardRepository {

    suspend fun isSutomKeyboardActive(): Boolean
    suspend fun setIsSutomKeyboardActive(active: Boolean)
    suspend fun setKeyboardType(type: Int)
    suspend fun getKeyboardType(): Int?
}
