/*
 * Formats a date as two-digit day, full month name and year in the device's default locale.
 */
package com.pribeza.sutom.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {

    fun formatDate(
        date: Date
    ): String {
        return SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            .format(date)
    }
}
