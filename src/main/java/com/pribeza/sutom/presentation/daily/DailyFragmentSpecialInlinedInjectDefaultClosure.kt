/*
 * Provides an AdLauncher on demand. When invoked, it resolves the launcher from the Koin scope
 * tied to the given component, passing the optional qualifier and parameters through. Holding the
 * lookup as a zero-argument function delays it until invoke is called.
 */
package com.pribeza.sutom.presentation.daily

import android.content.ComponentCallbacks
import com.pribeza.sutom.presentation.admanager.AdLauncher
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class DailyFragmentSpecialInlinedInjectDefaultClosure (
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<AdLauncher>(0), Function0<AdLauncher> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AdLauncher {
        return componentCallbacks.getKoinScope().get<AdLauncher>(AdLauncher::class, qualifier, parameters)
    }
}
