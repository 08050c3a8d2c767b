/*
 * Constructs GetPrivacyUpdateRequest on each call around the registry's
 * GetUniversalRequestForPayLoad. That is the interface ServiceProviderInitializeClosure1x103
 * builds from the shared-data entry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x111(private val registry: ServicesRegistry) : Function0<GetPrivacyUpdateRequest> {
	override operator fun invoke(): GetPrivacyUpdateRequest {
		return GetPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
	}
}
