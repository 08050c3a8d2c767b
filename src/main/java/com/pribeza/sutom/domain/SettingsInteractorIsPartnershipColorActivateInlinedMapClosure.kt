/*
 * Collecting this flow collects the untyped source flow through
 * IsPartnershipColorActivateMapCollector, so each source value arrives as a successful
 * Result<Boolean>.
 */
package com.pribeza.sutom.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsInteractorIsPartnershipColorActivateInlinedMapClosure(private val flow: Flow<Any>): Flow<Result<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result<Boolean>>) {
        flow.collect(IsPartnershipColorActivateMapCollector(collector))
    }
}
