/*
 * Fills the local word tables for French, English and Spanish. createWordDataBase takes each
 * language's file from MotusService, turns every non-blank line into a row holding its length, and
 * inserts the list through that language's DAO. It then runs initPracticeWords, which reads nine
 * asset files per language and tags each kept word with the file's index as its level. French and
 * Spanish service words pass through removeAccents before their length is taken, while English
 * ones are stored as read. All work runs on Dispatchers.IO, and each list is built in memory in
 * full before one insertAll call.
 */
package com.pribeza.sutom.data.repository

import android.content.Context
import com.pribeza.sutom.data.local.PracticeWordENDao
import com.pribeza.sutom.data.local.PracticeWordESDao
import com.pribeza.sutom.data.local.PracticeWordFRDao
import com.pribeza.sutom.data.local.WordDao
import com.pribeza.sutom.data.local.WordENDao
import com.pribeza.sutom.data.local.WordESDao
import com.pribeza.sutom.data.model.PracticeWordENLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordESLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordLocalDataModel
import com.pribeza.sutom.data.model.WordENLocalDataModel
import com.pribeza.sutom.data.model.WordESLocalDataModel
import com.pribeza.sutom.data.model.WordLocalDataModel
import com.pribeza.sutom.data.service.MotusService
import com.pribeza.sutom.utils.removeAccents
import java.io.BufferedReader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one word DAO and one practice-word DAO per language; the Context serves both
 * MotusService's file lookups and asset opening.
 */
