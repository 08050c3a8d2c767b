/*
 * Builds the mediation data source on top of the JSON storage registered under the public name,
 * the same entry the developer consent provider uses.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.services.core.misc.JsonStorage

internal class ServiceProviderInitializeClosure1x51 (
    private val registry: ServicesRegistry
) : () -> MediationDataSource {
    override fun invoke(): MediationDataSource {
        return AndroidMediationDataSource(
            registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class))
        )
    }
}
