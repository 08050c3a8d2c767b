/*
 * Produces CommonGetWebViewBridgeUseCase, exposed as GetWebViewBridgeUseCase, using the dispatcher
 * registered under the name "default_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitializeClosure1x106(private val registry: ServicesRegistry) : Function0<GetWebViewBridgeUseCase> {
	override operator fun invoke(): GetWebViewBridgeUseCase {
		// The name in the key picks one CoroutineDispatcher among those registered for that type;
		// ServiceProviderInitializeClosure1x115 asks for "main_dispatcher" instead.
		return CommonGetWebViewBridgeUseCase(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
	}
}
