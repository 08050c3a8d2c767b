/*
 * Declares suspending access to today's word, a word looked up by language and date that may be
 * null, and recording daily feedback.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.DailyWordApiDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import java.util.Date

interface WordRepository {

    suspend fun getTodaysWord(): DailyWordDataModel
    suspend fun getWordByDate(language: String, date: Date): DailyWordApiDataModel?
    suspend fun setDailyFeedbackGiven(dailyWordDataModel: DailyWordDataModel)
}
