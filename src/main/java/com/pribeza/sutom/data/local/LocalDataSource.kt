/*
 * Stores app settings, saved game states, player data and ad or reward counters in one Preferences
 * DataStore named "settings", reached through the Context extension declared in the companion
 * object. Each value has a typed key built from a string constant in the companion. Setters write
 * inside an edit transaction. Getters either return the current value once by taking first() of
 * the data flow, or return the mapped flow so callers see later changes. A missing key gives a
 * fixed default chosen by each getter; the player and the two list values are stored as JSON text.
 */
package com.pribeza.sutom.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.pribeza.sutom.data.model.GameStyle
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.PokeDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * All methods go through context.dataStore, and the preferencesDataStore delegate keeps one store
 * per process for the name "settings", so every instance of this class reads and writes the same
 * data.
 */
class LocalDataSource(private val context: Context) {

    /**
     * Maps the stored int back to a GameStyle by comparing it with each entry's ordinal, so
     * reordering the enum changes what saved values mean. A missing key, or a number matching none
     * of the five listed entries, gives Modern; the flow emits again on every store update.
     */
    val gameStyle = context.dataStore.data.map {
        when (it[intPreferencesKey(GAME_STYLE)]) {
            GameStyle.Simple.ordinal -> GameStyle.Simple
            GameStyle.Modern.ordinal -> GameStyle.Modern
            GameStyle.Bold.ordinal -> GameStyle.Bold
            GameStyle.PokeOriginal.ordinal -> GameStyle.PokeOriginal
            GameStyle.PokeStadium.ordinal -> GameStyle.PokeStadium
            else -> GameStyle.Modern
        }
    }

