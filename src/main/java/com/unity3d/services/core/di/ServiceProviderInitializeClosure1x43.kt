/*
 * Builds the developer consent data source from two registry entries: the privacy flattening rules
 * named for developer consent, and the JSON storage registered under the public name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class ServiceProviderInitializeClosure1x43 (
    private val registry: ServicesRegistry
) : () -> DeveloperConsentDataSource {
    /**
     * Both dependencies are looked up when this call runs, not when the provider is constructed.
     */
    override fun invoke(): DeveloperConsentDataSource {
        return AndroidDeveloperConsentDataSource(
            registry.resolveService(
                ServiceKey("dev_consent_privacy_rules", FlattenerRulesUseCase::class)
            ),
            registry.resolveService(
                ServiceKey("PUBLIC", JsonStorage::class)
            )
        )
    }
}
