package com.pribeza.sutom.data.service

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands over the main dictionaries bundled in the assets (one word a line), copied to files of the app. */
class MotusServiceImpl : MotusService {
    override suspend fun getAllWordsLocal(context: Context): File = copyAsset(context, "dictionary-fr.txt")
    override suspend fun getAllWordsEnLocal(context: Context): File = copyAsset(context, "dictionary-en.txt")
    override suspend fun getAllWordsESLocal(context: Context): File = copyAsset(context, "dictionary-es.txt")

    private suspend fun copyAsset(context: Context, name: String): File = withContext(Dispatchers.IO) {
        File(context.filesDir, name).also { file ->
            context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    }
}
