/*
 * Stores, reads and deletes DailyResultLocalDataModel rows in the `daily_result` table of a
 * RoomDatabase. Writes go through reusable adapters and shared statements that the constructor
 * builds once. Each write runs inside its own database transaction that commits only if the
 * statement does not throw. Reads bind their arguments into a pooled RoomSQLiteQuery, walk the
 * resulting Cursor and turn each row into a model object, converting 0/1 integers back to
 * booleans. Each query or write first calls assertNotSuspendingTransaction, and every acquired
 * statement or cursor is released in a finally block.
 */
package com.pribeza.sutom.data.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribeza.sutom.data.model.DailyResultLocalDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DailyResultDao on top of a single RoomDatabase; all adapters and statements share
 * that database and are created once in the constructor, so one instance can serve repeated calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyResultDao_Impl implements DailyResultDao {
  // Database handle through which every transaction, statement and cursor in this class is opened.
  private final RoomDatabase __db;

  // Binds a model's eleven fields into the INSERT statement; the bind indexes must follow the
  // column order written in its SQL.
  private final EntityInsertionAdapter<DailyResultLocalDataModel> __insertionAdapterOfDailyResultLocalDataModel;

  // Binds a model into the UPDATE statement, using the model's uid both as a new value and as the
  // WHERE key.
  private final EntityDeletionOrUpdateAdapter<DailyResultLocalDataModel> __updateAdapterOfDailyResultLocalDataModel;

  // Reusable DELETE that removes rows whose word matches a LIKE pattern.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE that removes every row recorded on the same UTC calendar day as a given
  // millisecond timestamp.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  // Reusable DELETE that keeps one row per distinct (word, lang) pair.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicates;

  // Reusable DELETE that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the adapters and shared statements; createQuery in each supplies the SQL text that is
  // used when the statement is prepared, so changing a query means changing its bind code in step.
  public DailyResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyResultLocalDataModel = new EntityInsertionAdapter<DailyResultLocalDataModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and raise an exception instead
        // of replacing or skipping the row. The eleven placeholders are bound by position in bind,
        // so adding a column means adding it here and there in the same place.
        return "INSERT OR ABORT INTO `daily_result` (`uid`,`resultDate`,`tries`,`maxTries`,`word`,`attempts`,`success`,`wordServerId`,`timeSpent`,`uploaded`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyResultLocalDataModel entity) {
        // A null uid is bound as SQL NULL; all other nullable object fields follow the same
        // null-or-value pattern below.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        // resultDate is an epoch time in milliseconds: the date queries in this class divide it by
        // 1000 before handing it to SQLite's 'unixepoch' modifier.
        statement.bindLong(2, entity.getResultDate());
        statement.bindLong(3, entity.getTries());
        statement.bindLong(4, entity.getMaxTries());
        if (entity.getWord() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWord());
        }
        if (entity.getAttempts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAttempts());
        }
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp = entity.getSuccess() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getWordServerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWordServerId());
        }
        statement.bindLong(9, entity.getTimeSpent());
        final int _tmp_1 = entity.getUploaded() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getLang() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLang());
        }
      }
    };
    this.__updateAdapterOfDailyResultLocalDataModel = new EntityDeletionOrUpdateAdapter<DailyResultLocalDataModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column, uid included, is overwritten from the entity, and the row to change is
        // chosen by the twelfth placeholder.
        return "UPDATE OR ABORT `daily_result` SET `uid` = ?,`resultDate` = ?,`tries` = ?,`maxTries` = ?,`word` = ?,`attempts` = ?,`success` = ?,`wordServerId` = ?,`timeSpent` = ?,`uploaded` = ?,`lang` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyResultLocalDataModel entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        statement.bindLong(2, entity.getResultDate());
        statement.bindLong(3, entity.getTries());
        statement.bindLong(4, entity.getMaxTries());
        if (entity.getWord() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWord());
        }
        if (entity.getAttempts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAttempts());
        }
        final int _tmp = entity.getSuccess() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getWordServerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWordServerId());
        }
        statement.bindLong(9, entity.getTimeSpent());
        final int _tmp_1 = entity.getUploaded() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getLang() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLang());
        }
        // The WHERE key is bound from uid again; when uid is null the condition becomes uid =
        // NULL, which is never true in SQL, so no row is updated and no error is raised.
        if (entity.getUid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE treats % and _ in the argument as wildcards and, in SQLite's default configuration,
        // compares ASCII letters case-insensitively, so "Pomme" also removes a row stored as
        // "POMME".
        final String _query = "DELETE FROM daily_result WHERE word LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both sides are reduced to a UTC date string before comparing, so time of day is ignored.
        // Example: argument 86400000 gives 1970-01-02, and a stored resultDate of 90000000 (90000
        // s, 01:00 UTC on that day) also gives 1970-01-02 and is deleted. Without a 'localtime'
        // modifier the day boundary is midnight UTC, not the device's local midnight.
        final String _query = "DELETE FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date(? / 1000, 'unixepoch')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDuplicates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // For each (word, lang) group the subquery keeps only the smallest uid; every other row is
        // deleted. Example: rows with uid 3 and 7 both holding word "ARBRE" and lang "fr" leave
        // uid 3 and remove uid 7.
        final String _query = "DELETE FROM daily_result WHERE uid NOT IN (SELECT MIN(uid) FROM daily_result GROUP BY word, lang)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM `daily_result`";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DailyResultLocalDataModel dailyResults) {
    // Throws if the calling thread is already inside a suspending transaction, where a blocking
    // call like this one must not run.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; setTransactionSuccessful is reached only if the
    // insert does not throw, and endTransaction in the finally block then commits or rolls back.
    __db.beginTransaction();
    try {
      // A conflicting row makes this call throw under OR ABORT, which skips
      // setTransactionSuccessful so the transaction is rolled back.
      __insertionAdapterOfDailyResultLocalDataModel.insert(dailyResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DailyResultLocalDataModel dailyResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the UPDATE for this one entity; the number of changed rows is not passed back, so
      // an update whose uid matches no row completes silently.
      __updateAdapterOfDailyResultLocalDataModel.handle(dailyResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String word) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and handed back in the outer finally block,
    // so it is returned to the pool even when binding succeeds but the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null word is bound as NULL; `word LIKE NULL` is never true, so nothing is deleted in that
    // case.
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is ignored; the transaction commits whether zero or many rows
        // matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByDate(final long givenDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    int _argIndex = 1;
    // givenDate is epoch milliseconds; only its UTC calendar day matters to the query.
    _stmt.bindLong(_argIndex, givenDate);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public void deleteDuplicates() {
    __db.assertNotSuspendingTransaction();
    // This statement takes no arguments, so it is executed right after acquiring it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicates.acquire();
    try {
      __db.beginTransaction();
      try {
        // The grouping subquery and the delete run as one SQL statement inside the transaction, so
        // the set of kept uids cannot change between reading and deleting.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDuplicates.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears the table in one statement; the change is committed only once
        // setTransactionSuccessful has been called and endTransaction runs.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DailyResultLocalDataModel> findAll() {
    // Every column is listed with an alias in a fixed order, so the cursor positions 0 to 10 are
    // known in advance and the loop reads by index instead of looking up column names.
    final String _sql = "SELECT `daily_result`.`uid` AS `uid`, `daily_result`.`resultDate` AS `resultDate`, `daily_result`.`tries` AS `tries`, `daily_result`.`maxTries` AS `maxTries`, `daily_result`.`word` AS `word`, `daily_result`.`attempts` AS `attempts`, `daily_result`.`success` AS `success`, `daily_result`.`wordServerId` AS `wordServerId`, `daily_result`.`timeSpent` AS `timeSpent`, `daily_result`.`uploaded` AS `uploaded`, `daily_result`.`lang` AS `lang` FROM daily_result";
    // Takes a query object from Room's pool with zero bind arguments; it is given back with
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and null means no cancellation signal
    // is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<DailyResultLocalDataModel> _result = new ArrayList<DailyResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        // uid is a nullable Integer, so isNull is checked first; getInt alone would turn a NULL
        // into 0.
        if (_cursor.isNull(0)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(0);
        }
        final long _tmpResultDate;
        // Primitive fields are read without a null check; a NULL stored in these columns would
        // come back as 0.
        _tmpResultDate = _cursor.getLong(1);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(2);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(3);
        final String _tmpWord;
        if (_cursor.isNull(4)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(4);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(5)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(5);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(6);
        // Any nonzero stored value is read as true, matching the 1/0 encoding used when binding.
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(7)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(7);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(8);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(9);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(10)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(10);
        }
        // Arguments must stay in the model constructor's order; they follow the same column order
        // as the INSERT.
        final DailyResultLocalDataModel _item = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyResultLocalDataModel> findAllByLanguage(final String language) {
    // SELECT * leaves column order to the table definition, so the loop below finds each column by
    // name rather than by position.
    final String _sql = "SELECT * FROM daily_result WHERE lang LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language binds NULL and matches no rows; otherwise LIKE applies, so wildcards in the
    // argument are honoured and ASCII case is ignored.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the named column is absent from the result, instead of
      // returning -1 and reading a wrong column later.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfWordServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordServerId");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      // Presized to the matching row count; no match yields an empty list.
      final List<DailyResultLocalDataModel> _result = new ArrayList<DailyResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(_cursorIndexOfResultDate);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(_cursorIndexOfMaxTries);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(_cursorIndexOfAttempts)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(_cursorIndexOfAttempts);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(_cursorIndexOfWordServerId)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(_cursorIndexOfWordServerId);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final DailyResultLocalDataModel _item = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DailyResultLocalDataModel findDailyResultByDate() {
    // Selects rows whose UTC date equals today's UTC date from date('now'); it takes no argument.
    // With LIMIT 1 and no ORDER BY, which row comes back when several share today's date is not
    // fixed by the query.
    final String _sql = "SELECT `daily_result`.`uid` AS `uid`, `daily_result`.`resultDate` AS `resultDate`, `daily_result`.`tries` AS `tries`, `daily_result`.`maxTries` AS `maxTries`, `daily_result`.`word` AS `word`, `daily_result`.`attempts` AS `attempts`, `daily_result`.`success` AS `success`, `daily_result`.`wordServerId` AS `wordServerId`, `daily_result`.`timeSpent` AS `timeSpent`, `daily_result`.`uploaded` AS `uploaded`, `daily_result`.`lang` AS `lang` FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date('now') LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DailyResultLocalDataModel _result;
      // moveToFirst returns false on an empty result, in which case the method returns null rather
      // than an empty object.
      if (_cursor.moveToFirst()) {
        final Integer _tmpUid;
        if (_cursor.isNull(0)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(0);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(1);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(2);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(3);
        final String _tmpWord;
        if (_cursor.isNull(4)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(4);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(5)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(5);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(6);
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(7)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(7);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(8);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(9);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(10)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(10);
        }
        // Built only from the first row; any further rows in the cursor are not read.
        _result = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyResultLocalDataModel> findDailyResultsByDate(final long givenDate) {
    // Same UTC-day comparison as the delete by date: time of day in both the stored value and the
    // millisecond argument is ignored.
    final String _sql = "SELECT * FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date(? / 1000, 'unixepoch')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The millisecond argument is bound as a long and divided by 1000 inside SQLite, so seconds
    // would be misread as a date near 1970.
    _statement.bindLong(_argIndex, givenDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfWordServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordServerId");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      // Returns every row from that UTC day, in whatever order SQLite yields them; an empty list
      // when none match.
      final List<DailyResultLocalDataModel> _result = new ArrayList<DailyResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(_cursorIndexOfResultDate);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(_cursorIndexOfMaxTries);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(_cursorIndexOfAttempts)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(_cursorIndexOfAttempts);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(_cursorIndexOfWordServerId)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(_cursorIndexOfWordServerId);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final DailyResultLocalDataModel _item = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyResultLocalDataModel> findDailyResult(final String word) {
    // Matches word by LIKE, so the result can hold several rows: ASCII case differences and any %
    // or _ in the argument widen the match.
    final String _sql = "SELECT * FROM daily_result WHERE word LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word binds NULL, which LIKE never matches, giving an empty list.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfWordServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordServerId");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      // Each matching row becomes one model object, even if several share the same word and lang.
      final List<DailyResultLocalDataModel> _result = new ArrayList<DailyResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(_cursorIndexOfResultDate);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(_cursorIndexOfMaxTries);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(_cursorIndexOfAttempts)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(_cursorIndexOfAttempts);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(_cursorIndexOfWordServerId)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(_cursorIndexOfWordServerId);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final DailyResultLocalDataModel _item = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DailyResultLocalDataModel findDailyResultByWordId(final String wordId) {
    // wordServerId is compared with LIKE and at most one row is returned; wildcards in wordId can
    // match several ids, and which one is kept is not fixed by the query.
    final String _sql = "SELECT * FROM daily_result WHERE wordServerId LIKE ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null wordId binds NULL, matches nothing and leads to a null result.
    if (wordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfWordServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordServerId");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final DailyResultLocalDataModel _result;
      // An empty cursor yields null; callers must handle the absent case.
      if (_cursor.moveToFirst()) {
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(_cursorIndexOfResultDate);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(_cursorIndexOfMaxTries);
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpAttempts;
        if (_cursor.isNull(_cursorIndexOfAttempts)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(_cursorIndexOfAttempts);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        _tmpSuccess = _tmp != 0;
        final String _tmpWordServerId;
        if (_cursor.isNull(_cursorIndexOfWordServerId)) {
          _tmpWordServerId = null;
        } else {
          _tmpWordServerId = _cursor.getString(_cursorIndexOfWordServerId);
        }
        final long _tmpTimeSpent;
        _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _result = new DailyResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpWordServerId,_tmpTimeSpent,_tmpUploaded,_tmpLang);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed: every field maps directly to a SQLite integer or
  // text column, with booleans stored as 0 or 1.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
