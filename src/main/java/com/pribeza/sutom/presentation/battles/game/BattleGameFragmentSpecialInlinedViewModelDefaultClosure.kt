/*
 * Supplies the fragment itself as the owner, which scopes its view model to that fragment.
 */
package com.pribeza.sutom.presentation.battles.game

import androidx.fragment.app.Fragment

class BattleGameFragmentSpecialInlinedViewModelDefaultClosure(val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
