package com.pribeza.sutom.data.model

/** The word of a day, as the server sends it (date: yyyy-MM-dd). */
data class DailyWordApiDataModel(
    val id: String? = null,
    val word: String = "",
    val date: String = "",
    val lang: String = "",
    val partnership: DailyWordDataModel.Partnership? = null,
)
