/*
 * Single Kotlin object whose invoke returns a new Android OMID manager with no registry
 * dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.OmidManager

internal object ServiceProviderInitializeClosure1x58 : () -> OmidManager {
    override fun invoke(): OmidManager {
        return AndroidOmidManager()
    }
}
