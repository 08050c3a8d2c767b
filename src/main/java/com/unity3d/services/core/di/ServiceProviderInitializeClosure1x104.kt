/*
 * Assembles AndroidGetUniversalRequestSharedData on each call from five registry entries. Two are
 * interfaces produced by sibling factories: GetSharedDataTimestamps by
 * ServiceProviderInitializeClosure1x102 and GetLimitedSessionToken by
 * ServiceProviderInitializeClosure1x100. The rest are the session, device-info and
 * developer-consent repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x104(private val registry: ServicesRegistry) : Function0<GetUniversalRequestSharedData> {
	override operator fun invoke(): GetUniversalRequestSharedData {
		// The five resolutions follow the constructor's positional parameter order, and each
		// result is cast to the type that position expects.
		return AndroidGetUniversalRequestSharedData(registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)) as GetLimitedSessionToken, registry.resolveService(ServiceKey("", DeveloperConsentRepository::class)) as DeveloperConsentRepository)
	}
}
