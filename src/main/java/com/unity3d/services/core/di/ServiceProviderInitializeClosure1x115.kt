/*
 * Builds LegacyShowUseCase on each call from seven registry entries: a dispatcher, the Show use
 * case, the ad and session repositories, diagnostic event sending, the operative event API and the
 * initialization state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitializeClosure1x115(private val registry: ServicesRegistry) : Function0<LegacyShowUseCase> {
	override operator fun invoke(): LegacyShowUseCase {
		// Unlike ServiceProviderInitializeClosure1x106 and ServiceProviderInitializeClosure1x114,
		// which ask for "default_dispatcher", this one asks for "main_dispatcher". The use case
		// therefore receives a separately named CoroutineDispatcher entry, placed first to match
		// the constructor.
		return LegacyShowUseCase(registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", Show::class)) as Show, registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi, registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
	}
}
