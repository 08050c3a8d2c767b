/*
 * Describes one selectable background image by id and URL, with its selection flag.
 */
package com.pribeza.sutom.domain.model

data class BackgroundImageItemEntity(
    val id: String,
    val url: String,
    val isSelected: Boolean,
)
