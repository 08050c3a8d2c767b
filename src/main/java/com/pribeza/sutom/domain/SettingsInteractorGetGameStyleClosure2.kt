/*
 * Takes a collector and a Throwable and emits that Throwable as a failed Result<GameStyle>, so
 * downstream collectors receive errors as values.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.GameStyle
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsInteractorGetGameStyleClosure2 : suspend (FlowCollector<Result<GameStyle>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<GameStyle>>, e: Throwable) {
        collector.emit(Result.failure(e))
    }
}
