/*
 * Supplies the wrapped fragment's arguments Bundle on each call, throwing IllegalStateException
 * instead of returning null when the fragment has no arguments.
 */
package com.pribeza.sutom.presentation.challenge

import android.os.Bundle

import androidx.fragment.app.Fragment

class ChallengeGameFragmentSpecialInlinedNavArgsClosure(private val thisNavArgs: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = thisNavArgs.run {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
