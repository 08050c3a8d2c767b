/*
 * Builds AndroidHandleGatewayUniversalResponse on each call from the session and device-info
 * repositories, returned as HandleGatewayUniversalResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x113(private val registry: ServicesRegistry) : Function0<HandleGatewayUniversalResponse> {
	override operator fun invoke(): HandleGatewayUniversalResponse {
		// The session repository is resolved before the device-info one, matching the
		// constructor's parameter order. A key paired with the wrong cast would throw
		// ClassCastException at this point.
		return AndroidHandleGatewayUniversalResponse(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository)
	}
}
