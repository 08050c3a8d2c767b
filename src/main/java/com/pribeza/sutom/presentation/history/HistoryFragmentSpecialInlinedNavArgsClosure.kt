/*
 * Supplies the fragment's arguments Bundle, throwing IllegalStateException when the fragment has
 * no arguments set.
 */
package com.pribeza.sutom.presentation.history

import android.os.Bundle
import androidx.fragment.app.Fragment

class HistoryFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
