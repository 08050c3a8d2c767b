/*
 * Wraps each untyped value as a successful Result<GameStyle> for the wrapped collector; a
 * non-GameStyle value throws ClassCastException instead.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.GameStyle
import kotlinx.coroutines.flow.FlowCollector

class GameStyleMapCollector(
    private val collector: FlowCollector<Result<GameStyle>>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(Result.success(value as GameStyle))
    }
}
