/*
 * Maps MathResultLocalDataModel objects to and from rows of the math_result table through a Room
 * database handle. The constructor builds one insertion adapter that holds the INSERT text and
 * binds entity properties to its seven placeholders in a fixed order. insert runs that adapter
 * inside a transaction, and getAll reads every row back by fixed column position, so the column
 * list, the bind order and the constructor argument order must stay in step.
 */
package com.pribeza.sutom.data.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribeza.sutom.data.model.MathResultLocalDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MathResultDao_Impl implements MathResultDao {
  private final RoomDatabase __db;

  /**
   * Kept for the life of the DAO so the INSERT statement is reused by every call instead of being
   * rebuilt for each row.
   */
  private final EntityInsertionAdapter<MathResultLocalDataModel> __insertionAdapterOfMathResultLocalDataModel;

  public MathResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMathResultLocalDataModel = new EntityInsertionAdapter<MathResultLocalDataModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception and undo
        // only its own changes. The placeholders are filled 1 to 7 by bind below, in the order of
        // this column list.
        return "INSERT OR ABORT INTO `math_result` (`uid`,`expr`,`resultDate`,`tries`,`maxTries`,`attempts`,`success`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MathResultLocalDataModel entity) {
        // Placeholder indexes are one-based. A null uid is stored as SQL NULL, which leaves the
        // key value to the table definition.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        if (entity.getExpr() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getExpr());
        }
        statement.bindLong(3, entity.getResultDate());
        statement.bindLong(4, entity.getTries());
        statement.bindLong(5, entity.getMaxTries());
        if (entity.getAttempts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAttempts());
        }
        // SQLite has no boolean type, so success is stored as 1 for true and 0 for false, and
        // getAll reverses this with a non-zero test.
        final int _tmp = entity.getSuccess() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
  }

  @Override
  public void insert(final MathResultLocalDataModel mathResult) {
    // Rejects this blocking call when it is made from inside a suspending Room transaction, before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. Otherwise
      // endTransaction in finally rolls the insert back and the exception propagates.
      __insertionAdapterOfMathResultLocalDataModel.insert(mathResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MathResultLocalDataModel> getAll() {
    final String _sql = "SELECT `math_result`.`uid` AS `uid`, `math_result`.`expr` AS `expr`, `math_result`.`resultDate` AS `resultDate`, `math_result`.`tries` AS `tries`, `math_result`.`maxTries` AS `maxTries`, `math_result`.`attempts` AS `attempts`, `math_result`.`success` AS `success` FROM math_result";
    // Takes a pooled query object sized for zero bound arguments. It is handed back in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<MathResultLocalDataModel> _result = new ArrayList<MathResultLocalDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MathResultLocalDataModel _item;
        final Integer _tmpUid;
        // Indexes 0 to 6 follow the explicit SELECT list, so reordering that list means changing
        // every index here.
        if (_cursor.isNull(0)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(0);
        }
        final String _tmpExpr;
        if (_cursor.isNull(1)) {
          _tmpExpr = null;
        } else {
          _tmpExpr = _cursor.getString(1);
        }
        final long _tmpResultDate;
        _tmpResultDate = _cursor.getLong(2);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(3);
        final int _tmpMaxTries;
        _tmpMaxTries = _cursor.getInt(4);
        final String _tmpAttempts;
        if (_cursor.isNull(5)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getString(5);
        }
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(6);
        // Any non-zero stored value reads as true, for example 1 or 2, and only 0 reads as false.
        _tmpSuccess = _tmp != 0;
        _item = new MathResultLocalDataModel(_tmpUid,_tmpExpr,_tmpResultDate,_tmpTries,_tmpMaxTries,_tmpAttempts,_tmpSuccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to a number or a String without a type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
