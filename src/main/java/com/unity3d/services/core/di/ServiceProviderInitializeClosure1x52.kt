/*
 * Builds the privacy device info data source from the Android context held in the registry,
 * resolving it afresh on every invoke call rather than at construction.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource

internal class ServiceProviderInitializeClosure1x52 (
    private val registry: ServicesRegistry
) : () -> PrivacyDeviceInfoDataSource {
    override fun invoke(): PrivacyDeviceInfoDataSource {
        return AndroidPrivacyDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class))
        )
    }
}
