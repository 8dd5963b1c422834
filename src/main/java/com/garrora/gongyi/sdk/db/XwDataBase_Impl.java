/*
 * Builds the SQLite open helper for a one-table Room database at schema version 5, creating the
 * lesson detail table together with Room's master table. On open it stores the database and
 * initialises the invalidation tracker, which watches only that table. clearAllTables empties the
 * table in a transaction off the main thread. The DAO is created lazily, once per database
 * instance.
 */
package com.garrora.gongyi.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrora.gongyi.sdk.db.dao.LessonDetailDao;
import com.garrora.gongyi.sdk.db.dao.LessonDetailDao_Impl;

/**
 * Room implementation of XwDataBase (found by Room.databaseBuilder by its name): the schema of
 * ai_lesson_detail_bean, whose columns LessonDetailDao_Impl writes and reads.
 */
public final class XwDataBase_Impl extends XwDataBase {
    /**
     * Written into Room's master table when the tables are created. It is passed to RoomOpenHelper
     * as both the identity and the legacy hash, and is checked against the stored value on open.
     */
    private static final String IDENTITY_HASH = "xw_database_v5_ai_lesson_detail_bean";

    private volatile LessonDetailDao lessonDetailDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 5 is the schema version that RoomOpenHelper compares with the database file's
        // version to choose between creating and migrating.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // taskId_userId is the primary key and is NOT NULL, so each row needs a distinct
                // non-null value. Column names must match what LessonDetailDao_Impl binds and
                // reads.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ai_lesson_detail_bean` (`taskId_userId` TEXT NOT NULL, "
                        + "`user_id` TEXT, `taskId` TEXT, `article_Id` INTEGER NOT NULL, `article_title` TEXT, "
                        + "`book_id` INTEGER NOT NULL, `book_title` TEXT, `book_type` INTEGER NOT NULL, "
                        + "`grade` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, "
                        + "`currentPosition` INTEGER NOT NULL, `pronScore` INTEGER NOT NULL, "
                        + "`contScore` INTEGER NOT NULL, `completeScore` INTEGER NOT NULL, "
                        + "`comprehensiveScore` INTEGER NOT NULL, `errorWordNum` INTEGER NOT NULL, "
                        + "`tipNum` INTEGER NOT NULL, `remmberTime` INTEGER NOT NULL, `gsonData` TEXT, "
                        + "`totalAudio_url` TEXT, PRIMARY KEY(`taskId_userId`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The master table and its hash row are created in the same pass as the data
                // table, so a newly created file already carries the identity that is checked on
                // the next open.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the data table; Room's master table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `ai_lesson_detail_bean`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the opened database comes first so the Room base class works against it;
                // the tracker then sets itself up on the same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only ai_lesson_detail_bean is registered, so it is the only table observers can watch.
        return new InvalidationTracker(this, "ai_lesson_detail_bean");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, as Room requires for blocking database work.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block commits only when setTransactionSuccessful was
            // reached; if the delete throws, the transaction rolls back.
            beginTransaction();
            db.execSQL("DELETE FROM `ai_lesson_detail_bean`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public LessonDetailDao getLessonDetailDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads from each creating a DAO.
        if (lessonDetailDao == null) {
            synchronized (this) {
                if (lessonDetailDao == null) {
                    lessonDetailDao = new LessonDetailDao_Impl(this);
                }
            }
        }
        return lessonDetailDao;
    }
}
