package com.pribeza.sutom.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of words as the server names them: yyyy-MM-dd. */
private const val WORD_DATE_PATTERN = "yyyy-MM-dd"

fun Date.formatWordDate(): String = SimpleDateFormat(WORD_DATE_PATTERN, Locale.US).format(this)

fun String.parseToDate(): Date? = SimpleDateFormat(WORD_DATE_PATTERN, Locale.US).parse(this)
