/*
 * Builds navigation actions out of the daily screen. Two plain actions carry no arguments, while
 * the history action packs a date and a language index into a Bundle. The constructor is private,
 * so callers go through the companion factories, each returning a NavDirections whose actionId is
 * matched against the navigation graph.
 */
package com.pribeza.sutom.presentation.daily

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import java.io.Serializable
import java.util.Date

@StabilityInferred(parameters = 1)
class DailyFragmentDirections private constructor() {
  data class ActionDailyToHistoryGame(
    val date: Date,
    val languageIndex: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_daily_to_history_game

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Date is checked for Parcelable first, then for Serializable. java.util.Date is
        // Serializable, so the second branch stores it under the key "date".
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // languageIndex defaults to 0 when the caller omits it, so the Bundle always holds this
        // key.
        result.putInt("languageIndex", this.languageIndex)
        return result
      }
  }

  companion object {
    public fun actionProfileToDailyStats(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_daily_stats)

    public fun actionDailyToLanguages(): NavDirections =
        ActionOnlyNavDirections(R.id.action_daily_to_languages)

    public fun actionDailyToHistoryGame(date: Date, languageIndex: Int = 0): NavDirections =
        ActionDailyToHistoryGame(date, languageIndex)
  }
}
