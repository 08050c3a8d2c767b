package com.pribeza.sutom.presentation.daily

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pribeza.sutom.MainViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DailyFragmentSpecialInlinedSharedViewModelDefaultClosure2 (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<MainViewModel>(0), Function0<MainViewModel> {

    override fun invoke(): MainViewModel {
        val storeOwner = owner()
        return resolveViewModel(
            MainViewModel::class,
            storeOwner.getViewModelStore(),
            null,
            extrasProducer?.invoke() ?: fragment.getDefaultViewModelCreationExtras(),
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
