/*
 * Stores and reads PracticeResultLocalDataModel rows in the practice_result table through a Room
 * database handle. The constructor prepares four reusable statements: an insert adapter, an update
 * adapter that matches rows by uid, and two shared DELETE statements, one that removes repeated
 * word and language pairs and one that empties the table. Each write method runs its statement in
 * its own transaction. The three readers each run a query and rebuild one model per row. findAll
 * reads columns by fixed position, while findAllByLanguage and findPracticeResult use SELECT * and
 * look columns up by name.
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

import com.pribeza.sutom.data.model.PracticeResultLocalDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PracticeResultDao_Impl implements PracticeResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PracticeResultLocalDataModel> __insertionAdapterOfPracticeResultLocalDataModel;

  /**
   * Binds all nine columns plus the uid again for the WHERE clause, so one entity fills ten
   * placeholders.
   */
  private final EntityDeletionOrUpdateAdapter<PracticeResultLocalDataModel> __updateAdapterOfPracticeResultLocalDataModel;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so each use
   * must release what it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PracticeResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeResultLocalDataModel = new EntityInsertionAdapter<PracticeResultLocalDataModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception for this statement alone. The
        // nine placeholders follow this column list, and bind below must keep the same order.
        return "INSERT OR ABORT INTO `practice_result` (`uid`,`resultDate`,`tries`,`maxTries`,`word`,`attempts`,`success`,`difficulty`,`lang`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PracticeResultLocalDataModel entity) {
        // A null uid is bound as SQL NULL, which leaves the key value to the table definition.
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
        // success is stored as 1 or 0 because SQLite has no boolean type. The readers map any
        // non-zero value back to true.
        final int _tmp = entity.getSuccess() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getDifficulty());
        if (entity.getLang() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLang());
        }
      }
    };
    this.__updateAdapterOfPracticeResultLocalDataModel = new EntityDeletionOrUpdateAdapter<PracticeResultLocalDataModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The uid is both written and used as the match key. Since it is set to the value it is
        // matched on, the key never changes through this statement.
        return "UPDATE OR ABORT `practice_result` SET `uid` = ?,`resultDate` = ?,`tries` = ?,`maxTries` = ?,`word` = ?,`attempts` = ?,`success` = ?,`difficulty` = ?,`lang` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PracticeResultLocalDataModel entity) {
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
        statement.bindLong(8, entity.getDifficulty());
        if (entity.getLang() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLang());
        }
        // Placeholder 10 is the WHERE uid. If uid is null, uid = NULL is never true in SQL, so no
        // row is updated and no error is raised.
        if (entity.getUid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteDuplicates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps, for each distinct word and lang pair, only the row with the smallest uid. For
        // example, with uid 3 and 7 both holding word "ARBRE" and lang "fr", and uid 9 holding
        // "ARBRE" with "en", only uid 7 is deleted.
        final String _query = "DELETE FROM practice_result WHERE uid NOT IN (SELECT MIN(uid) FROM practice_result GROUP BY word, lang)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row but leaves the table and its schema in place.
        final String _query = "DELETE FROM `practice_result`";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PracticeResultLocalDataModel dailyResults) {
    // Refuses to run as a blocking call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so a throw from the insert skips setTransactionSuccessful and
      // endTransaction rolls it back.
      __insertionAdapterOfPracticeResultLocalDataModel.insert(dailyResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PracticeResultLocalDataModel dailyResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE. The affected-row count it returns is
      // ignored here, so updating a uid that has no row is silent.
      __updateAdapterOfPracticeResultLocalDataModel.handle(dailyResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDuplicates() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in the outer finally, so the statement
    // goes back to the shared slot even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicates.acquire();
    try {
      __db.beginTransaction();
      try {
        // No arguments are bound. The statement takes all of its input from the table itself.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing makes the cached statement available again for the next deleteDuplicates call.
      __preparedStmtOfDeleteDuplicates.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release nesting as deleteDuplicates, applied to the DELETE
    // that empties the table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // A failure here rolls back the whole delete, so the table is either emptied completely or
        // left unchanged.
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
  public List<PracticeResultLocalDataModel> findAll() {
    final String _sql = "SELECT `practice_result`.`uid` AS `uid`, `practice_result`.`resultDate` AS `resultDate`, `practice_result`.`tries` AS `tries`, `practice_result`.`maxTries` AS `maxTries`, `practice_result`.`word` AS `word`, `practice_result`.`attempts` AS `attempts`, `practice_result`.`success` AS `success`, `practice_result`.`difficulty` AS `difficulty`, `practice_result`.`lang` AS `lang` FROM practice_result";
    // Zero arguments, because this query binds nothing. The pooled object is released after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized from the cursor's row count. No rows gives an empty list rather than null.
      final List<PracticeResultLocalDataModel> _result = new ArrayList<PracticeResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PracticeResultLocalDataModel _item;
        final Integer _tmpUid;
        // Positions 0 to 8 follow the explicit SELECT list order, not the order in the insert
        // statement.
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
        // Any non-zero value gives true, for example 1 gives true and 0 gives false.
        _tmpSuccess = _tmp != 0;
        final int _tmpDifficulty;
        _tmpDifficulty = _cursor.getInt(7);
        final String _tmpLang;
        if (_cursor.isNull(8)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(8);
        }
        _item = new PracticeResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpDifficulty,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeResultLocalDataModel> findAllByLanguage(final String language) {
    // LIKE in SQLite ignores ASCII case by default, and % or _ inside the argument act as
    // wildcards. For example, "FR" matches rows stored as "fr".
    final String _sql = "SELECT * FROM practice_result WHERE lang LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes lang LIKE NULL evaluate to NULL for every row, so a null language returns
    // an empty list.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed order, so each index is looked up by name. A missing column throws
      // before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      // Rows are mapped with the name-based indexes above. This stays correct even if the table's
      // column order differs from the SELECT list in findAll.
      final List<PracticeResultLocalDataModel> _result = new ArrayList<PracticeResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PracticeResultLocalDataModel _item;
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
        final int _tmpDifficulty;
        _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item = new PracticeResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpDifficulty,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the one-argument query object to the pool, so it must follow the cursor
      // close and must not be used after.
      _statement.release();
    }
  }

  @Override
  public List<PracticeResultLocalDataModel> findPracticeResult(final String word) {
    // Same LIKE rules as findAllByLanguage. A case-insensitive or wildcard match can return
    // several rows, which is why the result is a list.
    final String _sql = "SELECT * FROM practice_result WHERE word LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word binds NULL, which matches no row, so the result is an empty list.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * is used. Each lookup throws if the
      // column is absent.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfResultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resultDate");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTries");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final List<PracticeResultLocalDataModel> _result = new ArrayList<PracticeResultLocalDataModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PracticeResultLocalDataModel _item;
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
        // Only 0 maps to false. Any other stored integer becomes true.
        _tmpSuccess = _tmp != 0;
        final int _tmpDifficulty;
        _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item = new PracticeResultLocalDataModel(_tmpUid,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpWord,_tmpAttempts,_tmpSuccess,_tmpDifficulty,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when mapping throws, and only then is the query object returned
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a number or a String without a
   * type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
