/*
 * Holds the navigation actions that leave the statistics screen. Each action is a data class that
 * pairs a destination action id with a Bundle, and that Bundle is built from the class's fields
 * whenever arguments is read. The companion functions create these actions typed as NavDirections.
 */
package com.pribeza.sutom.presentation.statistics

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel

import java.io.Serializable
import java.util.Date

class StatisticsFragmentDirections private constructor() {
  data class ActionStatisticsToHistory(val historyPreviewUIModel: HistoryPreviewUIModel) :
      NavDirections {
    override val actionId: Int = R.id.action_statistics_to_history

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses the Bundle call by checking the argument's class at runtime: Parcelable first,
        // then Serializable, otherwise throw.
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putSerializable("historyPreviewUIModel", this.historyPreviewUIModel as
              Serializable)
        } else {
          // The throw happens when arguments is read, not when the action is created.
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionStatisticsToHistoryGame(
    val date: Date,
    val languageIndex: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_statistics_to_history_game

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.Date is Serializable but not Parcelable, so the date is stored with
        // putSerializable under the key date.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // languageIndex defaults to 0. For example, when StatisticsFragment passes only the date,
        // the bundle holds date plus languageIndex 0.
        result.putInt("languageIndex", this.languageIndex)
        return result
      }
  }

  companion object {
    fun actionStatisticsToHistoryGame(date: Date, languageIndex: Int = 0): NavDirections =
        ActionStatisticsToHistoryGame(date, languageIndex)

    fun actionStatisticsToHistory(historyPreviewUIModel: HistoryPreviewUIModel): NavDirections =
        ActionStatisticsToHistory(historyPreviewUIModel)
  }
}
