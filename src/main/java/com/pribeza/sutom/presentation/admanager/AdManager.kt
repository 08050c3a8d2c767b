/*
 * Caches ads of type T by id in one map; subclasses supply fetching and delivery, while init,
 * setAd, getSavedAd and clearAd read or change that shared map.
 */
package com.pribeza.sutom.presentation.admanager

abstract class AdManager<T> {
    private var ads: MutableMap<String, T> = mutableMapOf()

    fun init(adId: String) {
        // An id already present skips the fetch; clearAd removes it so a later init fetches again.
        if (!isAdLoaded(adId)) {
            fetchAndSaveAd(adId)
        }
    }

    fun setAd(adId: String, ad: T) {
        ads[adId] = ad
    }

    abstract fun fetchAndSaveAd(
        adId: String,
        attempt: Int = 0
    )

    fun clearAd(adId: String) {
        ads.remove(adId)
    }

    abstract fun getAd(
        adId: String,
        adReady: (ad: T) -> Unit,
        adFetchError: (errorReason: ErrorReason) -> Unit
    )

    fun getSavedAd(adId: String): T? {
        return ads[adId]
    }

    private fun isAdLoaded(adId: String): Boolean {
        return ads.containsKey(adId)
    }

    enum class ErrorReason {
        NO_ADS, UNKOWN
    }
}
