/*
 * Supplies analytics data sources; the provider is a single Kotlin object whose invoke builds a
 * new source on every call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource

internal object ServiceProviderInitializeClosure1x42 : () -> AnalyticsDataSource {
    override fun invoke(): AnalyticsDataSource {
        return AndroidAnalyticsDataSource()
    }
}
