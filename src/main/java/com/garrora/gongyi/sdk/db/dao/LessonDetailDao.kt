/*
 * Stores and reads LessonDetailBean rows. The save path copies a non-empty data list into gsonData
 * as JSON and then writes the bean with replace-on-conflict, all in one transaction.
 */
package com.garrora.gongyi.sdk.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean

@Dao
interface LessonDetailDao {
    /**
     *  @Transaction 在联多个表进行操作的时候最好加上，防止多表更新的时候，子表处于更新不完整的状态
     */
    @Transaction
    suspend fun queryLessonDetail(taskId: String, user_id: String): LessonDetailBean?

    @Transaction
    suspend fun saveOrUpateAll(lessonDetailBean: LessonDetailBean) {
        // 非空列表先序列化为 json 再一并保存
        lessonDetailBean.data?.let { list ->
            if (list.isNotEmpty()) {
                // A null or empty list leaves gsonData unchanged, so any JSON already on the bean
                // is saved as it is.
                lessonDetailBean.gsonData = GsonUtil.GsonString(list)
            }
        }
        saveOrUpdateLessonDetail(lessonDetailBean)
    }

    /**
     * REPLACE deletes any row with the same primary key and inserts this one, and the call returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOrUpdateLessonDetail(lessonDetailBean: LessonDetailBean): Long

}
