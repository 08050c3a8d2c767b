/*
 * Carries the history game screen's two arguments, a date and a language index. It converts them
 * to and from a Bundle or a SavedStateHandle under the keys "date" and "languageIndex". Writers
 * and readers must agree on these keys and on how the date is stored. The date is required, while
 * the language index defaults to 0 when absent. Reading throws IllegalArgumentException when the
 * date is missing or null.
 */
package com.pribeza.sutom.presentation.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class HistoryGameFragmentArgs(
  public val date: Date,
  public val languageIndex: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // How the date is stored follows its class: as Parcelable if it implements that, as
    // Serializable otherwise, and any other class makes the conversion throw.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The index is always written, even at its default of 0, so a reader finds the key.
    result.putInt("languageIndex", this.languageIndex)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("languageIndex", this.languageIndex)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HistoryGameFragmentArgs {
      // Set before reading so the bundle can find the classes of stored values when it unparcels
      // them.
      bundle.setClassLoader(HistoryGameFragmentArgs::class.java.classLoader)
      val __date : Date?
      if (bundle.containsKey("date")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // A value under "date" that is not a Date makes this cast throw ClassCastException.
          __date = bundle.get("date") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__date == null) {
          throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      val __languageIndex : Int
      if (bundle.containsKey("languageIndex")) {
        __languageIndex = bundle.getInt("languageIndex")
      } else {
        // A missing index means language 0; getInt also returns 0 when the key holds a value of
        // another type.
        __languageIndex = 0
      }
      return HistoryGameFragmentArgs(__date, __languageIndex)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryGameFragmentArgs {
      val __date : Date?
      if (savedStateHandle.contains("date")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __date = savedStateHandle.get<Date?>("date")
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__date == null) {
          throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      val __languageIndex : Int?
      if (savedStateHandle.contains("languageIndex")) {
        // Unlike the bundle path, an index that is present but null is rejected here rather than
        // read as 0.
        __languageIndex = savedStateHandle.get<Int?>("languageIndex")
        if (__languageIndex == null) {
          throw IllegalArgumentException("Argument \"languageIndex\" of type integer does not support null values")
        }
      } else {
        __languageIndex = 0
      }
      return HistoryGameFragmentArgs(__date, __languageIndex)
    }
  }
}
