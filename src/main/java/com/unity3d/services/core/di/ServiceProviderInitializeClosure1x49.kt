/*
 * Builds the URL file extension helper around the query removal service resolved from the
 * registry. The local cache provider in this document in turn resolves this helper.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetFileExtensionFromUrl
import com.unity3d.ads.core.domain.GetFileExtensionFromUrl
import com.unity3d.ads.core.domain.RemoveUrlQuery

internal class ServiceProviderInitializeClosure1x49 (
    private val registry: ServicesRegistry
) : () -> GetFileExtensionFromUrl {
    override fun invoke(): GetFileExtensionFromUrl {
        return CommonGetFileExtensionFromUrl(
            registry.resolveService(ServiceKey("", RemoveUrlQuery::class))
        )
    }
}
