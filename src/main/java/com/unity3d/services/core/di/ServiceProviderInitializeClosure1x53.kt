/*
 * Builds the remote cache data source around the registry's HTTP client. It shares the cache data
 * source interface with the local cache provider in this document.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.services.core.network.core.HttpClient

internal class ServiceProviderInitializeClosure1x53 (
    private val registry: ServicesRegistry
) : () -> CacheDataSource {
    override fun invoke(): CacheDataSource {
        return AndroidRemoteCacheDataSource(
            registry.resolveService(ServiceKey("", HttpClient::class))
        )
    }
}
