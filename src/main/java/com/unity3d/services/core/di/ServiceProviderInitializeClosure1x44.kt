/*
 * Builds the dynamic device info data source from the registry's Android context and lifecycle
 * data source. It looks both up only when invoke runs, not when the provider is created.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal class ServiceProviderInitializeClosure1x44 (
    private val registry: ServicesRegistry
) : () -> DynamicDeviceInfoDataSource {
    override fun invoke(): DynamicDeviceInfoDataSource {
        return AndroidDynamicDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class)),
            registry.resolveService(ServiceKey("", LifecycleDataSource::class))
        )
    }
}
