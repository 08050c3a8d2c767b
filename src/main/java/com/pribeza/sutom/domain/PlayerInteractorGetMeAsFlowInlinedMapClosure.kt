/*
 * Adapts a Flow of players into a Flow of Results by wrapping each upstream value in
 * Result.success, keeping their order and count.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps every player emitted upstream in a successful [Result]. */
class PlayerInteractorGetMeAsFlowInlinedMapClosure(
    private val upstream: Flow<PlayerApiDataModel>,
) : Flow<Result<PlayerApiDataModel>> {
    override suspend fun collect(collector: FlowCollector<Result<PlayerApiDataModel>>) {
        // Upstream starts only when this flow is collected, and its exceptions pass through
        // unwrapped.
        upstream.collect { value ->
            collector.emit(Result.success(value))
        }
    }
}
