/*
 * Player profile from the server, with helpers that read one language's quest values out of the
 * packed level string.
 */
package com.pribeza.sutom.data.model

import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import kotlinx.serialization.Serializable

@Serializable
data class PlayerApiDataModel(
    val playerId: String = "",
    val name: String? = null,
    val email: String? = null,
    val bio: String? = null,
    val emoji: String? = null,
    val credits: Int? = null,
    val xp: Int? = null,
    // quest level and quest average per language: "fr;frAvg;en;enAvg;es;esAvg"
    val level: String? = null,
    // daily stats per language, 4 slots each: "triesAverage;played;win%;won" for fr, en, es
    val stats: String? = null,
    val statsCompleted: Int = 0,
    val statsAverage: Float = 0f,
    val statsSuccessPercentage: Int = 0,
    val deviceId: String? = null,
    val deviceToken: String? = null,
    val isInBattleQueue: Boolean = false,
    val playerColors: GridSet? = null,
) {
    /**
     * With level "3;2.5;7;4.1;1;0" and ENGLISH this reads "7" and returns 7; "3.9" would give 3,
     * and a missing or non-numeric slot gives 0.
     */
    fun getQuestLevel(language: SutomLanguage): Int =
        levelValue(language, 0)?.toFloatOrNull()?.toInt() ?: 0

    /**
     * Reads the slot after the level: 4.1 for ENGLISH in that example, otherwise 0f.
     */
    fun getQuestAverage(language: SutomLanguage): Float =
        levelValue(language, 1)?.toFloatOrNull() ?: 0f

    /**
     * Any language other than ENGLISH or SPANISH uses slot 0; a null level or a too-short list
     * yields null.
     */
    private fun levelValue(language: SutomLanguage, offset: Int): String? {
        val index = when (language) {
            SutomLanguage.ENGLISH -> 2
            SutomLanguage.SPANISH -> 4
            else -> 0
        }
        return level?.split(";")?.getOrNull(index + offset)
    }
}
