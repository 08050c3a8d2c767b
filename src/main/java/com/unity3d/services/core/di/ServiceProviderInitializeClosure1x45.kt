/*
 * Builds the legacy user consent data source, pairing the privacy rules registered for legacy
 * consent with the JSON storage registered under the private name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class ServiceProviderInitializeClosure1x45 (
    private val registry: ServicesRegistry
) : () -> LegacyUserConsentDataSource {
    /**
     * Unlike the developer consent provider, this one takes its storage from the private entry,
     * not the public one.
     */
    override fun invoke(): LegacyUserConsentDataSource {
        return AndroidLegacyUserConsentDataSource(
            registry.resolveService(ServiceKey("legacy_privacy_rules", FlattenerRulesUseCase::class)),
            registry.resolveService(ServiceKey("PRIVATE", JsonStorage::class))
        )
    }
}
