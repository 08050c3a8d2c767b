/*
 * Takes a collector and a Throwable and emits that Throwable as a failed Result<Boolean>, so
 * errors travel downstream as values.
 */
package com.pribeza.sutom.domain

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsInteractorIsPartnershipColorActivateClosure3 : suspend (FlowCollector<Result<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Boolean>>, e: Throwable) {
        collector.emit(Result.failure(e))
    }
}
