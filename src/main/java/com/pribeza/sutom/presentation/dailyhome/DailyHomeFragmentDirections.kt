/*
 * Builds the NavDirections objects for each navigation action that leaves the daily home screen.
 * Each companion factory returns either an ActionOnlyNavDirections that carries only an action id,
 * or one of the two data classes, which pair an action id with an arguments Bundle. The Bundle
 * keys must match the argument names the destinations read. Each argument's type is checked at run
 * time: Parcelable is tried first, then Serializable, and any other type throws.
 */
package com.pribeza.sutom.presentation.dailyhome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.io.Serializable
import java.util.Date

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class DailyHomeFragmentDirections private constructor() {
  data class ActionDailyHomeToHistoryGame(
    val date: Date,
    val languageIndex: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_daily_home_to_history_game

    /**
     * The getter builds a new Bundle on every read, so changes made to a returned Bundle are not
     * kept.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.Date implements Serializable but not Parcelable, so the putSerializable branch
        // is the one taken here.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("date", date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("date", date as Serializable)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When no language is passed, languageIndex is 0.
        result.putInt("languageIndex", this.languageIndex)
        return result
      }
  }

  data class ActionDailyHomeToHistory(
    val historyPreviewUIModel: HistoryPreviewUIModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_daily_home_to_history

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If HistoryPreviewUIModel implements neither interface, the exception is thrown when
        // arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putSerializable("historyPreviewUIModel", this.historyPreviewUIModel as
              Serializable)
        } else {
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionDailyHomeToDaily(): NavDirections = ActionOnlyNavDirections(R.id.action_daily_home_to_daily)

    /**
     * lang is passed by position into the languageIndex field.
     */
    fun actionDailyHomeToHistoryGame(date: Date, lang: Int = 0): NavDirections =
        ActionDailyHomeToHistoryGame(date, lang)

    fun actionDailyHomeToHistory(preview: HistoryPreviewUIModel):
        NavDirections = ActionDailyHomeToHistory(preview)

    fun actionDailyHomeToHistoryList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_daily_home_to_history_list)

    fun actionDailyHomeToLanguages(): NavDirections =
        ActionOnlyNavDirections(R.id.action_daily_home_to_languages)

    fun actionDailyHomeToGetCredits(): NavDirections =
        ActionOnlyNavDirections(R.id.action_daily_home_to_get_credits)
  }
}
