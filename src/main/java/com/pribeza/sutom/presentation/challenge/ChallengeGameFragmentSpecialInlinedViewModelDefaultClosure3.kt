/*
 * Reads the ViewModelStore on demand by calling the owner producer each time, so the store always
 * belongs to the owner that the producer currently returns.
 */
package com.pribeza.sutom.presentation.challenge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChallengeGameFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
