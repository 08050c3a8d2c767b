/*
 * Carries the three navigation arguments for the battle game screen: a BattleNav plus the integers
 * language and level. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "battle", "language" and "level". The to-methods write all three keys, and the from-methods
 * require every one of them, throwing IllegalArgumentException when a key is absent or holds null.
 * BattleNav must be Parcelable or Serializable, or each conversion throws
 * UnsupportedOperationException.
 */
package com.pribeza.sutom.presentation.battles.game

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pribeza.sutom.presentation.battles.model.BattleNav
import java.io.Serializable

data class BattleGameFragmentArgs(
    public val battle: BattleNav,
    public val language: Int,
    public val level: Int
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on BattleNav's declared class, so every instance takes the same branch, and
        // Parcelable wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
            // The cast only changes the static type, and it cannot fail because this branch runs
            // only when BattleNav's class is Parcelable.
            result.putParcelable("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.putSerializable("battle", this.battle as Serializable)
        } else {
            // Thrown before any key is written, so no partly filled Bundle is ever returned.
            throw UnsupportedOperationException(BattleNav::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No range check is applied, so any Int for language or level is stored and read back
        // unchanged.
        result.putInt("language", this.language)
        result.putInt("level", this.level)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and order of checks, so fromSavedStateHandle can read
     * exactly what this writes.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.set("battle", this.battle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
            result.set("battle", this.battle as Serializable)
        } else {
            throw UnsupportedOperationException(BattleNav::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("language", this.language)
        result.set("level", this.level)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BattleGameFragmentArgs {
            // Setting the class loader before the first read lets the Bundle rebuild a parcelled
            // BattleNav with the app's classes.
            bundle.classLoader = BattleGameFragmentArgs::class.java.classLoader
            val __battle : BattleNav?
            if (bundle.containsKey("battle")) {
                // Parcelable and Serializable values are both read through the untyped get and
                // then cast, so a value of another type under "battle" fails with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(BattleNav::class.java) ||
                        Serializable::class.java.isAssignableFrom(BattleNav::class.java)) {
                    __battle = bundle.get("battle") as BattleNav?
                } else {
                    throw UnsupportedOperationException(BattleNav::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets a different message from a missing
                // key.
                if (__battle == null) {
                    throw IllegalArgumentException("Argument \"battle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"battle\" is missing and does not have an android:defaultValue")
            }
            val __language : Int
            if (bundle.containsKey("language")) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would otherwise pass silently as a valid language.
                __language = bundle.getInt("language")
            } else {
                throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
            }
            val __level : Int
            if (bundle.containsKey("level")) {
                __level = bundle.getInt("level")
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            return BattleGameFragmentArgs(__battle, __language, __level)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BattleGameFragmentArgs {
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
            val __language : Int?
            if (savedStateHandle.contains("language")) {
                // The handle stores boxed values, so a present key can still hold null, and the
                // next check rejects that.
                __language = savedStateHandle.get<Int?>("language")
                if (__language == null) {
                    throw IllegalArgumentException("Argument \"language\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"language\" is missing and does not have an android:defaultValue")
            }
            val __level : Int?
            if (savedStateHandle.contains("level")) {
                __level = savedStateHandle.get<Int?>("level")
                if (__level == null) {
                    throw IllegalArgumentException("Argument \"level\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            // After the null checks the nullable locals smart-cast to non-null, which lets them
            // fill the constructor directly.
            return BattleGameFragmentArgs(__battle, __language, __level)
        }
    }
}
