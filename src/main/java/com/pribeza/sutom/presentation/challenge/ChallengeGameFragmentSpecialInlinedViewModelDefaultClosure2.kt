/*
 * Creates a Koin-backed ViewModel factory for ChallengeGameViewModel on each invocation,
 * forwarding the stored scope, qualifier and parameter definition.
 */
package com.pribeza.sutom.presentation.challenge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds the Koin [ViewModelProvider.Factory] for [ChallengeGameViewModel].
 */
class ChallengeGameFragmentSpecialInlinedViewModelDefaultClosure2(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * The qualifier and parameters pass through untouched, so a null qualifier selects the
     * unqualified definition and null parameters supply no injected arguments.
     */
    override operator fun invoke(): ViewModelProvider.Factory = KoinViewModelFactory(
        ChallengeGameViewModel::class,
        scope,
        qualifier,
        parameters
    )
}
