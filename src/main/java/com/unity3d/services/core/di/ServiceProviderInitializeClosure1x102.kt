/*
 * Supplies a new AndroidGetSharedDataTimestamps on each call. It needs nothing from the registry,
 * so it is a singleton object with no constructor arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import kotlin.jvm.functions.Function0

internal object ServiceProviderInitializeClosure1x102 : Function0<GetSharedDataTimestamps> {
	override operator fun invoke(): GetSharedDataTimestamps {
		return AndroidGetSharedDataTimestamps()
	}
}
