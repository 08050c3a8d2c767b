package com.pribeza.sutom.presentation.challenge

import androidx.fragment.app.Fragment

/**
 * Provides the [thisViewModel] fragment itself as the owner of its ViewModel.
 */
class ChallengeGameFragmentSpecialInlinedViewModelDefaultClosure(private val thisViewModel: Fragment): () -> Fragment {
    /**
     * The fragment itself is the owner, so the ViewModel lives only as long as this fragment.
     */
    override fun invoke(): Fragment = thisViewModel
}
