/*
 * Declares a remote configuration contract: one fetch call that reports a Boolean, plus typed
 * reads of values by key.
 */
package com.pribeza.sutom.data.repository

interface RemoteConfigRepository {
    fun fetch(): Boolean
    fun getBooleanValue(key: String): Boolean
    fun getLongValue(key: String): Long
    fun getStringValue(key: String): String
}
