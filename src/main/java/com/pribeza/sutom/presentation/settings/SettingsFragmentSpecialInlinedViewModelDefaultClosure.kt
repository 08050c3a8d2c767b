package com.pribeza.sutom.presentation.settings

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the owner of its ViewModel store. */
class SettingsFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment reference on every call.
     */
    override fun invoke(): Fragment = fragment
}
