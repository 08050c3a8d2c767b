package com.pribeza.sutom.presentation.daily

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DailyFragmentSpecialInlinedViewModelDefaultClosure2 (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<DailyViewModel>(0), Function0<DailyViewModel> {
    override fun invoke(): DailyViewModel {
        val storeOwner = ownerProducer()
        return resolveViewModel(
            DailyViewModel::class,
            storeOwner.getViewModelStore(),
            null,
            extrasProducer?.invoke() ?: fragment.getDefaultViewModelCreationExtras(),
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