class CreateWordDataBaseRepositoryImpl(
    private val context: Context,
    private val motusService: MotusService,
    private val wordDao: WordDao,
    private val wordENDao: WordENDao,
    private val wordESDao: WordESDao,
    private val practiceWordDao: PracticeWordFRDao,
    private val practiceWordENDao: PracticeWordENDao,
    private val practiceWordESDao: PracticeWordESDao

) : CreateWordDataBaseRepository {
    override suspend fun createWordDataBase() {
        withContext(Dispatchers.IO) {

            // A null file from the service leaves that language's table without rows, while the
            // other languages still load.
            val localWordsFile = motusService.getAllWordsLocal(context)
            localWordsFile?.let { file ->
                val wordFilePart = parseWordFilePart(file)
                wordDao.insertAll(wordFilePart)
            }

            val localWordsENFile = motusService.getAllWordsEnLocal(context)
            localWordsENFile?.let { file ->
                val wordENFilePart = parseWordENFile(file)
                wordENDao.insertAll(wordENFilePart)
            }

            val localWordsESFile = motusService.getAllWordsESLocal(context)
            localWordsESFile?.let { file ->
                val wordESFilePart = parseWordESFile(file)
                wordESDao.insertAll(wordESFilePart)
            }

            initPracticeWords()
        }
    }

    private fun parseWordFilePart(file: File): List<WordLocalDataModel> {
        return file.useLines { lines ->
            lines.mapNotNull { line ->
                if (line.isNotBlank()) {
                    // Length is measured after removeAccents, so wordLength describes the stored
                    // word rather than the raw line.
                    val withoutAccents: String =
                        line.removeAccents()
                    WordLocalDataModel(wordLength = withoutAccents.length, word = withoutAccents)
                } else {
                    null
                }
            }
                .toList()
        }
    }

    /**
     * No accent removal here, unlike the French and Spanish parsers: each non-blank line is kept
     * as read, e.g. 'apple' gives wordLength 5.
     */
    private fun parseWordENFile(file: File): List<WordENLocalDataModel> {
        return file.useLines { lines ->
            lines.mapNotNull { line ->
                if (line.isNotBlank()) {
                    WordENLocalDataModel(wordLength = line.length, word = line)
                } else {
                    null
                }
            }
                .toList()
        }
    }

    private fun parseWordESFile(file: File): List<WordESLocalDataModel> {
        return file.useLines { lines ->
            lines.mapNotNull { line ->
                if (line.isNotBlank()) {
                    val withoutAccents: String =
                        line.removeAccents()
                    WordESLocalDataModel(wordLength = withoutAccents.length, word = withoutAccents)
                } else {
                    null
                }
            }
                .toList()
        }
    }

    /**
     * Practice levels come from the asset file index, so fr-f-3.txt yields level 3 rows.
     * AssetManager.open throws if an asset is absent, which ends the method and skips every later
     * insert.
     */
    private suspend fun initPracticeWords() {
        withContext(Dispatchers.IO) {
            val practiceWordFRE = mutableListOf<PracticeWordLocalDataModel>()
            for (i in 1..9) {
                val inputStream = context.assets.open("fr-f-$i.txt")
                BufferedReader(inputStream.reader()).useLines { lines ->
                    lines.forEach {
                        // A French line is kept only if it is non-blank, passes isClean, is longer
                        // than three chars, ends in no listed verb suffix and has no uppercase
                        // letter. 'table' passes, 'porte-monnaie' fails on the hyphen, 'Paris' on
                        // its capital and 'finir' on the 'ir' suffix. Length is counted on the raw
                        // line, so 'forêt' counts as 5.
                        if (it.isNotBlank() && it.isClean() && it.length > 3 && !it.verbeConjuge() && it.none { c -> c.isUpperCase() }) {
                            practiceWordFRE.add(
                                PracticeWordLocalDataModel(
                                    wordLength = it.length,
                                    word = it,
                                    wordWithoutSpecialChar = it.removeAccents(),
                                    level = i
                                )
                            )
                        }
                    }
                }
            }
            // All nine French levels go in one insertAll call, made only after every file has been
            // read.
            practiceWordDao.insertAll(practiceWordFRE)
            practiceWordFRE.clear()

            val practiceWordEN = mutableListOf<PracticeWordENLocalDataModel>()
            for (i in 1..9) {
                val inputStream = context.assets.open("en-f-$i.txt")
                BufferedReader(inputStream.reader()).useLines { lines ->
                    lines.forEach {
                        // English and Spanish lines get the same checks without the verb-suffix
                        // test, which only the French list applies.
                        if (it.isNotBlank() && it.isClean() && it.length > 3 && it.none { c -> c.isUpperCase() }) {
                            practiceWordEN.add(
                                PracticeWordENLocalDataModel(
                                    wordLength = it.length,
                                    word = it,
                                    wordWithoutSpecialChar = it.removeAccents(),
                                    level = i
                                )
                            )
                        }
                    }
                }
            }
            practiceWordENDao.insertAll(practiceWordEN)
            practiceWordEN.clear()

            val practiceWordES = mutableListOf<PracticeWordESLocalDataModel>()
            for (i in 1..9) {
                val inputStream = context.assets.open("es-f-$i.txt")
                BufferedReader(inputStream.reader()).useLines { lines ->
                    lines.forEach {
                        if (it.isNotBlank() && it.isClean() && it.length > 3 && it.none { c -> c.isUpperCase() }) {
                            practiceWordES.add(
                                PracticeWordESLocalDataModel(
                                    wordLength = it.length,
                                    word = it,
                                    wordWithoutSpecialChar = it.removeAccents(),
                                    level = i
                                )
                            )
                        }
                    }
                }
            }
            practiceWordESDao.insertAll(practiceWordES)
            practiceWordES.clear()
        }
    }

    // Remove non alphabetical words
    private fun String.isClean(): Boolean {
        // matches requires the whole string to fall within the ranges, so a single space or hyphen
        // rejects the line; an empty string also fails because of the +.
        val expr = "[A-zÀ-ú]+".toRegex()
        return matches(expr)
    }

    /**
     * verbeConjuge checks these with endsWith, ignoring case, so short entries such as 'é' or 'as'
     * also reject non-verbs like 'café' or 'atlas'.
     */
    private val firstGroup = listOf(
        "ons",
        "ez",
        "ent",
        "ais",
        "ait",
        "ions",
        "iez",
        "aient",
        "erai",
        "eras",
        "era",
        "erons",
        "erez",
        "eront",
        "ai",
        "as",
        "âmes",
        "âtes",
        "èrent",
        "asse",
        "asses",
        "ât",
        "assions",
        "assiez",
        "assent",
        "erais",
        "erait",
        "erions",
        "eriez",
        "eraient",
        "ant",
        "é",
        "és",
        "ée",
        "ées"
    )
    /**
     * The entry 'ir' on its own rejects every word ending in 'ir', e.g. 'finir' or 'loisir'.
     */
    private val scndGroup = listOf(
        "is",
        "it",
        "issons",
        "issez",
        "issent",
        "issais",
        "issait",
        "issions",
        "issiez",
        "issaient",
        "irai",
        "iras",
        "ira",
        "irons",
        "irez",
        "iront",
        "îmes",
        "îtes",
        "irent",
        "isse",
        "isses",
        "isse",
        "irais",
        "irait",
        "irions",
        "iriez",
        "iraient",
        "issant",
        "ir"
    )

    // We don't want conjugated words in our list
    private fun String.verbeConjuge(): Boolean {
        // Returns on the first matching suffix; list order only changes how soon the scan stops,
        // not the result.
        firstGroup.forEach {
            if (endsWith(it, ignoreCase = true)) {
                return true
            }
        }
        scndGroup.forEach {
            if (endsWith(it, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
