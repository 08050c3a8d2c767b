/*
 * Returns the fragment's host activity, which is a ViewModelStoreOwner. requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.pribeza.sutom.presentation.daily

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class DailyFragmentSpecialInlinedSharedViewModelDefaultClosure (private val fragment: Fragment) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
