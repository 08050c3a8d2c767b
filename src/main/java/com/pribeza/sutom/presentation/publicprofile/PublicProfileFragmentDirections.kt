/*
 * Builds the navigation action that opens a history screen. The companion factory wraps a
 * HistoryPreviewUIModel in ActionDailyHistoryToHistory, whose arguments getter packs that model
 * into a fresh Bundle under the key "historyPreviewUIModel" on each read.
 */
package com.pribeza.sutom.presentation.publicprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.io.Serializable

class PublicProfileFragmentDirections private constructor() {
    companion object {
        fun actionDailyHistoryToHistory(
            historyPreviewUIModel: HistoryPreviewUIModel
        ): NavDirections =
            ActionDailyHistoryToHistory(historyPreviewUIModel)
    }

    data class ActionDailyHistoryToHistory(
        val historyPreviewUIModel: HistoryPreviewUIModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_daily_history_to_history

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so every call takes the
                // same branch; Parcelable is tried first and wins if the class is both.
                if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
                    result.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
                    result.putSerializable("historyPreviewUIModel", this.historyPreviewUIModel as
                            Serializable)
                } else {
                    // Thrown only when arguments is read, not when the action is constructed.
                    throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
