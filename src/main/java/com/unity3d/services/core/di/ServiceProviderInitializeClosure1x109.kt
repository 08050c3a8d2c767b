/*
 * Returns a GetOperativeEventRequestPolicy built from the session repository. It shares the
 * GetRequestPolicy return type with ServiceProviderInitializeClosure1x107 and
 * ServiceProviderInitializeClosure1x110, so callers such as ServiceProviderInitializeClosure1x114
 * select one by key name, for example "init_req".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x109(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
	override operator fun invoke(): GetRequestPolicy {
		return GetOperativeEventRequestPolicy(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
	}
}
