/*
 * Carries the duel screen's one required argument, an array of DuelDisplayInfo, between navigation
 * and the fragment. toBundle and toSavedStateHandle write it under the key "displayInfoList", and
 * fromBundle and fromSavedStateHandle read that key back. The readers cast each element to
 * DuelDisplayInfo and rebuild a typed array. Both readers throw IllegalArgumentException when the
 * key is missing or maps to null.
 */
package com.pribeza.sutom.presentation.battles.duel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because the only property is an Array, the data-class equals and hashCode compare the array by
 * reference, not by content.
 */
data class BattleDuelFragmentArgs(
    val displayInfoList: Array<BattleDuelFragment.DuelDisplayInfo>,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS") // Required to cast the array correctly
    fun toBundle(): Bundle = Bundle().also {
        // putParcelableArray accepts only Array<Parcelable>; each element qualifies because
        // DuelDisplayInfo implements Parcelable.
        it.putParcelableArray("displayInfoList", this.displayInfoList as Array<Parcelable>)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        // Stores the typed array as is; fromSavedStateHandle later reads it as Array<Parcelable>.
        it["displayInfoList"] = this.displayInfoList
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BattleDuelFragmentArgs {
            // Uses this class's loader so unparcelling can find DuelDisplayInfo, which is an app
            // class rather than a framework one.
            bundle.classLoader = BattleDuelFragmentArgs::class.java.classLoader
            val __displayInfoList: Array<BattleDuelFragment.DuelDisplayInfo>?
            if (bundle.containsKey("displayInfoList")) {
                // map casts each element into a List, and toTypedArray turns it back into
                // Array<DuelDisplayInfo>; any other element type throws ClassCastException.
                __displayInfoList = bundle.getParcelableArray("displayInfoList")?.map {
                    it as BattleDuelFragment.DuelDisplayInfo
                }?.toTypedArray()
                // This covers a key that is present but holds null, as opposed to a missing key.
                if (__displayInfoList == null) {
                    throw IllegalArgumentException("""Argument "displayInfoList" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("""Required argument "displayInfoList" is missing and does not have an android:defaultValue""")
            }
            return BattleDuelFragmentArgs(
                displayInfoList = __displayInfoList
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BattleDuelFragmentArgs {
            val __displayInfoList: Array<BattleDuelFragment.DuelDisplayInfo>?
            if (savedStateHandle.contains("displayInfoList")) {
                // Reading the value as Array<Parcelable> and casting per element rebuilds the
                // typed array whatever array type was stored.
                val displayInfoListParcelable: Array<Parcelable>? = savedStateHandle["displayInfoList"]
                __displayInfoList = displayInfoListParcelable?.map {
                    it as BattleDuelFragment.DuelDisplayInfo
                }?.toTypedArray()
                // A present key holding null fails here, as it does in fromBundle.
                if (__displayInfoList == null) {
                    throw IllegalArgumentException("""Argument "displayInfoList" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("""Required argument "displayInfoList" is missing and does not have an android:defaultValue""")
            }
            return BattleDuelFragmentArgs(
                displayInfoList = __displayInfoList
            )
        }
    }
}
