/*
 * Resolves a MainViewModel through Koin on demand. The owner function picks the ViewModelStore,
 * the extras come from the producer or from the fragment's defaults, and the fragment's Koin scope
 * supplies the dependencies along with the optional qualifier and parameters.
 */
package com.pribeza.sutom.presentation.battles.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pribeza.sutom.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BattleGameFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: ParametersDefinition?
) : Function0<MainViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainViewModel {
        // The owner function is called on each invoke, so the store is looked up at that moment
        // rather than when this object is built.
        val storeOwner = owner().viewModelStore
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            MainViewModel::class, storeOwner, null, extras,
            qualifier, fragment.getKoinScope(), parameters
        )
    }
}
