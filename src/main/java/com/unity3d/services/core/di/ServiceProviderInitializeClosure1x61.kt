/*
 * Builds the transaction event manager from seven registry services: a coroutine scope named for
 * transactions, the store monitor, the transaction data and request builders, the transaction
 * event repository, the byte string store named for IAP transactions, and the diagnostic event
 * sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor

import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitializeClosure1x61 (
    private val registry: ServicesRegistry
) : () -> TransactionEventManager {
    /**
     * Every dependency is looked up when this runs, in argument order. The scope and the byte
     * string store are chosen by name as well as by type.
     */
    override fun invoke(): TransactionEventManager {
        return TransactionEventManager(
            registry.resolveService(ServiceKey("transaction_scope", CoroutineScope::class)),
            registry.resolveService(ServiceKey("", StoreMonitor::class)),
            registry.resolveService(ServiceKey("", GetTransactionData::class)),
            registry.resolveService(ServiceKey("", GetTransactionRequest::class)),
            registry.resolveService(ServiceKey("", TransactionEventRepository::class)),
            registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
