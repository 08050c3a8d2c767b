/*
 * Builds and serves per-language practice data: loads candidate words for French, English and
 * Spanish from nine bundled text files each into Room-style tables, answers word lookups, and
 * stores game results and saved game state. Database work runs on the IO dispatcher and logs a
 * breadcrumb to Crashlytics first. initPracticeWords is the heavy path, reached through
 * updatePracticeWords whenever any language table is empty. It filters each asset line, tags it
 * with a level taken from its file number, then bulk-inserts one list per language. The saved game
 * state goes through localDataSource, keyed by the language key, while results live in the result
 * table.
 */
package com.pribeza.sutom.data.repository

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.local.PracticeResultDao
import com.pribeza.sutom.data.local.PracticeWordENDao
import com.pribeza.sutom.data.local.PracticeWordESDao
import com.pribeza.sutom.data.local.PracticeWordFRDao
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordENLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordESLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

/**
 * The word and result DAOs are internal rather than private, so code in the same module can reach
 * the tables directly.
 */
class PracticeRepositoryImpl(
    private val context: Context,
    internal val practiceWordFRDao: PracticeWordFRDao,
    internal val practiceWordENDao: PracticeWordENDao,
    internal val practiceWordESDao: PracticeWordESDao,
    internal val practiceResultDao: PracticeResultDao,
    private val localDataSource: LocalDataSource
) : PracticeRepository {

    /**
     * The three language blocks differ only in the asset prefix, the model type and the DAO, and
     * French alone also drops likely conjugated verbs. Each file is read once in full, so the
     * lists grow to hold every accepted word of a language before a single insertAll.
     */
    override suspend fun initPracticeWords()  = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("initPracticeWords")
        // Clears the French and English tables before reloading, so those two do not end up with
        // duplicate rows.
        deleteAllPracticeWords()
        // French words
        val words = mutableListOf<PracticeWordLocalDataModel>()
        // Shared by all three language loops and reset for each line, so only the count for the
        // current line matters.
        var index = 0
        // fr
        for (fileIndex in 1..9) {
            // Files fr-f-1.txt to fr-f-9.txt must exist in assets, or open throws and the whole
            // load stops before any insert.
            val inputStream: InputStream = context.assets.open("fr-f-$fileIndex.txt")
            inputStream.bufferedReader().use { reader ->
                reader.forEachLine { line ->
                    if (line.isNotBlank() &&
                        line.isClean() &&
                        line.length > 3 &&
                        !verbeConjuge(line)
                    ) {
                        // return@forEach only skips the current character, so index counts the
                        // characters that are not uppercase, and it reaches the line length only
                        // when the line has none. For example, "Paris" counts 4 of 5 and is
                        // rejected, while "maison" counts 6 of 6 and is kept.
                        index = 0
                        line.forEach { c ->
                            if (!c.isUpperCase()) {
                                index++
                            } else {
                                return@forEach
                            }
                        }
                        // Every word accepted here has at least four characters, has no uppercase
                        // letter, and gets its file number as its level. A word from fr-f-3.txt is
                        // stored with level 3.
                        if (index >= line.length) {
                            words.add(
                                PracticeWordLocalDataModel(
                                    wordLength = line.length,
                                    word = line,
                                    wordWithoutSpecialChar = line.removeAccents(),
                                    level = fileIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        practiceWordFRDao.insertAll(words)
        // The list is cleared after insertAll so that the memory for the French words can be freed
        // before the English files are read.
        words.clear()
        // english words
        val wordsEn = mutableListOf<PracticeWordENLocalDataModel>()
        // en
        for (fileIndex in 1..9) {
            val inputStream: InputStream = context.assets.open("en-f-$fileIndex.txt")
            inputStream.bufferedReader().use { reader ->
                reader.forEachLine { line ->
                    if (line.isNotBlank() &&
                        line.isClean() &&
                        line.length > 3
                    ) {
                        index = 0
                        line.forEach { c ->
                            if (!c.isUpperCase()) {
                                index++
                            } else {
                                return@forEach
                            }
                        }
                        if (index >= line.length) {
                            wordsEn.add(
                                PracticeWordENLocalDataModel(
                                    wordLength = line.length,
                                    word = line,
                                    wordWithoutSpecialChar = line.removeAccents(),
                                    level = fileIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        // English lines skip the verb-ending filter and go through only the blank, character-set,
        // length and uppercase checks.
        practiceWordENDao.insertAll(wordsEn)
        wordsEn.clear()
        // spanish words
        val wordsEs = mutableListOf<PracticeWordESLocalDataModel>()
        // es
        for (fileIndex in 1..9) {
            val inputStream: InputStream = context.assets.open("es-f-$fileIndex.txt")
            inputStream.bufferedReader().use { reader ->
                reader.forEachLine { line ->
                    if (line.isNotBlank() &&
                        line.isClean() &&
                        line.length > 3
                    ) {
                        index = 0
                        line.forEach { c ->
                            if (!c.isUpperCase()) {
                                index++
                            } else {
                                return@forEach
                            }
                        }
                        if (index >= line.length) {
                            wordsEs.add(
                                PracticeWordESLocalDataModel(
                                    wordLength = line.length,
                                    word = line,
                                    wordWithoutSpecialChar = line.removeAccents(),
                                    level = fileIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        practiceWordESDao.insertAll(wordsEs)
        wordsEs.clear()
    }

    /**
     * The exclusion lists and the language are passed into the block object that runs on
     * Dispatchers.IO, and its result is the word returned.
     */
    override suspend fun getRandomPracticeWord(
        excludeIndexFr: List<Int>,
        excludeIndexEn: List<Int>,
        language: SutomLanguage
    ): String = withContext(
        Dispatchers.IO,
        PracticeRepositoryImplGetRandomPracticeWordClosure2(language, this, excludeIndexFr, excludeIndexEn)
    )

    /**
     * The work runs on the IO dispatcher through a block built from the language, this repository
     * and the word searched for.
     */
    override suspend fun hasPracticeWord(searchedWord: String, language: SutomLanguage): Boolean = withContext(
        Dispatchers.IO,
        PracticeRepositoryImplHasPracticeWordClosure2(language, this, searchedWord)
    )

    override suspend fun savePracticeState(gameState: GameState?, language: SutomLanguage) {
        FirebaseCrashlytics.getInstance().log("savePracticeState")
        // A null gameState is stored as null for that language.
        localDataSource.setPracticeGameState(gameState?.toString(), language.key)
    }

    /**
     * The stored string is parsed as JSON into a GameState. It returns null when nothing is stored
     * for this language key.
     */
    override suspend fun getPracticeState(language: SutomLanguage): GameState? {
        val json = localDataSource.getPracticeGameState(language.key)
        return json?.let {
            Gson().fromJson(it, GameState::class.java)
        }
    }

    override suspend fun savePracticeResult(practiceResult: PracticeResultLocalDataModel)  = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("savePracticeResult")
        practiceResultDao.insert(practiceResult)
    }

    /**
     * A null language is passed on to the block unchanged, together with this repository.
     */
    override suspend fun getPracticeResults(language: SutomLanguage?): List<PracticeResultLocalDataModel> = withContext(
        Dispatchers.IO,
        PracticeRepositoryImplGetPracticeResultsClosure2(language, this)
    )

    override suspend fun getPracticeResult(word: String): List<PracticeResultLocalDataModel>  = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("getPracticeResult")
        // It returns every result row the DAO matches for this word, which may be an empty list.
        practiceResultDao.findPracticeResult(word)
    }

    // (re)initialize practice words when any language table is empty
    override suspend fun updatePracticeWords() = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("updatePracticeWords")
        // Any one empty table sends all three languages through the full reload.
        if (
            practiceWordFRDao.count() == 0 || practiceWordENDao.count() == 0 ||
            practiceWordESDao.count() == 0
        ) {
            initPracticeWords()
        }
    }

    override suspend fun updatePracticeResult(practiceResult: PracticeResultLocalDataModel)  = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("updatePracticeResult")
        practiceResultDao.update(practiceResult)
    }

    override suspend fun deleteAllPracticeWords(): Unit = withContext(Dispatchers.IO) {
        FirebaseCrashlytics.getInstance().log("deleteAllPracticeWords")
        practiceWordFRDao.deleteAll()
        practiceWordENDao.deleteAll()
    }

    /**
     * The line must consist entirely of characters in these two ranges, so digits, spaces and
     * hyphens cause it to be rejected.
     */
    private fun String.isClean(): Boolean = "[A-z\u00C0-\u00FA]+".toRegex().matches(this)

    /**
     * Suffixes are matched without regard to case, and the first match returns true. For example,
     * "parlons" matches "ons" and "finir" matches "ir", so both are left out of the French word
     * list.
     */
    private fun verbeConjuge(word: String): Boolean {
        for (i in firstGroup) {
            if (word.endsWith(i, ignoreCase = true)) {
                return true
            }
        }
        for (i in scndGroup) {
            if (word.endsWith(i, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * These are French endings used by verbs of the first group, covering tenses and participles.
     * Short ones such as "ez" or "é" also match many words that are not verbs.
     */
    private val firstGroup = listOf(
        "ons", "ez", "ent", "ais", "ait", "ions", "iez", "aient",
        "erai", "eras", "era", "erons", "erez", "eront",
        "ai", "as", "âmes", "âtes", "èrent", "asse", "asses", "ât", "assions", "assiez", "assent",
        "erais", "erait", "erions", "eriez", "eraient",
        "ant", "é", "és", "ée", "ées")
    /**
     * These are endings used by verbs of the second group. "isse" appears twice, which only costs
     * one extra check.
     */
    private val scndGroup = listOf(
        "is", "it", "issons", "issez", "issent", "issais", "issait", "issions", "issiez", "issaient",
        "irai", "iras", "ira", "irons", "irez", "iront",
        "îmes", "îtes", "irent", "isse", "isses", "isse", "irais", "irait", "irions", "iriez", "iraient",
        "issant", "ir"
    )
}
