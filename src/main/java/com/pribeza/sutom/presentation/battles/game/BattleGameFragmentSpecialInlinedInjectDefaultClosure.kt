/*
 * Produces an AdLauncher on demand by resolving it from the Koin scope tied to the given
 * component, using the optional qualifier and parameters; nothing is resolved until invoke runs,
 * which suits lazy injection.
 */
package com.pribeza.sutom.presentation.battles.game

import android.content.ComponentCallbacks
import com.pribeza.sutom.presentation.admanager.AdLauncher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BattleGameFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AdLauncher> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): AdLauncher = callbacks.getKoinScope().get(qualifier, parameters)
}
