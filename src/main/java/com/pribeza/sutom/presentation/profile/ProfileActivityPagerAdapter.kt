/*
 * Supplies the three pages of a player's profile activity pager, one page per game language.
 * getItem builds a ProfileLanguageActivityFragment whose arguments carry the language enum name
 * under "language" and the player id under "profileId". getPageTitle labels the same positions
 * with the language flag and name. Both methods map positions 0, 1 and 2 to French, English and
 * Spanish in that order, so they must stay in step with each other and with getCount.
 */
package com.pribeza.sutom.presentation.profile

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.profile.profileLanguageActivity.ProfileLanguageActivityFragment

@StabilityInferred(parameters = 1)
class ProfileActivityPagerAdapter(
    fm: FragmentManager,
    private val playerId: String
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must match the number of positions handled in getItem and getPageTitle; any other position
     * makes them throw.
     */
    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment {
        return ProfileLanguageActivityFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "language",
                    when (position) {
                        // The enum's name is stored rather than the enum itself, so the fragment
                        // receives a plain string such as "FRENCH".
                        0 -> SutomLanguage.FRENCH
                        1 -> SutomLanguage.ENGLISH
                        2 -> SutomLanguage.SPANISH
                        else -> throw RuntimeException("Unknown position : $position")
                    }.name
                )
                putString("profileId", playerId)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "${SutomLanguage.FRENCH.flag} FRENCH"
            1 -> "${SutomLanguage.ENGLISH.flag} ENGLISH"
            2 -> "${SutomLanguage.SPANISH.flag} SPANISH"
            else -> throw RuntimeException("Unknown position : $position")
        }
    }
}
