/*
 * Carries the single required battle argument for the duel history screen under the key "battle".
 * toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back.
 * Each method picks Parcelable or Serializable storage by checking BattleNav's class at runtime.
 * Parcelable takes priority when both apply. The readers reject a missing or null value with
 * IllegalArgumentException.
 */
package com.pribeza.sutom.presentation.battles.duelhistory

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.pribeza.sutom.presentation.battles.model.BattleNav

import java.io.Serializable

data class DuelHistoryFragmentArgs(
    val battle: BattleNav
) : NavArgs {
    /**
     * Parcelable is tested first, so a BattleNav that is both Parcelable and Serializable is
     * written with putParcelable. If it is neither, the method throws instead of returning a
     * bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.putParcelable("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.putSerializable("battle", this.battle as Serializable)
        } else {
            throw UnsupportedOperationException(BattleNav::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Follows the same Parcelable-then-Serializable order as toBundle and stores the value under
     * the same "battle" key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.set("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.set("battle", this.battle as Serializable)
        } else {
            throw UnsupportedOperationException(BattleNav::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DuelHistoryFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild the stored
            // BattleNav object.
            bundle.setClassLoader(DuelHistoryFragmentArgs::class.java.classLoader)
            val __battle : BattleNav?
            if (bundle.containsKey("battle")) {
                if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java) ||
                        Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
                    // Either storage form is read back with the untyped get and cast. A value
                    // stored under "battle" with another type would fail this cast.
                    __battle = bundle.get("battle") as BattleNav?
                } else {
                    throw UnsupportedOperationException(BattleNav::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two cases give different messages.
                if (__battle == null) {
                    throw IllegalArgumentException("Argument \"battle\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists for "battle", so a bundle without the key cannot produce args.
                throw IllegalArgumentException("Required argument \"battle\" is missing and does not have an android:defaultValue")
            }
            return DuelHistoryFragmentArgs(__battle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DuelHistoryFragmentArgs {
            // Mirrors fromBundle but reads from a SavedStateHandle, with the same order of checks
            // and the same exceptions.
            val __battle : BattleNav?
            if (savedStateHandle.contains("battle")) {
                if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java) ||
                        Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
                    __battle = savedStateHandle.get<BattleNav?>("battle")
                } else {
                    throw UnsupportedOperationException(BattleNav::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__battle == null) {
                    throw IllegalArgumentException("Argument \"battle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"battle\" is missing and does not have an android:defaultValue")
            }
            return DuelHistoryFragmentArgs(__battle)
        }
    }
}
