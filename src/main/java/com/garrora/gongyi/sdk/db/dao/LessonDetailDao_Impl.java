/*
 * Persists and loads LessonDetailBean rows in the ai_lesson_detail_bean table through Room. The
 * constructor builds one insertion adapter whose SQL and bind order map 21 bean fields to columns.
 * saveOrUpdateLessonDetail runs that adapter inside a transaction, and queryLessonDetail reads the
 * same columns back by name into a new bean. Each public method suspends: it returns an object to
 * the coroutine machinery and delivers its result through the given Continuation. The bean's data
 * list is neither written nor read here.
 */
package com.garrora.gongyi.sdk.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrora.gongyi.sdk.db.entity.LessonDetailBean;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LessonDetailDao_Impl implements LessonDetailDao {
  /**
   * Database that every method runs against for statements, transactions and cursors.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared INSERT and is reused across calls to saveOrUpdateLessonDetail.
   */
  private final EntityInsertionAdapter<LessonDetailBean> __insertionAdapterOfLessonDetailBean;

  public LessonDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonDetailBean = new EntityInsertionAdapter<LessonDetailBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that hits an existing key or unique constraint into a
        // replacement of the old row, so saving the same lesson again updates it instead of
        // failing. The 21 placeholders match the bind indexes below, in the same order.
        return "INSERT OR REPLACE INTO `ai_lesson_detail_bean` (`taskId_userId`,`user_id`,`taskId`,`article_Id`,`article_title`,`book_id`,`book_title`,`book_type`,`grade`,`task_type`,`progress`,`currentPosition`,`pronScore`,`contScore`,`completeScore`,`comprehensiveScore`,`errorWordNum`,`tipNum`,`remmberTime`,`gsonData`,`totalAudio_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonDetailBean value) {
        if (value.taskId_userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId_userId);
        }
        if (value.user_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.user_id);
        }
        if (value.taskId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskId);
        }
        // int fields go through bindLong, and widening an int to long loses nothing.
        stmt.bindLong(4, value.article_Id);
        if (value.article_title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.article_title);
        }
        stmt.bindLong(6, value.book_id);
        if (value.book_title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.book_title);
        }
        stmt.bindLong(8, value.book_type);
        stmt.bindLong(9, value.grade);
        stmt.bindLong(10, value.task_type);
        stmt.bindLong(11, value.progress);
        stmt.bindLong(12, value.currentPosition);
        stmt.bindLong(13, value.pronScore);
        stmt.bindLong(14, value.contScore);
        stmt.bindLong(15, value.completeScore);
        stmt.bindLong(16, value.comprehensiveScore);
        stmt.bindLong(17, value.errorWordNum);
        stmt.bindLong(18, value.tipNum);
        stmt.bindLong(19, value.remmberTime);
        if (value.gsonData == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.gsonData);
        }
        if (value.totalAudio_url == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.totalAudio_url);
        }
      }
    };
  }

  @Override
  public Object saveOrUpdateLessonDetail(final LessonDetailBean lessonDetailBean,
      Continuation<? super Long> $completion) {
    // The true argument tells CoroutinesRoom the work is a transaction, so it is dispatched on the
    // database's transaction context before call runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the insert returns. An exception skips it,
          // so endTransaction in the finally block rolls the change back instead of committing it.
          long _result = __insertionAdapterOfLessonDetailBean.insertAndReturnId(lessonDetailBean);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveOrUpateAll(final LessonDetailBean lessonDetailBean, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
              @Override
              public Object invoke(Continuation<? super Unit> __cont) {
                // Passing this instance lets the default body call back into the methods
                // implemented here.
                return LessonDetailDao.DefaultImpls.saveOrUpateAll(LessonDetailDao_Impl.this, lessonDetailBean, __cont);
              }
            }, $completion);
  }

  @Override
  public Object queryLessonDetail(final String taskId, final String userId,
      Continuation<? super LessonDetailBean> $completion) {
    // In SQL an equality test against a bound NULL is never true. A null taskId or userId
    // therefore matches no row, and the result is null.
    final String _sql = "SELECT * FROM ai_lesson_detail_bean WHERE taskId = ? AND user_id = ? "
        + " LIMIT 1";
    // Taken from Room's statement pool with two argument slots. It is released in the finally
    // block below, after the cursor is done, and must not be bound again after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<LessonDetailBean>() {
      @Override
      public LessonDetailBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order that SELECT * returns does not
          // matter. A missing column throws instead of reading the wrong one.
          final int _cursorIndexOfTaskIdUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId_userId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_Id");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPosition");
          final int _cursorIndexOfPronScore = CursorUtil.getColumnIndexOrThrow(_cursor, "pronScore");
          final int _cursorIndexOfContScore = CursorUtil.getColumnIndexOrThrow(_cursor, "contScore");
          final int _cursorIndexOfCompleteScore = CursorUtil.getColumnIndexOrThrow(_cursor, "completeScore");
          final int _cursorIndexOfComprehensiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehensiveScore");
          final int _cursorIndexOfErrorWordNum = CursorUtil.getColumnIndexOrThrow(_cursor, "errorWordNum");
          final int _cursorIndexOfTipNum = CursorUtil.getColumnIndexOrThrow(_cursor, "tipNum");
          final int _cursorIndexOfRemmberTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remmberTime");
          final int _cursorIndexOfGsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "gsonData");
          final int _cursorIndexOfTotalAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAudio_url");
          final LessonDetailBean _result;
          // LIMIT 1 allows at most one row. moveToFirst is false on an empty result, which leads
          // to a null bean.
          if(_cursor.moveToFirst()) {
            _result = new LessonDetailBean();
            _result.taskId_userId = _cursor.getString(_cursorIndexOfTaskIdUserId);
            _result.user_id = _cursor.getString(_cursorIndexOfUserId);
            _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.article_Id = _cursor.getInt(_cursorIndexOfArticleId);
            _result.article_title = _cursor.getString(_cursorIndexOfArticleTitle);
            _result.book_id = _cursor.getInt(_cursorIndexOfBookId);
            _result.book_title = _cursor.getString(_cursorIndexOfBookTitle);
            _result.book_type = _cursor.getInt(_cursorIndexOfBookType);
            _result.grade = _cursor.getInt(_cursorIndexOfGrade);
            _result.task_type = _cursor.getInt(_cursorIndexOfTaskType);
            _result.progress = _cursor.getInt(_cursorIndexOfProgress);
            _result.currentPosition = _cursor.getInt(_cursorIndexOfCurrentPosition);
            _result.pronScore = _cursor.getInt(_cursorIndexOfPronScore);
            _result.contScore = _cursor.getInt(_cursorIndexOfContScore);
            _result.completeScore = _cursor.getInt(_cursorIndexOfCompleteScore);
            _result.comprehensiveScore = _cursor.getInt(_cursorIndexOfComprehensiveScore);
            _result.errorWordNum = _cursor.getInt(_cursorIndexOfErrorWordNum);
            _result.tipNum = _cursor.getInt(_cursorIndexOfTipNum);
            // remmberTime is the only column read with getLong; every other numeric column is read
            // as an int.
            _result.remmberTime = _cursor.getLong(_cursorIndexOfRemmberTime);
            _result.gsonData = _cursor.getString(_cursorIndexOfGsonData);
            _result.totalAudio_url = _cursor.getString(_cursorIndexOfTotalAudioUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled statement are given back even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
