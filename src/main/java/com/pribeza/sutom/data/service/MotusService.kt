/*
 * Declares three suspend functions, each taking an Android Context and returning a local File of
 * words.
 */
package com.pribeza.sutom.data.service

import android.content.Context
import java.io.File

interface MotusService {
    suspend fun getAllWordsLocal(context: Context): File
    suspend fun getAllWordsEnLocal(context: Context): File
    suspend fun getAllWordsESLocal(context: Context): File
}
