/*
 * Builds the universal request data source over the DataStore registered under the universal
 * request file name, resolving it from the registry at each invoke.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource

internal class ServiceProviderInitializeClosure1x56 (
    private val registry: ServicesRegistry
) : () -> UniversalRequestDataSource {
    override fun invoke(): UniversalRequestDataSource {
        return UniversalRequestDataSource(
            registry.resolveService(ServiceKey("universal_request.pb", DataStore::class))
        )
    }
}
