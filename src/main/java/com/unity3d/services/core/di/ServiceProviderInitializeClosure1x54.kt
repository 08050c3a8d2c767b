/*
 * Builds the static device info data source from four registry services: the Android context, the
 * byte string store named for GL info, and the analytics and store data sources.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

internal class ServiceProviderInitializeClosure1x54 (
    private val registry: ServicesRegistry
) : () -> StaticDeviceInfoDataSource {
    /**
     * Each lookup happens on this call, in argument order: context, GL info store, analytics, then
     * store.
     */
    override fun invoke(): StaticDeviceInfoDataSource {
        return AndroidStaticDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class)),
            registry.resolveService(ServiceKey("glinfo.pb", ByteStringDataSource::class)),
            registry.resolveService(ServiceKey("", AnalyticsDataSource::class)),
            registry.resolveService(ServiceKey("", StoreDataSource::class))
        )
    }
}
