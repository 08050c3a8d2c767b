/*
 * Builds the store data source on demand, taking its Android context from the services registry
 * passed in at construction; each invoke call creates a new instance.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AndroidStoreDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

internal class ServiceProviderInitializeClosure1x41 (
    private val registry: ServicesRegistry
) : () -> StoreDataSource {
    override fun invoke(): StoreDataSource {
        return AndroidStoreDataSource(
            registry.resolveService(ServiceKey("", Context::class))
        )
    }
}
