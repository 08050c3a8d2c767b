/*
 * Supplies a DataStore migration for the byte string store, built around the OpenGL renderer info
 * service that is resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataMigration

import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class ServiceProviderInitializeClosure1x55(
    private val registry: ServicesRegistry
) : () -> DataMigration<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): DataMigration<ByteStringStoreOuterClass.ByteStringStore> {
        return FetchGLInfoDataMigration(
            registry.resolveService(ServiceKey("", GetOpenGLRendererInfo::class))
        )
    }
}
