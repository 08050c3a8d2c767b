/*
 * Builds a new AndroidGetLimitedSessionToken each time it is invoked, taking its device-info,
 * session and mediation repositories from the shared ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x100(private val registry: ServicesRegistry) : Function0<GetLimitedSessionToken> {
	override operator fun invoke(): GetLimitedSessionToken {
		// Arguments are resolved left to right in the constructor's parameter order. Each cast
		// throws ClassCastException if the registry returns an object of another type.
		return AndroidGetLimitedSessionToken(registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository)
	}
}
