/*
 * Converts the profile screen's single optional argument, playerId, between a typed object and a
 * Bundle or SavedStateHandle. The "playerId" key must be present in both forms, even though its
 * value may be null. In both directions the same key name is used, so the two forms stay
 * compatible.
 */
package com.pribeza.sutom.presentation.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileNewFragmentArgs(
    val playerId: String?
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
        fun fromBundle(bundle: Bundle): ProfileNewFragmentArgs {
            // Sets the class loader the Bundle uses when it reads back its stored values.
            bundle.setClassLoader(ProfileNewFragmentArgs::class.java.classLoader)
            val __playerId: String?
            if (bundle.containsKey("playerId")) {
                __playerId = bundle.getString("playerId")
            } else {
                throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
            }
            return ProfileNewFragmentArgs(__playerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileNewFragmentArgs {
            val __playerId: String?
            if (savedStateHandle.contains("playerId")) {
                __playerId = savedStateHandle["playerId"]
            } else {
                throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
            }
            return ProfileNewFragmentArgs(__playerId)
        }
    }
}
