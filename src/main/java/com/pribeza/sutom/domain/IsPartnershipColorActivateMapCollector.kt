/*
 * Wraps each untyped value as a successful Result<Boolean> for the wrapped collector; a
 * non-Boolean value throws ClassCastException instead.
 */
package com.pribeza.sutom.domain

import kotlinx.coroutines.flow.FlowCollector

class IsPartnershipColorActivateMapCollector(
    private val collector: FlowCollector<Result<Boolean>>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(Result.success(value as Boolean))
    }
}
