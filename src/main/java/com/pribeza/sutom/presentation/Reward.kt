/*
 * Lists reward kinds, each paired with a fixed credit count.
 */
package com.pribeza.sutom.presentation

enum class Reward(val credits: Int) {
    VIEW_AD(credits = 25),
    RATE_APP(credits = 25),
    FOLLOW_INSTAGRAM(credits = 20),
    FOLLOW_FACEBOOK(credits = 20),
}
