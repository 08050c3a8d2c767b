/*
 * Request body: recipient player ids plus a title and body text.
 */
package com.pribeza.sutom.data.model

data class NotifyRequest(
    val playerIds: List<String>,
    val title: String,
    val body: String,
)
