/*
 * Converts history rows into the view models their item views draw, copying fields one to one; the
 * JvmName annotation sets the class name Java code sees for these top-level functions.
 */
@file:JvmName("HistoryItemKt")

package com.pribeza.sutom.presentation.daily.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.presentation.components.HistoryCompletedItemView
import com.pribeza.sutom.presentation.components.HistoryToCompleteItemView
import com.pribeza.sutom.presentation.components.MotusWord

fun HistoryItem.CompletedItem.toCompletedGameUIModel(): HistoryCompletedItemView.CompletedGameUIModel {
    // lang is not passed on; wordList is parsed by Gson as List<MotusWord>, with an anonymous
    // TypeToken keeping the generic type, and malformed JSON makes fromJson throw.
    return HistoryCompletedItemView.CompletedGameUIModel(
        date =  this.date,
        time = this.time,
        word = this.word,
        wordList = Gson().fromJson(this.wordList, object : TypeToken<List<MotusWord>>() {}.type),
        tries = this.tries,
        iconRes = this.iconRes,
        success = this.success,
        gameDuration = this.gameDuration
    )
}

fun HistoryItem.ToCompleteItem.toHistoryToCompleteUIModel(): HistoryToCompleteItemView.HistoryToCompleteUIModel {
    return HistoryToCompleteItemView.HistoryToCompleteUIModel(
        date = this.date,
    )
}
