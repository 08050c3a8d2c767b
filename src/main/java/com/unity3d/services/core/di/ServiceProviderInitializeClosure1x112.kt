/*
 * Creates AndroidHandleGatewayInitializationResponse, returned as
 * HandleGatewayInitializationResponse, the interface that ServiceProviderInitializeClosure1x114
 * resolves. Its dependencies are the transaction event manager, the trigger for the
 * initialization-completed request, the session repository and a coroutine scope.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitializeClosure1x112(private val registry: ServicesRegistry) : Function0<HandleGatewayInitializationResponse> {
	override operator fun invoke(): HandleGatewayInitializationResponse {
		// The scope is fetched by the named key "init_scope" rather than by type alone. A
		// CoroutineScope registered under any other name would not match this key.
		return AndroidHandleGatewayInitializationResponse(registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager, registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope)
	}
}
