/*
 * Carries the single required "word" argument, a ChallengeNavModel, between a navigation
 * destination and its fragment. toBundle and toSavedStateHandle write it under the key "word", and
 * fromBundle and fromSavedStateHandle read it back from that same key, so the key string must stay
 * identical in all four methods. Each method chooses Parcelable or Serializable storage by
 * checking ChallengeNavModel's class at runtime. The readers throw IllegalArgumentException when
 * the key is absent or holds null.
 */
package com.pribeza.sutom.presentation.challenge

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.pribeza.sutom.presentation.challenge.model.ChallengeNavModel

import java.io.Serializable

data class ChallengeGameFragmentArgs(
  val word: ChallengeNavModel,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a model implementing both interfaces is stored as a
    // Parcelable; a model implementing neither makes the method throw instead of returning a
    // Bundle.
    if (Parcelable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
      result.putParcelable("word", this.word as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
      result.putSerializable("word", this.word as Serializable)
    } else {
      throw UnsupportedOperationException(ChallengeNavModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type selection as toBundle but writes into a fresh SavedStateHandle, which
   * fromSavedStateHandle reads back under the same key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
      result.set("word", this.word as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
      result.set("word", this.word as Serializable)
    } else {
      throw UnsupportedOperationException(ChallengeNavModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeGameFragmentArgs {
      // Setting this class's loader lets the stored model class be resolved when the Bundle is
      // unparcelled.
      bundle.setClassLoader(ChallengeGameFragmentArgs::class.java.classLoader)
      val __word : ChallengeNavModel?
      if (bundle.containsKey("word")) {
        if (Parcelable::class.java.isAssignableFrom(ChallengeNavModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
          // Both storage forms are read through the untyped get and cast, so a value of another
          // type under "word" fails here with a ClassCastException.
          __word = bundle.get("word") as ChallengeNavModel?
        } else {
          throw UnsupportedOperationException(ChallengeNavModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key, so
        // the constructor always receives a non-null model.
        if (__word == null) {
          throw IllegalArgumentException("Argument \"word\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"word\" is missing and does not have an android:defaultValue")
      }
      return ChallengeGameFragmentArgs(__word)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChallengeGameFragmentArgs {
      val __word : ChallengeNavModel?
      if (savedStateHandle.contains("word")) {
        if (Parcelable::class.java.isAssignableFrom(ChallengeNavModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ChallengeNavModel::class.java)) {
          // Unlike fromBundle, no class loader is set before reading the value here.
          __word = savedStateHandle.get<ChallengeNavModel?>("word")
        } else {
          throw UnsupportedOperationException(ChallengeNavModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__word == null) {
          throw IllegalArgumentException("Argument \"word\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"word\" is missing and does not have an android:defaultValue")
      }
      return ChallengeGameFragmentArgs(__word)
    }
  }
}
