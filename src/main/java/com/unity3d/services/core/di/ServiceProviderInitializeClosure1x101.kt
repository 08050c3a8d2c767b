/*
 * Wraps the registry's SessionRepository in a fresh AndroidGetOpenGLRendererInfo on every call and
 * returns it through the GetOpenGLRendererInfo interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitializeClosure1x101(private val registry: ServicesRegistry) : Function0<GetOpenGLRendererInfo> {
	override operator fun invoke(): GetOpenGLRendererInfo {
		// The session repository is the only dependency resolved here.
		return AndroidGetOpenGLRendererInfo(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
	}
}
