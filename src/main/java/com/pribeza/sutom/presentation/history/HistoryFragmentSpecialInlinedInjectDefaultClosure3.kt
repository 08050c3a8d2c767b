package com.pribeza.sutom.presentation.history

import android.content.ComponentCallbacks
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HistoryFragmentSpecialInlinedInjectDefaultClosure3(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<Any> {
    override fun invoke() : Any = callbacks.getKoinScope().get<BackgroundPickerInteractor> (qualifier, parameters)
}
