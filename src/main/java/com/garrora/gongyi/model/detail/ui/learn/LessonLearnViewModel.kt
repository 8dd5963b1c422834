/*
 * Loads the stored lesson record for a task and the current user from the local database on the IO
 * dispatcher. It parses the record's JSON into its content list and publishes it through LiveData.
 * getResultScroe then builds summary scores from that list.
 */
package com.garrora.gongyi.model.detail.ui.learn

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.db.XwDataBase
import com.garrora.gongyi.sdk.db.entity.LessonContent
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonLearnViewModel : BaseViewModel() {
    /**
     * Holds null when no row matches the task and user.
     */
    var lessonDetail = MutableLiveData<LessonDetailBean?>()

    fun queryLessonDetail(taskid: String) {
        launch {
            // Needs userInfo to be non-null, because the !! throws otherwise; a null user id is
            // replaced by "".
            val lessonDetailBean = withContext(Dispatchers.IO) {
                XwDataBase.get().getLessonDetailDao()
                    .queryLessonDetail(taskid, UserPreHelper.getInstance().userInfo!!.id ?: "")
            }
            // The safe calls skip parsing when no row was found.
            lessonDetailBean?.data = GsonUtil.GsonToType(
                lessonDetailBean?.gsonData,
                object : TypeToken<List<LessonContent>>() {}
            )
            lessonDetail.value = lessonDetailBean
        }
    }

    /**
     * 根据界面展示计算最后结果
     * [0]总分  [1]发音cspn [2]流利度cspn [3]完整度cspn [4]错词数 [5]学习耗时
     */
    fun getResultScroe(): IntArray {
        val result = IntArray(6)
        // A null or empty list returns six zeros, which also prevents division by a zero size.
        if (lessonDetail.value == null || lessonDetail.value?.data.isNullOrEmpty()) return result
        var totalPronScore = 0 //发音总分（界面展示，累加后*0.7
        var totalContScore = 0 //流利度总分（界面展示，累加后*0.2
        var totalCompleteScore = 0 //完整度系统总分（界面展示，累加后*0.1
        var totalRemberTime = 0L //单词朗读耗时（毫秒）
        var totalErrorWordCount = 0 //错词总数量
        val size: Int = lessonDetail.value!!.data!!.size
        for (i in 0 until size) {
            val data = lessonDetail.value!!.data!![i]
            //把界面展示的评测分数累加，算平均分
            totalPronScore += data.pronScore
            totalContScore += data.contScore
            totalCompleteScore += data.completeScore
            totalErrorWordCount += data.errorWordNum
            totalRemberTime += data.remberTime
            //未评分的句子按字数计入错词数
            if (data.score == 0) {
                // Trims characters up to space, then drops line breaks, tabs, full-width brackets,
                // commas and periods; "你好，世界。" counts as 4.
                val s = data.Text.trim { it <= ' ' }.replace("\n", "")
                    .replace("\t", "")
                    .replace("\r", "")
                    .replace("［", "")
                    .replace("］", "")
                    .replace("，", "")
                    .replace("。", "")
                totalErrorWordCount += s.length
            }
        }
        // Milliseconds truncate to whole seconds, e.g. 12999 gives 12.
        val totalScore = (totalRemberTime / 1000).toInt() //总花费时间(秒)
        // Each average uses integer division before weighting: sums 170, 150, 181 over 2 sentences
        // give 85, 75, 90, then 59.5 + 15 + 9 = 83.5, which rounds to 84.
        result[0] = Math.round(
            totalPronScore / size * 0.7 + totalContScore / size * 0.2
                    + totalCompleteScore / size * 0.1
        ).toInt() //总得分
        result[1] = totalPronScore / size //发音准确度
        result[2] = totalContScore / size //流利度
        result[3] = totalCompleteScore / size //完整度
        result[4] = totalErrorWordCount //错词数量
        result[5] = totalScore
        return result
    }
}
