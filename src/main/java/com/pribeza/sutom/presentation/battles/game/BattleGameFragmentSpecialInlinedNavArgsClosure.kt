/*
 * Supplies a fragment's arguments Bundle on demand, and throws IllegalStateException naming the
 * fragment when it has no arguments set.
 */
package com.pribeza.sutom.presentation.battles.game

import android.os.Bundle
import androidx.fragment.app.Fragment

class BattleGameFragmentSpecialInlinedNavArgsClosure(val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
