/*
 * Pairs a string id with a drawable resource for a background image.
 */
package com.pribeza.sutom.domain.model

import androidx.annotation.DrawableRes

data class LocalBackgroundImageEntity(val id: String, @DrawableRes val resourceId: Int)
