/*
 * Creates a GetCachedAsset on each call from the registry's CacheRepository and Android Context.
 * The Context is fetched by its class key, like any other service.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x105(private val registry: ServicesRegistry) : Function0<GetCachedAsset> {
	override operator fun invoke(): GetCachedAsset {
		return GetCachedAsset(registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository, registry.resolveService(ServiceKey("", Context::class)) as Context)
	}
}
