/*
 * Defines the closed set of row kinds a profile list can show, so a consumer can match every kind
 * exhaustively in a when expression.
 */
package com.pribeza.sutom.presentation.profile.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.presentation.components.MotusWord
import java.util.Date

sealed class ProfileListItem {
    data class TitleItem(val title: String) : ProfileListItem()
    data class SubtitleItem(val title: String) : ProfileListItem()
    data class ProfileItem(
        val profileEmoji: String,
        @DrawableRes val iconShapeId: Int?,
        @ColorInt val iconShapeColor: Int?,
        val name: String,
        val bio: String?,
        val followingCount: Int,
        val followersCount: Int,
    ) : ProfileListItem()

    /**
     * As an object with no fields, this row has a single shared instance and carries no data.
     */
    object ProfileActionBarItem : ProfileListItem()
    /**
     * Unlike the other rows, this keeps a raw Date and a language value rather than preformatted
     * text.
     */
    data class ToCompleteItem(val date: Date, val language: LanguageRepositoryImpl.SutomLanguage) : ProfileListItem()
    /**
     * All four statistics are Strings, so numbers are formatted before this row is built.
     */
    data class StatisticsItem(
        val gamesWon: String,
        val gamesPlayed: String,
        val gamesWonPercentage: String,
        val triesAverage: String
    ) : ProfileListItem()

    /**
     * Equality compares every field, including each entry of wordList.
     */
    data class CompletedItem(
        val date: String,
        val time: String,
        val word: String,
        val wordList: List<MotusWord>,
        val tries: String,
        @DrawableRes val iconRes: Int,
        val success: Boolean,
        val gameDuration: Long,
        val lang: String,
    ) : ProfileListItem()
}
