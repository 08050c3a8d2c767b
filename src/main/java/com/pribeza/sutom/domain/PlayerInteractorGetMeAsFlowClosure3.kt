/*
 * Turns a caught Throwable into one failed Result emitted to the given collector, so downstream
 * collectors receive errors as values.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.FlowCollector

/** Emits the caught error as a failed [Result]. */
internal class PlayerInteractorGetMeAsFlowClosure3 :
    suspend (FlowCollector<Result<PlayerApiDataModel>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<PlayerApiDataModel>>, e: Throwable) {
        // Emits once per call; if emit itself throws, that exception propagates to the caller.
        collector.emit(Result.failure(e))
    }
}
