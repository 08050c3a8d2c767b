/*
 * Describes the one navigation from practice history to the history screen. The companion factory
 * wraps a HistoryPreviewUIModel in a NavDirections whose action id and argument bundle the
 * navigation controller reads. The bundle is rebuilt on every read of arguments.
 */
package com.pribeza.sutom.presentation.practice.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import java.io.Serializable

/**
 * The private constructor means only the companion factory and the nested class are used.
 */
class PracticeHistoryFragmentDirections private constructor() {
  public data class ActionPracticeHistoryToHistory(
    public val historyPreviewUIModel: HistoryPreviewUIModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_practice_history_to_history

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      @SuppressWarnings("GetterOnBuilder")
      get() {
        val result = Bundle()
        // Checks the model's class, not the instance. Parcelable is preferred when the class
        // implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          result.putSerializable("historyPreviewUIModel", this.historyPreviewUIModel as
              Serializable)
        } else {
          // Raised when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Returns the NavDirections type so callers only see the action id and arguments.
     */
    public fun actionPracticeHistoryToHistory(historyPreviewUIModel: HistoryPreviewUIModel):
        NavDirections = ActionPracticeHistoryToHistory(historyPreviewUIModel)
  }
}
