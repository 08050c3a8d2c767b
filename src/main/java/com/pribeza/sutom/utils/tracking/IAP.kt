package com.pribeza.sutom.utils.tracking

/** In-app products of the Play Store, by product id. */
enum class IAP(val id: String) {
    noAds3("no_ads_3"),
    credit_100("credit_100"),
    credit_350("credit_350"),
    credit_600("credit_600"),
    credit_2000("credit_2000"),
    credit_5000("credit_5000"),
    credit_15000("credit_15000"),
}
