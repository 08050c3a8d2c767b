/*
 * Single Kotlin object whose invoke returns a new Android storage manager without consulting the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

internal object ServiceProviderInitializeClosure1x60 : () -> StorageManager {
    override fun invoke(): StorageManager {
        return AndroidStorageManager()
    }
}
