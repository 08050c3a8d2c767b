/*
 * Absolute endpoint addresses for the word service, all built on one base address; each %s is a
 * placeholder the caller must fill before use.
 */
package com.pribeza.sutom.data.service

object ApiRoutes {
    /**
     * Private, so callers only reach the full routes below.
     */
    private const val BASE_URL = "https://api.word-service.example"

    const val DAILY_WORD_STATS = "${BASE_URL}/v2/words/daily/stats"

    const val CREATE_PLAYER = "${BASE_URL}/v2/players"
    const val GET_PLAYER = "${BASE_URL}/v2/players/%s"
    const val PLAYER_CREDITS_CONSUME = "${BASE_URL}/v2/players/%s/credits/consume"

    const val PLAYER_FENTENO = "${BASE_URL}/v2/players/%s/fenteno"
    const val WORD_SCORE = "${BASE_URL}/v2/players/%s/score"
    const val DAILY_WORD_FEEDBACK = "${BASE_URL}/v2/players/%s/feedback"

    const val WORD_BY_DATE = "${BASE_URL}/v2/words/date/%s"
    const val WORD_BY_DATE_STATS = "${BASE_URL}/v2/words/date/%s/stats"
    /**
     * Unlike every other route here, this one is under v3.
     */
    const val DAILY_WORD = "${BASE_URL}/v3/words/%s/daily"
}
