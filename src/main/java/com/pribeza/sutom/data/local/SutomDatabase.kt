/*
 * Declares the Room database: fourteen entity tables, one DAO accessor for each, and one converter
 * class that lets the daily word's partnership be stored in a single column. Schema version 1 with
 * export turned off means Room writes no schema file for it.
 */
package com.pribeza.sutom.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.DailyWordLocalDataModel
import com.pribeza.sutom.data.model.DuelStateLocalDataModel
import com.pribeza.sutom.data.model.MathExprLocalDataModel
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordENLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordESLocalDataModel
import com.pribeza.sutom.data.model.PracticeWordLocalDataModel
import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.data.model.SaveDailyGameLocalDataModel
import com.pribeza.sutom.data.model.WordENLocalDataModel
import com.pribeza.sutom.data.model.WordESLocalDataModel
import com.pribeza.sutom.data.model.WordLocalDataModel

/** The app's Room database, file "words.db" (dictionaries, results and saved games). */
@Database(
    entities = [
        WordLocalDataModel::class,
        WordENLocalDataModel::class,
        WordESLocalDataModel::class,
        PracticeWordLocalDataModel::class,
        PracticeWordENLocalDataModel::class,
        PracticeWordESLocalDataModel::class,
        PracticeResultLocalDataModel::class,
        DailyResultLocalDataModel::class,
        DailyWordLocalDataModel::class,
        SaveDailyGameLocalDataModel::class,
        DuelStateLocalDataModel::class,
        QuestResultLocalDataModel::class,
        MathExprLocalDataModel::class,
        MathResultLocalDataModel::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Registered on the database, these converters apply to every entity and DAO it declares.
 */
@TypeConverters(SutomDatabase.Converters::class)
abstract class SutomDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation of each accessor; callers take DAOs from here instead of
     * building them.
     */
    abstract fun wordDao(): WordDao
    abstract fun wordENDao(): WordENDao
    abstract fun wordESDao(): WordESDao
    abstract fun practiceWordFRDao(): PracticeWordFRDao
    abstract fun practiceWordENDao(): PracticeWordENDao
    abstract fun practiceWordESDao(): PracticeWordESDao
    abstract fun practiceResultDao(): PracticeResultDao
    abstract fun dailyResultDao(): DailyResultDao
    abstract fun dailyWordDao(): DailyWordDao
    abstract fun saveDailyGameDao(): SaveDailyGameDao
    abstract fun duelStateDao(): DuelStateDao
    abstract fun questResultDao(): QuestResultDao
    abstract fun mathExprDao(): MathExprDao
    abstract fun mathResultDao(): MathResultDao

    /** The daily word's partnership is kept as JSON. */
    class Converters {
        /**
         * A null partnership is stored as SQL NULL; otherwise Gson writes its fields, so
         * Partnership(title = "A") becomes JSON with title "A", the other strings empty and
         * gridSet left out, since Gson skips nulls by default.
         */
        @TypeConverter
        fun partnershipToJson(partnership: DailyWordDataModel.Partnership?): String? =
            partnership?.let { Gson().toJson(it) }

        /**
         * Reverses the above: NULL reads back as null, and JSON that does not match Partnership
         * makes Gson throw.
         */
        @TypeConverter
        fun jsonToPartnership(json: String?): DailyWordDataModel.Partnership? =
            json?.let { Gson().fromJson(it, DailyWordDataModel.Partnership::class.java) }
    }

    /**
     * Keeps the file name in one place so every opener of the database refers to the same file.
     */
    companion object {
        const val NAME = "words.db"
    }
}
