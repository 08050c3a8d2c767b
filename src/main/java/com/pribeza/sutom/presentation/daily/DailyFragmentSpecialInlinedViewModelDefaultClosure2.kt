/*
 * Resolves a DailyViewModel through Koin into the view-model store of the owner that ownerProducer
 * yields, using the fragment's Koin scope and the optional qualifier and parameters. Which store
 * holds the instance, and so how long it lives, depends entirely on the owner passed in.
 */
package com.pribeza.sutom.presentation.daily

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class DailyFragmentSpecialInlinedViewModelDefaultClosure2 (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<DailyViewModel>(0), Function0<DailyViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DailyViewModel {
        val storeOwner = ownerProducer()
        // When extrasProducer is null or returns null, the fragment's default creation extras are
        // used instead.
        return resolveViewModel(
            DailyViewModel::class,
            storeOwner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
