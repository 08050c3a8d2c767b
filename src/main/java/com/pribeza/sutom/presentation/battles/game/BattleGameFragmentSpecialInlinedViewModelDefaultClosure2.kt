/*
 * Resolves a BattleGameViewModel through Koin on demand, using the ViewModelStore of whatever
 * owner ownerProducer returns, so an instance already held in that store is reused instead of
 * created again.
 */
package com.pribeza.sutom.presentation.battles.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BattleGameFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: ParametersDefinition?
) : Function0<BattleGameViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): BattleGameViewModel {
        val storeOwner = ownerProducer().viewModelStore
        // Extras from extrasProducer take precedence, and the fragment's default creation extras
        // are used only when no producer was given.
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            BattleGameViewModel::class, storeOwner, null, extras, qualifier,
            fragment.getKoinScope(), parameters
        )
    }
}
