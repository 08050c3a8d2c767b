/*
 * Single Kotlin object whose invoke returns a new Android ad repository on every call, with no
 * dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository

internal object ServiceProviderInitializeClosure1x62 : () -> AdRepository {
    override fun invoke(): AdRepository {
        return AndroidAdRepository()
    }
}
