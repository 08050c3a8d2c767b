/*
 * Creates a Koin-backed ViewModel factory for MainViewModel each time it is invoked, passing the
 * stored scope, qualifier and parameter definition through unchanged.
 */
package com.pribeza.sutom.presentation.challenge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pribeza.sutom.MainViewModel

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Builds the Koin [ViewModelProvider.Factory] for the shared [MainViewModel].
 */
class ChallengeGameFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * A new factory is built on every call, and Koin resolves the MainViewModel definition from
     * the given scope, picking by qualifier when one is set and handing the parameters to the
     * definition.
     */
    override fun invoke(): ViewModelProvider.Factory = KoinViewModelFactory(
        MainViewModel::class,
        scope,
        qualifier,
        parameters
    )
}
