/*
 * Builds the navigation action from the history list to a history game. The private constructor
 * leaves the companion factory as the only way in. The returned directions pair the action id with
 * a bundle laid out the way HistoryGameFragmentArgs reads it.
 */
package com.pribeza.sutom.presentation.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import java.io.Serializable
import java.util.Date

class HistoryGameFragmentDirections private constructor() {
  public data class ActionHistoryToHistoryGame(
    val date: Date,
    val languageIndex: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_history_to_history_game

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("languageIndex", this.languageIndex)
        return result
      }
  }

  public companion object {
    public fun actionHistoryToHistoryGame(date: Date, languageIndex: Int = 0): NavDirections =
        ActionHistoryToHistoryGame(date, languageIndex)
  }
}
