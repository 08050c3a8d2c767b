/*
 * Supplies the onboarding pager with its pages: three image pages, a difficulty picker and, only
 * when displayLogin is true, a login page as the fifth.
 */
package com.pribeza.sutom.presentation.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingAdapter (
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val displayLogin: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Hiding login just drops the last page, because login sits at position 4.
     */
    override fun getItemCount(): Int = if (displayLogin) 5 else 4

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 4 throw RuntimeException; with displayLogin false, position 4 is
        // never requested.
        return when(position) {
            0 -> OnboardingFragment.newInstance(0)
            1 -> OnboardingFragment.newInstance(1)
            2 -> OnboardingFragment.newInstance(2)
            3 -> OnboardingDifficultyFragment.newInstance()
            4 -> OnboardingLoginFragment()
            else -> { throw RuntimeException() }
        }
    }
}
