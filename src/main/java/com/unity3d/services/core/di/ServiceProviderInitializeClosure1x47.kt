/*
 * Builds the local cache data source from two registry services, a file creator and a helper that
 * takes a file extension from a URL. Both are looked up when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetFileExtensionFromUrl

internal class ServiceProviderInitializeClosure1x47 (
    private val registry: ServicesRegistry
) : () -> CacheDataSource {
    override fun invoke(): CacheDataSource {
        return AndroidLocalCacheDataSource(
            registry.resolveService(ServiceKey("", CreateFile::class)),
            registry.resolveService(ServiceKey("", GetFileExtensionFromUrl::class))
        )
    }
}
