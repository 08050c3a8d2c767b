/*
 * Returns the fragment itself, so a view model stored through it is scoped to that fragment.
 */
package com.pribeza.sutom.presentation.daily

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class DailyFragmentSpecialInlinedViewModelDefaultClosure (private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
