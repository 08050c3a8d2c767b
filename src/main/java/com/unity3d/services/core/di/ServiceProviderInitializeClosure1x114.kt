/*
 * Wires the largest dependency set in this group into AndroidInitializeBoldSDK, returned as
 * InitializeBoldSDK. Fifteen registry entries are resolved on each call. They cover the default
 * dispatcher, OM SDK setup, the initialization request and its policy, cache clearing, the gateway
 * client and its response handler, session, event observers, the initialize listener, diagnostics,
 * storage, configuration reading and SDK properties. Two come from sibling factories:
 * HandleGatewayInitializationResponse from ServiceProviderInitializeClosure1x112, and a
 * GetRequestPolicy from one of ServiceProviderInitializeClosure1x107, 1x109 or 1x110.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitializeClosure1x114(private val registry: ServicesRegistry) : Function0<InitializeBoldSDK> {
	override operator fun invoke(): InitializeBoldSDK {
		// Two keys are named: "default_dispatcher" selects the dispatcher, and "init_req" selects
		// which registered GetRequestPolicy is used. The other thirteen are looked up by type.
		// Arguments resolve left to right in constructor order, so an exception from any lookup or
		// cast stops construction before later entries are touched.
		return AndroidInitializeBoldSDK(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK, registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest, registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache, registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse, registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers, registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository, registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager, registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader, registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
	}
}
