/*
 * Declares the Room database for the three lesson entities at schema version 5. Its companion
 * builds a single instance the first time the companion is loaded, and callers reach lesson data
 * through get().lessonDetailDao.
 */
package com.garrora.gongyi.sdk.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garrora.gongyi.sdk.common.context.Applications
import com.garrora.gongyi.sdk.db.dao.LessonDetailDao
import com.garrora.gongyi.sdk.db.entity.LessonContent
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.sdk.db.entity.LessonSentenceContent

@Database(entities = [LessonDetailBean::class, LessonContent::class, LessonSentenceContent::class], version = 5)
abstract class XwDataBase : RoomDatabase() {

    abstract fun getLessonDetailDao(): LessonDetailDao
    val lessonDetailDao: LessonDetailDao @JvmName("lessonDetailDao") get() = getLessonDetailDao()

    companion object {
        private var database: XwDataBase

        // This runs on the first access to the companion, so Applications.context() must already
        // return a context by then.
        init {
            database = Room.databaseBuilder(
                Applications.context(),
                XwDataBase::class.java, "xw_database"
            ).build()
        }

        fun get(): XwDataBase {
            return database
        }
    }
}
