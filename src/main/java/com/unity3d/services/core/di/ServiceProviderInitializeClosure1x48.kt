/*
 * Single Kotlin object whose invoke returns a new file creator with no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonCreateFile
import com.unity3d.ads.core.domain.CreateFile

internal object ServiceProviderInitializeClosure1x48 : () -> CreateFile {
    override fun invoke(): CreateFile {
        return CommonCreateFile()
    }
}
