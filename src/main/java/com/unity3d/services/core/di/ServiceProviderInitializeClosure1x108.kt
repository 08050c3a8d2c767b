/*
 * Builds GetLatestWebViewConfiguration on each call around the WebviewConfigurationDataSource from
 * the registry. Unlike most factories here, the concrete class is also the returned type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x108(private val registry: ServicesRegistry) : Function0<GetLatestWebViewConfiguration> {
	override operator fun invoke(): GetLatestWebViewConfiguration {
		return GetLatestWebViewConfiguration(registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource)
	}
}
