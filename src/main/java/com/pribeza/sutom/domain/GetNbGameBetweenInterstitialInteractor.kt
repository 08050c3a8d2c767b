/*
 * Reads the long remote-config value nbGamesBetweenAds without suspending or catching errors.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.RemoteConfigRepository

class GetNbGameBetweenInterstitialInteractor(
    private val remoteConfigRepository: RemoteConfigRepository
){
    operator fun invoke(): Long =
        remoteConfigRepository.getLongValue("nbGamesBetweenAds")
}
