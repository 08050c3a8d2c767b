/*
 * Returns the captured fragment on every call, acting as a producer of the fragment itself.
 */
package com.pribeza.sutom.presentation.math

import androidx.fragment.app.Fragment

class MathGameFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