    suspend fun setIsAudioOn(isAudioOn: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(AUDIO_STATE)] = isAudioOn
        }
    }

    /**
     * Reads a snapshot with first(); audio counts as on until a value has been saved.
     */
    suspend fun isAudioOn(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(AUDIO_STATE)] ?: true
    }.first()

    /**
     * Returns 0 when no difficulty has been stored.
     */
    suspend fun getDifficulty(): Int = context.dataStore.data.map {
        it[intPreferencesKey(DIFFICULTY)] ?: 0
    }.first()

    suspend fun setDifficulty(difficulty: Int) {
        context.dataStore.edit {
            it[intPreferencesKey(DIFFICULTY)] = difficulty
        }
    }

    /**
     * Reads the current total before opening the edit and writes the sum, so stored 3 plus adCount
     * 2 becomes 5; a missing key counts as 0.
     */
    suspend fun addAdCount(adCount: Int) {
        val currentCount = getAdCount()
        context.dataStore.edit {
            it[intPreferencesKey(AD_COUNT)] = currentCount + adCount
        }
    }

    /**
     * The return type is inferred as Int, with 0 when the key is absent.
     */
    suspend fun getAdCount() = context.dataStore.data.map {
        it[intPreferencesKey(AD_COUNT)] ?: 0
    }.first()

    /**
     * Notifications count as on until set otherwise.
     */
    suspend fun isNotificationOn(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(NOTIFICATION_ON)] ?: true
    }.first()

    suspend fun setIsNotificationOn(isNotificationOn: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(NOTIFICATION_ON)] = isNotificationOn
        }
    }

    /**
     * Off by default; only an explicit true enables it.
     */
    suspend fun isSutomKeyboardActive(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(SUTOM_KEYBOARD)] ?: false
    }.first()

    suspend fun setIsSutomKeyboardActive(isActive: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(SUTOM_KEYBOARD)] = isActive
        }
    }

    /**
     * The key is the prefix joined directly to key with no separator, so key "7" uses
     * "practice_game_state7". Passing null removes that entry, after which getPracticeGameState
     * returns null.
     */
    suspend fun setPracticeGameState(gameSave: String?, key: String) {
        context.dataStore.edit {
            if (gameSave == null) {
                it.remove(stringPreferencesKey(PRACTICE_GAME_STATE + key))
            } else {
                it[stringPreferencesKey(PRACTICE_GAME_STATE + key)] = gameSave
            }
        }
    }

    /**
     * Must build the key exactly as setPracticeGameState does; returns null when nothing is saved
     * for that key.
     */
    suspend fun getPracticeGameState(key: String): String? = context.dataStore.data.map {
        it[stringPreferencesKey(PRACTICE_GAME_STATE + key)]
    }.first()

    /**
     * Same scheme as the practice state but with its own prefix, so the same key string never
     * collides between the two modes.
     */
    suspend fun setDuelGameState(gameSave: String?, key: String) {
        context.dataStore.edit {
            if (gameSave == null) {
                it.remove(stringPreferencesKey(DUEL_GAME_STATE + key))
            } else {
                it[stringPreferencesKey(DUEL_GAME_STATE + key)] = gameSave
            }
        }
    }

    /**
     * Returns null when no duel save exists for the key.
     */
    suspend fun getDuelGameState(key: String): String? = context.dataStore.data.map {
        it[stringPreferencesKey(DUEL_GAME_STATE + key)]
    }.first()

    /**
     * A single slot with no per-call suffix; a new save replaces the previous one and null clears
     * it.
     */
    suspend fun setChallengeGameState(gameSave: String?) {
        context.dataStore.edit {
            if (gameSave == null) {
                it.remove(stringPreferencesKey(CHALLENGE_GAME_STATE))
            } else {
                it[stringPreferencesKey(CHALLENGE_GAME_STATE)] = gameSave
            }
        }
    }

    /**
     * Null means no challenge save is present.
     */
    suspend fun getChallengeGameState(): String? = context.dataStore.data.map {
        it[stringPreferencesKey(CHALLENGE_GAME_STATE)]
    }.first()

    suspend fun setKeyboardType(type: Int) {
        context.dataStore.edit {
            it[intPreferencesKey(KEYBOARD_TYPE)] = type
        }
    }

    /**
     * Unlike the other int getters this one has no default and returns null when unset, so the
     * caller picks the fallback.
     */
    suspend fun getKeyboardType(): Int? = context.dataStore.data.map {
        it[intPreferencesKey(KEYBOARD_TYPE)]
    }.first()

    /**
     * Defaults to false when the flag was never written.
     */
    suspend fun nukeDictionaries(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(NUKE_DICTIONARIES)] ?: false
    }.first()

    suspend fun setNukeDictionaries(value: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(NUKE_DICTIONARIES)] = value
        }
    }

    suspend fun setVibration(value: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(VIBRATION)] = value
        }
    }

    /**
     * Vibration counts as on until a value is saved.
     */
    suspend fun isVibrationOn(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(VIBRATION)] ?: true
    }.first()

    suspend fun getPlayerId(): String? = context.dataStore.data.map {
        it[stringPreferencesKey(PLAYER_ID)]
    }.first()

    /**
     * A non-null id is written; null removes the key, and each branch runs its own edit
     * transaction.
     */
    suspend fun setPlayerId(playerId: String?) {
        playerId?.let {
            context.dataStore.edit {
                it[stringPreferencesKey(PLAYER_ID)] = playerId
            }
        } ?: run {
            context.dataStore.edit {
                it.remove(stringPreferencesKey(PLAYER_ID))
            }
        }
    }

    /**
     * Decodes the stored JSON into PlayerApiDataModel. An absent key returns null through
     * return@map before decoding, while a stored string that does not match the model makes
     * decodeFromString throw.
     */
    suspend fun getPlayer(): PlayerApiDataModel? = context.dataStore.data.map {
        Json.decodeFromString<PlayerApiDataModel>(it[stringPreferencesKey(PLAYER)] ?: return@map null)
    }.first()

    /**
     * mapNotNull drops emissions while no player is stored, so collectors receive nothing until
     * setPlayer saves one. After that, every store update re-emits a freshly decoded player.
     */
    suspend fun getPlayerAsFlow(): Flow<PlayerApiDataModel> = context.dataStore.data.mapNotNull {
        Json.decodeFromString<PlayerApiDataModel>(it[stringPreferencesKey(PLAYER)] ?: return@mapNotNull null)
    }

    /**
     * Serializes the model with Json.encodeToString; null deletes the key, so getPlayer then
     * returns null.
     */
    suspend fun setPlayer(player: PlayerApiDataModel?) {
        player?.let {
            context.dataStore.edit {
                it[stringPreferencesKey(PLAYER)] = Json.encodeToString(player)
            }
        } ?: run {
            context.dataStore.edit {
                it.remove(stringPreferencesKey(PLAYER))
            }
        }
    }

    /**
     * Null when no email has been stored.
     */
    suspend fun getPlayerEmail(): String? = context.dataStore.data.map {
        it[stringPreferencesKey(EMAIL)]
    }.first()

    /**
     * Takes a non-null email, so this setter can only overwrite the value, never clear it.
     */
    suspend fun setPlayerEmail(email: String) {
        context.dataStore.edit {
            it[stringPreferencesKey(EMAIL)] = email
        }
    }

    suspend fun setIsTimerOn(isTimerOn: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(TIMER_ON)] = isTimerOn
        }
    }

    /**
     * The timer is off until enabled.
     */
    suspend fun isTimerOn(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(TIMER_ON)] ?: false
    }.first()

    suspend fun setIsPreviewOn(isPreviewOn: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(PREVIEW_ON)] = isPreviewOn
        }
    }

    /**
     * Preview is off until enabled.
     */
    suspend fun isPreviewOn(): Boolean = context.dataStore.data.map {
        it[booleanPreferencesKey(PREVIEW_ON)] ?: false
    }.first()

    /**
     * Falls back to "fr" when no language has been chosen.
     */
    suspend fun getLanguage(): String = context.dataStore.data.map {
        it[stringPreferencesKey(LANGUAGE)] ?: "fr"
    }.first()

    suspend fun setLanguage(lang: String) {
        context.dataStore.edit {
            it[stringPreferencesKey(LANGUAGE)] = lang
        }
    }

    suspend fun setListTypeCalendar(isCalendar: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(IS_CALENDAR_LIST)] = isCalendar
        }
    }

    /**
     * Returns a flow rather than a snapshot, so observers react to changes; true when unset.
     */
    fun isListTypeCalendar(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(IS_CALENDAR_LIST)] ?: true
    }

    suspend fun setNeedsFreeCredits(needs: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(NEEDS_FREE_CREDITS)] = needs
        }
    }

    /**
     * Emits false until a value is written.
     */
    fun getNeedsFreeCredits(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(NEEDS_FREE_CREDITS)] ?: false
    }

    suspend fun setReloadWords(reload: Int) {
        context.dataStore.edit {
            it[intPreferencesKey(RELOAD_WORDS)] = reload
        }
    }

    /**
     * Emits 5 when no value has been saved.
     */
    fun getReloadWords(): Flow<Int> = context.dataStore.data.map {
        it[intPreferencesKey(RELOAD_WORDS)] ?: 5
    }

    suspend fun setLastRewardedDate(time: Long) {
        context.dataStore.edit {
            it[longPreferencesKey(LAST_REWARDED_DATE)] = time
        }
    }

    /**
     * Emits 0 when no time has been recorded.
     */
    fun getLastRewardedAdDate(): Flow<Long> = context.dataStore.data.map {
        it[longPreferencesKey(LAST_REWARDED_DATE)] ?: 0
    }

    suspend fun setShapeList(shapes: String) {
        context.dataStore.edit {
            it[stringPreferencesKey(SHAPE_LIST)] = shapes
        }
    }

    /**
     * Defaults to "[]", the JSON text of an empty array; the string is stored raw and parsing is
     * left to callers.
     */
    fun getShapeList(): Flow<String> = context.dataStore.data.map {
        it[stringPreferencesKey(SHAPE_LIST)] ?: "[]"
    }

    suspend fun setColorList(colors: String) {
        context.dataStore.edit {
            it[stringPreferencesKey(COLOR_LIST)] = colors
        }
    }

    /**
     * Same raw-string storage as the shape list, with "[]" as the default.
     */
    fun getColorList(): Flow<String> = context.dataStore.data.map {
        it[stringPreferencesKey(COLOR_LIST)] ?: "[]"
    }

    suspend fun setHasRated(hasRated: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(HAS_RATED_APP)] = hasRated
        }
    }

    /**
     * False until setHasRated stores a value.
     */
    fun hasRated(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(HAS_RATED_APP)] ?: false
    }

    /**
     * False until onboarding is marked as seen.
     */
    fun hasSeenOnBoarding(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(HAS_SEEN_ONBOARDING)] ?: false
    }

    suspend fun setHasSeenOnBoarding(value: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(HAS_SEEN_ONBOARDING)] = value
        }
    }

    /**
     * Only ever writes true, so no method here clears this flag.
     */
    suspend fun setInstagramFollowed() {
        context.dataStore.edit {
            it[booleanPreferencesKey(HAS_CONSUMED_INSTAGRAM)] = true
        }
    }

    fun getInstagramFollowed(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(HAS_CONSUMED_INSTAGRAM)] ?: false
    }

    /**
     * Like the Instagram flag, this setter can only set the value to true.
     */
    suspend fun setFacebookFollowed() {
        context.dataStore.edit {
            it[booleanPreferencesKey(HAS_CONSUMED_FACEBOOK)] = true
        }
    }

    fun getFacebookFollowed(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(HAS_CONSUMED_FACEBOOK)] ?: false
    }

    /**
     * Defaults to false.
     */
    fun isPartnershipColorActivate(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(HAS_PARTNERSHIP_COLOR)] ?: false
    }

    suspend fun setIsPartnershipColorActivate(value: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(HAS_PARTNERSHIP_COLOR)] = value
        }
    }

    /**
     * Reads true until setFirstAdLaunched stores false.
     */
    fun isFistAdLaunched(): Flow<Boolean> = context.dataStore.data.map {
        it[booleanPreferencesKey(FIRST_AD_LAUNCHED)] ?: true
    }

    suspend fun setFirstAdLaunched(value: Boolean) {
        context.dataStore.edit {
            it[booleanPreferencesKey(FIRST_AD_LAUNCHED)] = value
        }
    }

    /**
     * Emits null when no image id is stored.
     */
    fun getBackgroundImageId(): Flow<String?> = context.dataStore.data.map {
        it[stringPreferencesKey(BACKGROUND_IMAGE_ID)]
    }

    /**
     * Null removes the key, so the getter then emits null again.
     */
    suspend fun setBackgroundImageId(imageId: String?) {
        if (imageId == null) {
            context.dataStore.edit {
                it.remove(stringPreferencesKey(BACKGROUND_IMAGE_ID))
            }
        } else {
            context.dataStore.edit {
                it[stringPreferencesKey(BACKGROUND_IMAGE_ID)] = imageId
            }
        }
    }

    /**
     * Emits 0 when no count is stored.
     */
    fun getFreeAds(): Flow<Int> = context.dataStore.data.map {
        it[intPreferencesKey(FREE_AD_COUNT)] ?: 0
    }

    suspend fun setFreeAds(value: Int) {
        context.dataStore.edit {
            it[intPreferencesKey(FREE_AD_COUNT)] = value
        }
    }

    /**
     * The first map reads the raw string and the second decodes it, returning an empty list via
     * return@map when the key is absent.
     */
    fun getPokeList(): Flow<List<PokeDataModel>> = context.dataStore.data.map {
        it[stringPreferencesKey(POKE_LIST)]
    }.map { savedString ->
        Json.decodeFromString<List<PokeDataModel>>(savedString ?: return@map emptyList())
    }

    /**
     * Stores the whole list as one JSON string, replacing any previous list.
     */
    suspend fun setPokeList(list: List<PokeDataModel>) {
        context.dataStore.edit {
            it[stringPreferencesKey(POKE_LIST)] = Json.encodeToString(list)
        }
    }

    /**
     * Decoded the same way as the poke list; an absent key yields an empty list.
     */
    fun getDeletedBattles(): Flow<List<String>> = context.dataStore.data.map {
        it[stringPreferencesKey(DELETED_BATTLES_LIST)]
    }.map { savedString ->
        Json.decodeFromString<List<String>>(savedString ?: return@map emptyList())
    }

    /**
     * Writes the full list each time, so adding an id means reading, appending and saving the
     * result.
     */
    suspend fun setDeletedBattles(list: List<String>) {
        context.dataStore.edit {
            it[stringPreferencesKey(DELETED_BATTLES_LIST)] = Json.encodeToString(list)
        }
    }

    /**
     * Emits 0 when no time has been saved.
     */
    fun getLastRevealAdConsumedTime(): Flow<Long> = context.dataStore.data.map {
        it[longPreferencesKey(LAST_REVEAL_AD_CONSUMED_TIME)] ?: 0
    }

    suspend fun setLastRevealAdConsumedTime(value: Long) {
        context.dataStore.edit {
            it[longPreferencesKey(LAST_REVEAL_AD_CONSUMED_TIME)] = value
        }
    }

    /**
     * Compares the stored text with each entry's name, so reordering the enum is harmless but
     * renaming an entry makes old saves fall back to ASK. An absent or unknown value also gives
     * ASK.
     */
    suspend fun getDailyThemeChoice(): DailyThemeChoice = context.dataStore.data.map {
        when (it[stringPreferencesKey(DAILY_THEME_CHOICE)]) {
            DailyThemeChoice.ALWAYS.name -> DailyThemeChoice.ALWAYS
            DailyThemeChoice.ASK.name -> DailyThemeChoice.ASK
            DailyThemeChoice.NEVER.name -> DailyThemeChoice.NEVER
            else -> DailyThemeChoice.ASK
        }
    }.first()

    /**
     * Saves choice.name, the form getDailyThemeChoice matches against.
     */
    suspend fun setDailyThemeChoice(choice: DailyThemeChoice) {
        context.dataStore.edit {
            it[stringPreferencesKey(DAILY_THEME_CHOICE)] = choice.name
        }
    }

    /**
     * Emits 0 when no count is stored.
     */
    fun getGlobalGameCount(): Flow<Long> = context.dataStore.data.map {
        it[longPreferencesKey(GLOBAL_GAME_PLAYED_COUNT)] ?: 0
    }

    /**
     * Overwrites the stored count; incrementing is left to the caller.
     */
    suspend fun setGlobalGameCount(value: Long) {
        context.dataStore.edit {
            it[longPreferencesKey(GLOBAL_GAME_PLAYED_COUNT)] = value
        }
    }

    // --- Quest State avec persistance par langue ---

    suspend fun saveQuestGameState(data: String?, language: LanguageRepositoryImpl.SutomLanguage) {
        // Each language gets its own slot, named "QUEST_GAME_STATE_" followed by the enum entry's
        // name, so a save in one language leaves the others untouched.
        context.dataStore.edit { preferences ->
            val keyName = QUEST_GAME_STATE + "_" + language.name
            // Built inside the edit block so the same key is used for both the write and the
            // removal.
            val key = stringPreferencesKey(keyName)

            // Null deletes the slot rather than storing an empty value.
            if (data != null) {
                preferences[key] = data
            } else {
                preferences.remove(key)
            }
        }
    }

    /**
     * Rebuilds the key exactly as saveQuestGameState does; null means this language has no quest
     * save.
     */
    suspend fun getQuestGameState(language: LanguageRepositoryImpl.SutomLanguage): String? {
        return context.dataStore.data.map { preferences ->
            val key = stringPreferencesKey(QUEST_GAME_STATE + "_" + language.name)

            preferences[key]
        }.first()
    }

    /**
     * Stored by entry name, not by ordinal.
     */
    enum class DailyThemeChoice {
        ALWAYS,
        ASK,
        NEVER,
    }

    companion object {
        /**
         * The delegate yields one DataStore per process for the file name "settings", shared by
         * every LocalDataSource.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

        /**
         * These strings are the key names inside the store; changing one makes values saved under
         * the old name unreachable.
         */
        private const val LANGUAGE = "language"
        private const val AUDIO_STATE = "audio_state"
        private const val DIFFICULTY = "difficulty"
        private const val VIBRATION = "vibration"
        private const val PRACTICE_GAME_STATE = "practice_game_state"
        private const val DUEL_GAME_STATE = "duel_game_state"
        private const val CHALLENGE_GAME_STATE = "challenge_game_state"
        /**
         * Base name only; the quest methods append "_" and the language name to it.
         */
        private const val QUEST_GAME_STATE = "QUEST_GAME_STATE"
        private const val KEYBOARD_TYPE = "keyboard_type"
        private const val NOTIFICATION_ON = "notification_on"
        private const val AD_COUNT = "ad_count"
        private const val NUKE_DICTIONARIES = "nuke_dictionaries"
        private const val PLAYER_ID = "player_id"
        private const val PLAYER = "player"
        private const val EMAIL = "email"
        private const val TIMER_ON = "timer_on"
        private const val PREVIEW_ON = "preview_on"
        private const val SUTOM_KEYBOARD = "sutom_keyboard"
        private const val NEEDS_FREE_CREDITS = "free_credits"
        private const val RELOAD_WORDS = "reload_words"
        private const val LAST_REWARDED_DATE = "last_rewarded_date"
        private const val SHAPE_LIST = "shape_list"
        private const val COLOR_LIST = "color_list"
        private const val HAS_RATED_APP = "has_rated_app"
        private const val HAS_SEEN_ONBOARDING = "has_seen_onboarding"
        private const val HAS_CONSUMED_INSTAGRAM = "has_consumed_instagram"
        private const val HAS_CONSUMED_FACEBOOK = "has_consumed_facebook"
        private const val HAS_PARTNERSHIP_COLOR = "has_partnership_color"
        private const val FIRST_AD_LAUNCHED = "first_ad_launched"
        private const val BACKGROUND_IMAGE_ID = "background_image_id"
        private const val FREE_AD_COUNT = "free_ad_count"
        private const val POKE_LIST = "poke_list"
        private const val DELETED_BATTLES_LIST = "deleted_battles_list"
        private const val LAST_REVEAL_AD_CONSUMED_TIME = "LAST_REVEAL_AD_CONSUMED_TIME"
        /**
         * The key that gameStyle reads its ordinal from.
         */
        private const val GAME_STYLE = "game_style_new"
        private const val GAME_STYLE_LEGACY = "game_style"
        private const val IS_CALENDAR_LIST = "is_calendar_list"
        private const val DAILY_THEME_CHOICE = "DAILY_THEME_CHOICE"
        private const val DAILY_COLOR = "DAILY_COLOR"
        private const val GLOBAL_GAME_PLAYED_COUNT = "GLOBAL_GAME_PLAYED_COUNT"
    }
}
