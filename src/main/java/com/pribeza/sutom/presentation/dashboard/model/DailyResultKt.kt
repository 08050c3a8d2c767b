/*
 * Converts between the screen-level DailyResult and its stored form and back. The date becomes
 * epoch milliseconds, and the attempts list becomes a Gson JSON string.
 */
package com.pribeza.sutom.presentation.dashboard.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.presentation.components.MotusWord
import java.lang.reflect.Type
import java.util.Date

/**
 * The language code is not part of DailyResult, so the caller must pass it for it to be stored
 * with the result.
 */
fun DailyResult.toDailyResultLocalDataModel(lang: String) = DailyResultLocalDataModel(
    resultDate = this.resultDate.time,
    tries = this.tries,
    maxTries = this.maxTries,
    word = this.word,
    attempts = Gson().toJson(this.attempts),
    success = this.success,
    lang = lang
)

fun DailyResultLocalDataModel.toDailyResult(): DailyResult {

    val gson = Gson()
    // Attempts are stored as a JSON array of MotusWord
    val type: Type = object : TypeToken<List<MotusWord>>() {}.type
    val attemptsModel: List<MotusWord> = gson.fromJson(this.attempts, type)

    return DailyResult(
        resultDate = Date(this.resultDate),
        tries = this.tries,
        maxTries = this.maxTries,
        word = this.word,
        attempts = attemptsModel,
        success = this.success
    )
}
