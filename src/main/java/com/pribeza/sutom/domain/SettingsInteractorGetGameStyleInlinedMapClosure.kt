/*
 * Collecting this flow collects the untyped source flow through GameStyleMapCollector, so each
 * source value reaches the caller as a successful Result<GameStyle>.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.GameStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsInteractorGetGameStyleInlinedMapClosure(private val flow: Flow<Any>): Flow<Result<GameStyle>> {
    override suspend fun collect(collector: FlowCollector<Result<GameStyle>>) {
        flow.collect(GameStyleMapCollector(collector))
    }
}
