/*
 * Loads a lesson's sentence list, from the local database first and otherwise from the repository,
 * and publishes it through lessonDetail. It also turns speech-evaluation JSON into colored HTML
 * and per-sentence scores, totals those scores across the lesson, and serializes the lesson as
 * JSON. For each recording, onAssessPartialResults must run before onAiLabResult, because
 * onAiLabResult copies the resulSb and errorWordNum that the first call filled. getResultScroe
 * then writes the totals back into the published bean, and taskObj and updateDbLessonDetail read
 * that bean.
 */
package com.garrora.gongyi.model.detail.ui.learn

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.sdk.ailab.entity.TalQKResult
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.db.XwDataBase
import com.garrora.gongyi.sdk.db.entity.LessonContent
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.sdk.db.entity.WordPhoneScore
import com.garrora.gongyi.sdk.http.xwhttp.AiResult
import com.garrora.gongyi.work.base.component.BaseViewModel
import com.garrora.gongyi.work.base.sp.UserPreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ReadListViewModel : BaseViewModel() {

    /**
     * Count of characters scored below 70 in the latest onAssessPartialResults call. onAiLabResult
     * reads it; getResultScroe uses its own local of the same name.
     */
    var errorWordNum: Int = 0
    private val lessonListRepository by lazy { LessonListRepository() }
    /**
     * onAiLabResult subtracts this from the current time, so callers must set it when recording
     * starts. If it stays 0, the stored time is the full epoch milliseconds.
     */
    var startRecMills:Long = 0
    var lessonDetail = MutableLiveData<LessonDetailBean>()
    /**
     * One buffer reused for every sentence: it is cleared at the start of onAssessPartialResults
     * and copied into readText by onAiLabResult.
     */
    var resulSb = StringBuilder()

    /**
     * Always asks the repository and skips the cache and the loading view. It posts null when the
     * list is missing or empty, and the empty failure lambda ignores errors.
     */
    fun getDetailedTaskInfoByTaskId(task_id: Int) {
        launch(
            {
                val result: AiResult<LessonDetailBean> = lessonListRepository.getDetailedTaskInfoByTaskId(task_id)
                if (result.data?.data != null && result.data?.data!!.isNotEmpty()) {
                    lessonDetail.value = result.data
                } else {
                    lessonDetail.value = null
                }
            },//数据请求
            {})
    }

    fun getReadDetail(task_id: Int) {
        showLoadingView()
        launch(
            {
                var dbLessonDetail =
                    withContext(Dispatchers.IO) {
                        XwDataBase.get().lessonDetailDao.queryLessonDetail(
                            task_id.toString(),
                            UserPreHelper.getInstance().userInfo!!.id ?: ""
                        )
                    }
                // A cached row keeps its sentence list as JSON in gsonData, so that list is
                // decoded into data before publishing. return@launch then skips the network call.
                if (dbLessonDetail != null) {
                    dbLessonDetail.data =
                        GsonUtil.GsonToType<List<LessonContent>>(
                            dbLessonDetail.gsonData,
                            object : TypeToken<List<LessonContent>>() {}
                        )

                    lessonDetail.value = dbLessonDetail
                    return@launch
                }
                var lessonResult: AiResult<LessonDetailBean> = lessonListRepository.getDetailedTaskInfoByTaskId(task_id)

                if (lessonResult.data != null && lessonResult.data?.data != null && lessonResult.data?.data!!.isNotEmpty()) {
                    // Stamps the bean with user id, task id and the composite key before saving;
                    // for example, user "u7" and task 12 give "u7_12". The cache query above looks
                    // the row up by task id and user id.
                    withContext(Dispatchers.IO) {
                        lessonResult.data?.let {
                            it.user_id = UserPreHelper.getInstance().userInfo?.id ?: ""
                            it.taskId = task_id.toString()
                            it.taskId_userId = "${it.user_id}_$task_id"
                            XwDataBase.get().lessonDetailDao.saveOrUpateAll(it)
                        }
                    }
                    lessonDetail.value = lessonResult.data
                } else {
                    // A missing or empty list shows the empty view, while a request failure shows
                    // the error view instead.
                    showEmptyView()
                }
            },//数据请求
            { showErrorView(it.sMessage) })
    }

    /**
     * Words come from the snt_details of every sentence for a core_type ending in "pred.score", or
     * from words for "snt.score". Any other type leaves the list empty, so all text renders gray.
     * The pointer i advances only when the current word equals the current character; a
     * non-matching character is drawn gray and the pointer stays. For example, "天地" with 天=80 and
     * 地=50 gives 天 green and 地 red, with errorWordNum 1.
     */
    fun onAssessPartialResults(taskType: Int, item: LessonContent, result: String): String {
        resulSb.delete(0, resulSb.length)
        errorWordNum = 0
        val evalResult: TalQKResult = GsonUtil.GsonToBean<TalQKResult>(result, TalQKResult::class.java)
        evalResult.newAllWords = ArrayList()
        if (evalResult.data == null) {
            // Returns the raw text with no HTML; the buffer and counter are already reset.
            return item.Text
        }
        if (evalResult.data.core_type.endsWith("pred.score")) {
            if (evalResult.data == null || evalResult.data.sentences == null) {
                return item.Text
            }
            for (sentence in evalResult.data.sentences) {
                if (sentence.snt_details == null || sentence.snt_details
                        .isEmpty()
                ) {
                    continue
                }
                evalResult.newAllWords.addAll(sentence.snt_details)
            }
        } else if (evalResult.data.core_type.endsWith("snt.score")) {
            if (evalResult.data == null || evalResult.data.words == null) {
                return item.Text
            }
            evalResult.newAllWords.addAll(evalResult.data.words)
        }
        var i = 0
        val textSpan =
            item.Text.toCharArray()
        for (cha in textSpan) {
            if (i < evalResult.newAllWords.size) {
                val wordBean = evalResult.newAllWords[i]
                if (TextUtils.equals(wordBean.word, cha.toString())) {
                    i++
                    if (wordBean.score.toInt() >= 70) {
                        resulSb.append("<font color='#1A9D00'}>$cha</font>")
                        continue
                    }
                    if (wordBean.score.toInt() > 0) {
                        errorWordNum++
                        resulSb.append("<font color='#FC3E2D'}>$cha</font>")
                        continue
                    }
                    errorWordNum++
                    resulSb.append("<font color='#333333'>$cha</font>")
                    continue
                }
            }
            // Only a "\r" that was not consumed as a word becomes a line break.
            if (TextUtils.equals("\r", cha.toString())) {
                resulSb.append("<br>")
            } else {
                resulSb.append("<font color='#333333'>$cha</font>")
            }
        }
        return resulSb.toString()
    }


    /**
     * Marks the sentence as recorded before parsing. If data is null, it returns before the scores
     * and the lesson progress are updated.
     */
    fun onAiLabResult(lessonItem: LessonContent, curRecPosition: Int, result: String, wavPath:String) {
        lessonItem.isRecCompleted = true
        val evalResult: TalQKResult = GsonUtil.GsonToBean<TalQKResult>(result, TalQKResult::class.java)
        if (evalResult.data == null) {
            return
        }
        lessonItem.completeScore = evalResult.data.total_score
        // Both completeness and fluency take total_score.
        lessonItem.contScore = evalResult.data.total_score
        lessonItem.pronScore = evalResult.data.pron_score
        // These two values come from the last onAssessPartialResults call, not from this result.
        lessonItem.readText = resulSb.toString()
        lessonItem.errorWordNum = errorWordNum
        lessonItem.remberTime = System.currentTimeMillis()-startRecMills
        if (evalResult.data.core_type.endsWith("pred.score")) {
            if (evalResult.data != null && evalResult.data.sentences != null) {
                val phoneScores: MutableList<WordPhoneScore> = mutableListOf()
                val sentences: List<TalQKResult.DataBean.SentencesBean> =evalResult.data.sentences
                for (sentencesBean in sentences) {
                    if (sentencesBean.snt_details != null && sentencesBean.snt_details.size > 0) {
                        for (wordsBean in sentencesBean.snt_details) {
                            phoneScores.add(WordPhoneScore(wordsBean.word, wordsBean.score))
                        }
                    }
                }
                lessonItem.mResultScores = phoneScores
            }
        } else if (evalResult.data.core_type.endsWith("snt.score")) {
            if (evalResult.data != null && evalResult.data.words != null) {
                val phoneScores:MutableList<WordPhoneScore>  =  mutableListOf()

                for (wordBean in evalResult.data.words) {
                    phoneScores.add(WordPhoneScore(wordBean.word, wordBean.score))
                }
                lessonItem.mResultScores = phoneScores
            }
        }

        // Progress is completed sentences over total, times 100, truncated; for example, 3 of 8
        // gives 37.5, which becomes 37. The float divisor avoids integer division yielding 0.
        lessonDetail.value?.run {
            this.currentPosition = curRecPosition
            val totalNum = this.data.size
            val curProgressNum = this.data.filter {
                it.isRecCompleted
            }.size
            this.progress = (curProgressNum / (totalNum * 1f) * 100).toInt()
        }
    }

    /**
     * Returns [weighted score, pron avg, fluency avg, completeness avg, total wrong characters,
     * seconds]. A null or empty list returns six zeros and leaves the bean untouched.
     */
    fun getResultScroe(): IntArray {
        val result = IntArray(6)
        lessonDetail.value?.data?.let {
            if (it.isEmpty()) return result
            val allNum = it.size
            var readAllTime: Long = 0
            var pronScore = 0
            var contScore = 0
            var completeScore = 0
            var errorWordNum = 0
            for (data in it) {
                pronScore += data.pronScore
                contScore += data.contScore
                completeScore += data.completeScore
                errorWordNum += data.errorWordNum
                readAllTime += data.remberTime
                if (data.score == 0) {
                    // an unread sentence counts all its characters, without brackets and punctuation, as wrong
                    errorWordNum += data.Text.trim { c -> c <= ' ' }
                        .replace("\n", "")
                        .replace("\t", "")
                        .replace("\r", "")
                        .replace("\uff3b", "")
                        .replace("\uff3d", "")
                        .replace("\uff0c", "")
                        .replace("\u3002", "")
                        .length
                }
            }
            // Whole seconds, truncated; readAllTime itself stays in milliseconds.
            val realTime = (readAllTime/1000).toInt()
            // The averages use integer division; for example, a pron sum of 250 over 3 sentences
            // gives 83.
            pronScore/=allNum
            contScore/=allNum
            completeScore/=allNum
            // A 70/20/10 weighting, rounded; for example, pron 80, fluency 90 and completeness 70
            // give 56 + 18 + 7 = 81.
            result[0] = Math.round(0.7*pronScore+0.2*contScore+0.1*completeScore).toInt()
            result[1] = pronScore
            result[2] = contScore
            result[3] = completeScore
            result[4] = errorWordNum
            result[5] = realTime


            // Writes the totals into the bean for taskObj and for saving; remmberTime gets
            // milliseconds, not result[5].
            lessonDetail.value!!.let { it1 ->
                it1.comprehensiveScore = result[0]
                it1.pronScore = result[1]
                it1.contScore = result[2]
                it1.completeScore = result[3]
                it1.errorWordNum = result[4]
                it1.remmberTime = readAllTime
            }
        }
        return result
    }

    /**
     * Saves the current bean on the IO dispatcher; it does nothing when no lesson is loaded.
     */
    fun updateDbLessonDetail() {
        launch({
            withContext(Dispatchers.IO) {
                lessonDetail.value?.let {
                    XwDataBase.get().lessonDetailDao.saveOrUpateAll(it)
                }
            }
        })

    }

    /**
     * Passes no failure handler, so errors get no UI feedback here.
     */
    fun updateStudyOverview(averageScore:Int, task_id:Int, task_result:String) {
        launch({
            lessonListRepository.updateStudyOverview(averageScore,task_id,task_result)
        })
    }

    fun updateUserLatelyTask(task_progress:Int, task_id:Int, task_result:String) {
        launch({
            lessonListRepository.updateUserLatelyTask(task_progress,task_id,task_result)
        })
    }

    /**
     * org.json stores the array references, so the two arrays put into object0 before the loop
     * still appear filled in the output. completeIndexArray lists the indices of recorded
     * sentences as strings.
     */
    fun taskObj(lessonDetailBean: LessonDetailBean): String {
        var mCompleteIndexArray = JSONArray()
        var mArticleJSONArray = JSONArray()
        var object0 = JSONObject()
        try {
            object0.put("ArticleId", lessonDetailBean.article_Id)
            object0.put("ArticleTitle", lessonDetailBean.article_title)
            object0.put("BookId", lessonDetailBean.book_id)
            object0.put("BookTitle", lessonDetailBean.book_title)
            object0.put("BookType", lessonDetailBean.book_type)
            object0.put("Grade", lessonDetailBean.grade)
            object0.put("TaskId", lessonDetailBean.taskId)
            object0.put("TaskProgress", lessonDetailBean.progress)
            object0.put("TaskScore", lessonDetailBean.comprehensiveScore)
            object0.put("TaskType", lessonDetailBean.task_type)
            object0.put("completeIndexArray", mCompleteIndexArray)
            object0.put("totalAudio_url", lessonDetailBean.totalAudio_url)
            object0.put("contents", mArticleJSONArray)
            var curPosition = 0
            for (content in lessonDetailBean.data) {
                if (content.isRecCompleted) {
                    mCompleteIndexArray.put(curPosition.toString())
                }
                curPosition ++
                var textt = content.Text.replace("\t".toRegex(), "")
                var object1 = JSONObject()
                // Time, score averages, tipNum and error count are lesson-level totals repeated in
                // every sentence entry. Only AudioUrl, Text, total_score and SDKResult differ per
                // sentence.
                object1.put("reciteSeconds", lessonDetailBean.remmberTime / 1000)
                object1.put("fluency_score", lessonDetailBean.contScore)
                object1.put("integrity_score", lessonDetailBean.completeScore)
                object1.put("pron_score", lessonDetailBean.pronScore)
                object1.put("AudioUrl", content.AudioUrl)
                object1.put("Text", content.Text)
                object1.put("remindTime", lessonDetailBean.tipNum)
                object1.put("wrongWord", lessonDetailBean.errorWordNum)
                object1.put("total_score", content.score)
                var object2 = JSONArray()
                if (content.mResultScores != null) {
                    for (scoreRsp in content.mResultScores) {
                        val word: String = scoreRsp.word.orEmpty()
                        val score: Int? = scoreRsp.score
                        var object3 = JSONObject()
                        // The piece runs from the start of the remaining text through the first
                        // character of the match, so preceding characters join it. For example,
                        // "，天地" with word "天" gives "，天" and leaves "地". A word that is not found
                        // is used as-is and the text is left unchanged.
                        var beginIndex = textt.indexOf(word)
                        var middleStr: String
                        var lastStr = ""
                        if (beginIndex >= 0) {
                            middleStr = textt.substring(0, beginIndex + 1)
                            lastStr = textt.substring(beginIndex + 1)
                            // the next word is searched in the rest of the text only
                            textt = lastStr
                        } else {
                            middleStr = word
                        }
                        // When exactly one character remains after the match, it is appended; for
                        // example, "天。" with "天" gives "天。".
                        if (lastStr.length == 1) {
                            middleStr += lastStr
                        }
                        object3.put("chn_char", middleStr)
                        object3.put("score", score)
                        object3.put("char", middleStr)
                        object2.put(object3)
                    }
                }
                object1.put("SDKResult", object2)
                mArticleJSONArray.put(object1)
            }
            // On any exception the stack trace is printed and an empty string is returned.
            return object0.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
