package com.pribeza.sutom.presentation.daily

import android.content.ComponentCallbacks
import com.pribeza.sutom.presentation.admanager.AdLauncher
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DailyFragmentSpecialInlinedInjectDefaultClosure (
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<AdLauncher>(0), Function0<AdLauncher> {
    override fun invoke(): AdLauncher {
        return componentCallbacks.getKoinScope().get<AdLauncher>(AdLauncher::class, qualifier, parameters)
    }
}
