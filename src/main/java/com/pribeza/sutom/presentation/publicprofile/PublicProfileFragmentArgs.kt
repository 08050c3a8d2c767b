/*
 * Carries the one required playerId string used to navigate to this screen and converts it to and
 * from a Bundle or SavedStateHandle under the key "playerId". The two from methods reverse the two
 * to methods. They throw IllegalArgumentException when the key is missing or maps to null, so any
 * instance they build holds a non-null id.
 */
package com.pribeza.sutom.presentation.publicprofile

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PublicProfileFragmentArgs(
    val playerId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("playerId", this.playerId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("playerId", this.playerId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicProfileFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = PublicProfileFragmentArgs::class.java.classLoader
            val __playerId : String?
            if (bundle.containsKey("playerId")) {
                __playerId = bundle.getString("playerId")
                // Example: a bundle where playerId was put as null passes containsKey but fails
                // this check.
                if (__playerId == null) {
                    throw IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
            }
            return PublicProfileFragmentArgs(__playerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PublicProfileFragmentArgs {
            val __playerId : String?
            if (savedStateHandle.contains("playerId")) {
                // Same checks as fromBundle: an absent key and a key that maps to null each throw.
                __playerId = savedStateHandle["playerId"]
                if (__playerId == null) {
                    throw IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
            }
            return PublicProfileFragmentArgs(__playerId)
        }
    }
}
