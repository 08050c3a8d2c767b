package com.pribeza.sutom.utils

/** Emoji shown for a player who has not chosen one. */
private const val DEFAULT_EMOJI = "\uD83D\uDE42"

/** A player's emoji is stored as its code point in hexadecimal (e.g. "1F600"); returns the character itself. */
fun getEmoji(code: String?): String {
    if (code.isNullOrBlank()) return DEFAULT_EMOJI
    val codePoint = code.removePrefix("U+").toIntOrNull(16) ?: return code
    return String(Character.toChars(codePoint))
}

@JvmName("getEmojiExtension")
fun String?.getEmoji(): String = getEmoji(this)
