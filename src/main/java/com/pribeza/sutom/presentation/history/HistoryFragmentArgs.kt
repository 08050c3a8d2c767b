/*
 * Converts the one required navigation argument, a HistoryPreviewUIModel, between its typed form
 * and a Bundle or SavedStateHandle. Both writers and both readers use the key
 * historyPreviewUIModel, so it must match in all four places. Writing prefers Parcelable storage
 * over Serializable, and throws UnsupportedOperationException if the type is neither. Reading
 * throws IllegalArgumentException when the key is absent or its value is null, so every
 * HistoryFragmentArgs built by the readers holds a non-null model.
 */
package com.pribeza.sutom.presentation.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class HistoryFragmentArgs(
  val historyPreviewUIModel: HistoryPreviewUIModel
) : NavArgs {
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
      __outBundle.putParcelable("historyPreviewUIModel", this.historyPreviewUIModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
      __outBundle.putSerializable("historyPreviewUIModel",
          this.historyPreviewUIModel as Serializable?)
    } else {
      throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __outBundle
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __outSavedStateHandle = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
      __outSavedStateHandle.set("historyPreviewUIModel", this.historyPreviewUIModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
      __outSavedStateHandle.set("historyPreviewUIModel", this.historyPreviewUIModel as Serializable?)
    } else {
      throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __outSavedStateHandle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
      // Sets the class loader so the Bundle can unmarshal the app's HistoryPreviewUIModel class.
      bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
      val __historyPreviewUIModel : HistoryPreviewUIModel?
      if (bundle.containsKey("historyPreviewUIModel")) {
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          // bundle.get returns whatever was stored under the key. The cast throws
          // ClassCastException if that value is of another type.
          __historyPreviewUIModel = bundle.get("historyPreviewUIModel") as HistoryPreviewUIModel?
        } else {
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__historyPreviewUIModel == null) {
          throw IllegalArgumentException("Argument \"historyPreviewUIModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"historyPreviewUIModel\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__historyPreviewUIModel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryFragmentArgs {
      // Applies the same checks as fromBundle; SavedStateHandle needs no class loader step.
      val __historyPreviewUIModel : HistoryPreviewUIModel?
      if (savedStateHandle.contains("historyPreviewUIModel")) {
        if (Parcelable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java) ||
            Serializable::class.java.isAssignableFrom(HistoryPreviewUIModel::class.java)) {
          __historyPreviewUIModel = savedStateHandle.get<HistoryPreviewUIModel?>("historyPreviewUIModel")
        } else {
          throw UnsupportedOperationException(HistoryPreviewUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__historyPreviewUIModel == null) {
          throw IllegalArgumentException("Argument \"historyPreviewUIModel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"historyPreviewUIModel\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__historyPreviewUIModel)
    }
  }
}
