/*
 * Returns the host activity of the wrapped fragment on each call; requireActivity throws if the
 * fragment is not attached to one.
 */
package com.pribeza.sutom.presentation.challenge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ChallengeGameFragmentSpecialInlinedSharedViewModelDefaultClosure(private val thisSharedViewModel: Fragment) :
    () -> FragmentActivity {
    override operator fun invoke(): FragmentActivity = thisSharedViewModel.requireActivity()
}
