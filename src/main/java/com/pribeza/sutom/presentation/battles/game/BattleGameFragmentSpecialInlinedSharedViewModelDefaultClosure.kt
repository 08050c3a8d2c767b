/*
 * Supplies the fragment's hosting activity as the view model owner; requireActivity throws if the
 * fragment is not attached.
 */
package com.pribeza.sutom.presentation.battles.game

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BattleGameFragmentSpecialInlinedSharedViewModelDefaultClosure(val fragment: Fragment) : Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
