/*
 * Resolves a HistoryGameManager from the Koin scope of callbacks, forwarding the stored qualifier
 * and parameters unchanged. It returns Any, so invokers must cast the result to HistoryGameManager
 * before use.
 */
package com.pribeza.sutom.presentation.history

import android.content.ComponentCallbacks
import com.pribeza.sutom.domain.HistoryGameManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

class HistoryFragmentSpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke() : Any = callbacks.getKoinScope().get<HistoryGameManager> (qualifier, parameters)
}
