/*
 * Builds GetOtherRequestPolicy from the session repository on every call. It returns it as
 * GetRequestPolicy, the same interface the init and operative-event policy factories return.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x110(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
	override operator fun invoke(): GetRequestPolicy {
		return GetOtherRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
	}
}
