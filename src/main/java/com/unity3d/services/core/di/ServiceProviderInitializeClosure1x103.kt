/*
 * Builds AndroidGetUniversalRequestForPayLoad on each call from the GetUniversalRequestSharedData
 * held in the registry. That is the interface ServiceProviderInitializeClosure1x104 constructs, so
 * that entry must be resolvable before this runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x103(private val registry: ServicesRegistry) : Function0<GetUniversalRequestForPayLoad> {
	override operator fun invoke(): GetUniversalRequestForPayLoad {
		return AndroidGetUniversalRequestForPayLoad(registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData)
	}
}
