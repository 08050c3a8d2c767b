/*
 * Maps the three stored result models (daily, practice and math) into the shared
 * HistoryEntity.Result domain type, wrapping each stored resultDate in a Date.
 */
package com.pribeza.sutom.presentation.daily.model

import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.domain.model.HistoryEntity

import java.util.Date

fun DailyResultLocalDataModel.toResult() = HistoryEntity.Result(
    resultDate = Date(resultDate),
    tries = tries,
    maxTries = maxTries,
    word = word,
    attempts = attempts,
    success = success,
    gameDuration = timeSpent,
    lang = lang,
)

/**
 * gameDuration is fixed at -1L here rather than read from the source model.
 */
fun PracticeResultLocalDataModel.toResult() = HistoryEntity.Result(
    resultDate = Date(resultDate),
    tries = tries,
    maxTries = maxTries,
    word = word,
    attempts = attempts,
    success = success,
    gameDuration = -1L,
    lang = lang,
)

/**
 * lang must be supplied by the caller, the expression expr fills the word field, and gameDuration
 * is again -1L.
 */
fun MathResultLocalDataModel.toResult(lang: String) = HistoryEntity.Result(
    resultDate = Date(resultDate),
    tries = tries,
    maxTries = maxTries,
    word = expr,
    attempts = attempts,
    success = success,
    gameDuration = -1L,
    lang = lang,
)
