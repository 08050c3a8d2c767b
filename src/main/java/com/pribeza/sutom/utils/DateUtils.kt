package com.pribeza.sutom.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A day as the app keys its results and history: yyyy-MM-dd, in local time. */
private const val SIMPLE_DATE_PATTERN = "yyyy-MM-dd"
private const val ISO_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

@JvmName("toSimpleDateExtension")
fun Date.toSimpleDate(): String = SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.US).format(this)

fun toSimpleDate(date: Date): String = date.toSimpleDate()

fun parseDate(date: String): Date = SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.US).parse(date)!!

/** An ISO 8601 time in UTC, as the server writes it. */
fun parseISODate(date: String): Date =
    SimpleDateFormat(ISO_DATE_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)!!

/** "12 mars" */
fun Date.formatDateMonth(): String = SimpleDateFormat("d MMMM", Locale.getDefault()).format(this)

/** "12 mars 2024" */
fun Date.formatDateMonthYear(): String = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(this)

/** "mardi 12 mars" */
fun formatDayDateMonth(date: Date): String = SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date)

/** "mardi 12 mars 2024" */
fun Date.formatFullDate(): String = SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault()).format(this)

/** "mars 12": the month, then the day */
fun Date.formatMonthDay(): String = SimpleDateFormat("MMMM d", Locale.getDefault()).format(this)

/** "14:05" */
fun Date.formatTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
