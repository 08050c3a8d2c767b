/*
 * Carries the battle dashboard's single navigation argument, battleId, to and from a Bundle or a
 * SavedStateHandle under the key "battleId". Both readers reject a missing key and a null value by
 * throwing IllegalArgumentException, with a different message for each case.
 */
package com.pribeza.sutom.presentation.battles.battledashboard

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BattleDashboardFragmentArgs(
    val battleId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("battleId", this.battleId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("battleId", this.battleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BattleDashboardFragmentArgs {
            // Sets the class loader before any read so that app classes stored in the Bundle can
            // be resolved.
            bundle.classLoader = BattleDashboardFragmentArgs::class.java.classLoader
            val __battleId : String?
            if (bundle.containsKey("battleId")) {
                __battleId = bundle.getString("battleId")
                if (__battleId == null) {
                    throw IllegalArgumentException("Argument \"battleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is an error because the argument has no default value.
                throw IllegalArgumentException("Required argument \"battleId\" is missing and does not have an android:defaultValue")
            }
            return BattleDashboardFragmentArgs(__battleId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BattleDashboardFragmentArgs {
            val __battleId : String?
            if (savedStateHandle.contains("battleId")) {
                // The key can be present with a null value; that case is rejected just below.
                __battleId = savedStateHandle["battleId"]
                if (__battleId == null) {
                    throw IllegalArgumentException("Argument \"battleId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"battleId\" is missing and does not have an android:defaultValue")
            }
            return BattleDashboardFragmentArgs(__battleId)
        }
    }
}
