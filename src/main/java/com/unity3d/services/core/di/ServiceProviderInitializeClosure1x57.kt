/*
 * Builds the webview configuration data source over the DataStore registered under the webview
 * config file name, resolving it from the registry at each invoke.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource

internal class ServiceProviderInitializeClosure1x57 (
    private val registry: ServicesRegistry
) : () -> WebviewConfigurationDataSource {
    override fun invoke(): WebviewConfigurationDataSource {
        return WebviewConfigurationDataSource(
            registry.resolveService(ServiceKey("webview_config.pb", DataStore::class))
        )
    }
}
