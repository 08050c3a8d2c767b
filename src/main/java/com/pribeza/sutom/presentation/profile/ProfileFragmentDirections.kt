/*
 * Builds NavDirections values that pair a navigation action id with an argument Bundle for the
 * destinations reachable from the profile screen. The companion functions are the entry points.
 * The two actions without arguments use ActionOnlyNavDirections. The two data classes pack their
 * fields into a Bundle under fixed string keys, which the destination must read under the same
 * names. An object argument is stored as Parcelable or Serializable depending on what its declared
 * class implements, and an exception is thrown if it implements neither.
 */
package com.pribeza.sutom.presentation.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.io.Serializable
import java.util.Date

class ProfileFragmentDirections private constructor() {
  public data class ActionProfileToHistory(
    val historyPreviewUIModel: HistoryPreviewUIModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profile_to_history

    /**
     * The casts below cannot be proven at compile time; the isAssignableFrom checks guard them at
     * runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putSerializable("historyPreviewUIModel", this.historyPreviewUIModel as
              Serializable)
        } else {
          // This is raised only when arguments is read, not when the action is constructed.
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionProfileToHistoryGame(
    val date: Date,
    val languageIndex: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profile_to_history_game

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.Date implements Serializable but not Parcelable, so the date is always stored
        // with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // If the caller omits languageIndex, it is sent as 0.
        result.putInt("languageIndex", this.languageIndex)
        return result
      }
  }

  public companion object {
    public fun actionProfileToDailyStats(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_daily_stats)

    /**
     * This uses the same default of 0 for languageIndex as the data class.
     */
    public fun actionProfileToHistoryGame(date: Date, languageIndex: Int = 0): NavDirections =
        ActionProfileToHistoryGame(date, languageIndex)

    public fun actionProfileToEditProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_edit_profile)

    public fun actionProfileToHistory(historyPreviewUIModel: HistoryPreviewUIModel): NavDirections
        = ActionProfileToHistory(historyPreviewUIModel)
  }
}
