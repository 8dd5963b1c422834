/*
 * Shows a lesson's reading items in a list where each row can play its source audio, record the
 * learner reading its text for offline speech evaluation, and replay that recording. bundleData
 * reads the arguments, builds the footers, creates the player, registers the evaluation listener
 * and then requests the lesson detail. observe pushes the loaded detail into the adapter and host
 * activity. Play and record state lives on the LessonContent items themselves, and every row is
 * cleared before one is marked, so one row shows as active at a time. Evaluation callbacks act on
 * the row held in curRecPosition.
 */
package com.garrora.gongyi.model.detail.ui.learn

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.gongyi.model.detail.R
import com.garrora.gongyi.model.detail.databinding.XwdetailModelAiLessonReadFragmentBinding
import com.garrora.gongyi.model.detail.widget.NoResultView
import com.garrora.gongyi.model.detail.widget.ReadResultView
import com.garrora.gongyi.sdk.ailab.AiLabUtils
import com.garrora.gongyi.sdk.ailab.AilabResultListener
import com.garrora.gongyi.sdk.common.util.storage.StorageType
import com.garrora.gongyi.sdk.common.util.storage.StorageUtil
import com.garrora.gongyi.sdk.common.util.string.MD5
import com.garrora.gongyi.sdk.db.entity.LessonContent
import com.garrora.gongyi.sdk.db.entity.LessonDetailBean
import com.garrora.gongyi.sdk.per.PermissionListener
import com.garrora.gongyi.sdk.per.PermissionUtil
import com.garrora.gongyi.sdk.playerbase.AVPlayer
import com.garrora.gongyi.sdk.playerbase.entity.DataSource
import com.garrora.gongyi.sdk.playerbase.event.OnErrorEventListener
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener
import com.garrora.gongyi.work.base.component.BaseFragment
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.decoration.TalLayoutManager
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemChildClickListener
import java.io.File

class LessonReadFragment : BaseFragment<ReadListViewModel>() {
    /**
     * Created in initFragmentView, so callbacks that touch it must not run before the view is
     * built.
     */
    lateinit var mAdapter: LessonReadAdapter
    /**
     * Read from the "taskId" argument, defaulting to 0; used for loading, retrying, result
     * navigation and progress uploads.
     */
    var taskId = 0
    private lateinit var mReadResultView: ReadResultView
    private lateinit var mNoResultView: NoResultView
    /**
     * A nonzero grade enables both footers: the no-result footer at load and the result footer on
     * completion.
     */
    var grade = 0
    lateinit var mView: XwdetailModelAiLessonReadFragmentBinding
    lateinit var avPlayer: AVPlayer
    /**
     * Set by playAudio to the row whose source audio was last toggled; starts at -1.
     */
    var curPlayPostion = -1
    /**
     * Row under evaluation, or -1 when none; evaluation callbacks arriving while it is -1 are
     * ignored.
     */
    var curRecPosition = -1
    /**
     * Six score slots, replaced from the view model on every progress update and handed to the
     * result footer.
     */
    var mResultScore = IntArray(6)
    /**
     * On event code -99016 every row's source-audio flag is cleared and the list redrawn.
     */
    var onPlayerEventListener = OnPlayerEventListener { eventCode, bundle ->
        if (eventCode == -99016) {
            resetPlayState()
            mAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Any playback error clears the playing flags so no row is left showing as playing.
     */
    val onErrorPlayEventListener = OnErrorEventListener {
        errorCode, bundle ->
        resetPlayState()
        mAdapter.notifyDataSetChanged()
    }
    /**
     * Registered with the AiLabUtils singleton in bundleData; each callback maps engine events
     * onto the row at curRecPosition.
     */
    val ailabResultListener= object : AilabResultListener{
        // Stamps startRecMills for the elapsed-time display, then clears every row's bottomStatus
        // and sets 1 on the recording row.
        override fun evalStart() {
            if (curRecPosition == -1) {
                return
            }
            mViewModel.startRecMills = System.currentTimeMillis()
            resetRecState()
            mAdapter.getItem(curRecPosition).bottomStatus = 1
            mAdapter.notifyDataSetChanged()
        }

        // Releasing curRecPosition here lets a later tap on the same row start a new recording
        // instead of being ignored.
        override fun evalError(code: Int, message: String) {
            showToastMsg(message)
            resetRecState()
            mAdapter.notifyDataSetChanged()
            curRecPosition = -1
            hideLoadingDialog()
        }

        // The loading dialog covers engine initialisation until evalInitSuccess or evalError hides
        // it.
        override fun evalInit() {
            showLoadingDialog()
        }

        override fun evalInitSuccess() {
            hideLoadingDialog()
        }

        // Elapsed time is now minus startRecMills; a start at 1000 ms and a callback at 3500 ms
        // shows 2500 ms.
        override fun evalVolumeChange(volume: Int) {
            mAdapter.updateVolume(volume)
            mAdapter.updateRecordTime(System.currentTimeMillis() - mViewModel.startRecMills)
        }

        // Partial results are scored by the view model against the task type and row so the
        // adapter can show them live.
        override fun onAssessPartialResults(result: String) {
            if (curRecPosition == -1) {
                return
            }
            val taskType =
                mViewModel.lessonDetail.value!!.task_type
            val lessonContent = mAdapter.getItem(curRecPosition)
            mAdapter.setEvaluationResult(
                mViewModel.onAssessPartialResults(
                    taskType,
                    lessonContent,
                    result
                )
            )
        }

        // The view model stores the final score on the item first, so the progress upload,
        // database update and score display below all see it.
        override fun onAssessResults(result: String, wavPath: String) {
            if (curRecPosition == -1) {
                return
            }
            mViewModel.onAiLabResult(
                mAdapter.getItem(curRecPosition),
                curRecPosition,
                result,
                wavPath
            )
            updateProgressAndFootView(true)
            mViewModel.updateDbLessonDetail()
            mAdapter.setEvaluationScore(
                mAdapter.getItem(curRecPosition).score
            )
            resetRecState()
            // Keeps the recording path on the item so playMyRec can replay it.
            mAdapter.getItem(curRecPosition).audioLocalPath = AiLabUtils.getInstance().getRecordPath()
            mAdapter.notifyDataSetChanged()
            // Cleared last because the getItem calls above still need the index.
            curRecPosition = -1
        }
    }

    /**
     * Builds the binding and an adapter over an empty list; rows arrive later through observe.
     */
    override fun initFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = XwdetailModelAiLessonReadFragmentBinding.inflate(inflater,container,false)
        val arrayList: List<LessonContent?> = ArrayList()
        mAdapter = LessonReadAdapter(arrayList)
        mAdapter.addChildClickViewIds(
            R.id.iv_play_org_audio,
            R.id.iv_record,
            R.id.wave_view,
            R.id.iv_play_audio
        )
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val item = mAdapter.getItem(position)
                when (view.id) {
                    // Rows with a null or empty AudioUrl only show a toast.
                    R.id.iv_play_org_audio -> if (item.AudioUrl == null || item.AudioUrl
                            ?.isEmpty() == true
                    ) {
                        showToastMsg("没有音频地址")
                        return
                    } else {
                        playAudio(position, item)
                    }

                    // Playback is stopped and flags cleared before recording so the player and
                    // recorder do not run together.
                    R.id.iv_record -> {
                        resetPlayState()
                        avPlayer.stop()
                        mAdapter.notifyDataSetChanged()
                        startRecAudio(position, item)
                    }

                    // Tapping the waveform stops the evaluation engine.
                    R.id.wave_view -> AiLabUtils.getInstance().stopAilab()
                    R.id.iv_play_audio -> playMyRec(item)
                }
            }
        })
        mView.recyclerView .setLayoutManager(TalLayoutManager(getMContext(), 1))
        mView.recyclerView .setHasFixedSize(true)
        emptyLayoutListener = RyEmptyLayout(getMContext(), mAdapter, mView.recyclerView )
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener {
            mViewModel.getReadDetail(
                taskId
            )
        }
        mView.recyclerView .setAdapter(mAdapter)

        mNoResultView = NoResultView()
        mReadResultView = ReadResultView()
        return mView.root
    }

    /**
     * Does nothing unless a file exists at audioLocalPath; it leaves the isOriginPlaying flags
     * untouched.
     */
    fun playMyRec(item: LessonContent) {
        val targetFile = File(item.audioLocalPath)
        if (!targetFile.exists()) {
            return
        }
        avPlayer.stop()
        val source = DataSource(item.audioLocalPath)
        avPlayer.setDataSource(source)
        avPlayer.start()
    }

    override fun viewModelClass(): Class<ReadListViewModel> {
        return ReadListViewModel::class.java
    }

    /**
     * Needs mView and both result views from initFragmentView; the player is created before its
     * listeners are set, and loading is requested last so the observer finds everything ready.
     */
    override fun bundleData(savedInstanceState: Bundle?) {
        val arguments = arguments
        taskId = arguments?.getInt("taskId", 0) ?: 0
        grade = arguments?.getInt("grade", 0)?:0
        val footView = mNoResultView.createView(getMContext(), mView.recyclerView )
        footView.findViewById<LinearLayout>(R.id.ll_learn_other).setOnClickListener { 
            studyOtherCourse()
        }
        mResultFootView = mReadResultView.createView(getMContext(), mView.recyclerView )
        mResultFootView.findViewById<View>(R.id.rl_learn_other)
            .setOnClickListener { studyOtherCourse() }
        mResultFootView.findViewById<View>(R.id.rl_lool_all_result).setOnClickListener {
            ARouter.getInstance()
                .build("/detial/lessonresult")
                .withInt("taskId", taskId)
                .navigation(getMContext())
        }
        // Without a grade no footer is attached at load.
        if (grade != 0) mAdapter.setFooterView(footView)
        mAdapter.setmGrade(grade)
        avPlayer = AVPlayer(0)
        avPlayer.setOnPlayerEventListener(onPlayerEventListener)
        avPlayer.setOnErrorEventListener(onErrorPlayEventListener)
        AiLabUtils.getInstance().setAiLibListener(ailabResultListener)
        mViewModel.getReadDetail(taskId)
    }

    /**
     * Built in bundleData, attached only once progress reaches 100 with a nonzero grade.
     */
    private lateinit var mResultFootView: View

    /**
     * 播放原音
     */
    private fun playAudio(position: Int, lessonContent: LessonContent) {
        val playing = lessonContent.isOriginPlaying
        resetPlayState()
        curPlayPostion = position
        if (playing) {
            avPlayer.stop()
        } else {
            lessonContent.isOriginPlaying = true
            val source = DataSource(lessonContent.AudioUrl)
            avPlayer.setDataSource(source)
            avPlayer.start()
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun resetPlayState() {
        val lessonContents = mAdapter.getData()
        for (content in lessonContents) {
            content.isOriginPlaying = false
        }
    }

    /**
     * bottomStatus 0 is the idle state for every row.
     */
    private fun resetRecState() {
        val lessonContents = mAdapter.getData()
        for (content in lessonContents) {
            content.bottomStatus = 0
        }
    }

    /**
     * 录音
     */
    private fun startRecAudio(newPlayPosition: Int, item: LessonContent) {
        if (curRecPosition == newPlayPosition) {
            return
        }
        PermissionUtil.checkRecordPermission(getActivity(),
            "录音权限,开启后才能使用AI老师普通话的录制音频功能，获取普通话评分",
            object : PermissionListener {
                override fun permisstionGrant() {
                    curRecPosition = newPlayPosition
                    val layoutManager = mView.recyclerView.getLayoutManager()
                    mAdapter.setCurRecView(layoutManager?.findViewByPosition(newPlayPosition))
                    val filename = UserPreHelper.instance.userInfo?.id.toString() + "_" + MD5.getStringMD5(item.AudioUrl + "+" + item.Text)
                    val file = File(StorageUtil.getDirectoryByDirType(StorageType.READ_AUDIO) + filename + ".wav")
                    if (file.exists()) file.delete()
                    AiLabUtils.getInstance()
                        .startEvalOffline(item.Text, file.getAbsolutePath(), false)
                }
            })
    }

    /**
     * Releases the evaluation engine; nothing in this fragment's lifecycle calls it.
     */
    fun finish() {
        AiLabUtils.getInstance().releaseEngine()
    }

    /**
     * Stops evaluation whenever the fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        AiLabUtils.getInstance().stopAilab()
    }

    override fun onDestroy() {
        super.onDestroy()
        avPlayer.destroy()
    }

    /**
     * Each new detail replaces the list, sets both result views, and refreshes progress without
     * uploading.
     */
    override fun observe(savedInstanceState: Bundle?) {
        super.observe(savedInstanceState)
        mViewModel.lessonDetail.observe(this@LessonReadFragment,
            Observer<LessonDetailBean> { t ->
                mAdapter.setTaskTypeAndGrade(t.task_type, grade)
                mReadResultView.setData(t.article_title, t.task_type)
                mNoResultView.setData(t.task_type, t.article_title)
                mAdapter.setList(t.data as MutableList<LessonContent?>?)
                // task_type 1 selects the reading title, any other value the recitation title.
                if (getActivity() is LessonLearnActivity) {
                    (getActivity() as LessonLearnActivity).setTopTitle(if (t.task_type == 1) "课文朗读" else "课文背诵",
                    )
                    (getActivity() as LessonLearnActivity).showOrHideProgresbar(true)
                }
                updateProgressAndFootView(false)
            })
    }

    /**
     * 更新视图，学习进度
     */
    private fun updateProgressAndFootView(needUploadData: Boolean) {

        if (getActivity() is LessonLearnActivity) {
            (getActivity() as LessonLearnActivity).setCurProgress(mViewModel.lessonDetail
                .getValue()!!.progress)
        }
        if (mViewModel.lessonDetail.value == null) {
            return
        }
        val t: LessonDetailBean = mViewModel.lessonDetail.value!!
        mResultScore = mViewModel.getResultScroe()
        if (t.progress == 100) {
            //学习完成
            if (grade != 0) updateResultFootView(mResultScore)
            if (needUploadData) mViewModel.updateStudyOverview(
                t.completeScore,
                taskId,
                mViewModel.taskObj(t)
            )
        } else {
            //学习中
            if (needUploadData) mViewModel.updateUserLatelyTask(
                t.progress,
                taskId,
                mViewModel.taskObj(t)
            )
        }
    }

    /**
     * Replaces whichever footer is attached with the result footer.
     */
    private fun updateResultFootView(mResultScore: IntArray) {
        mReadResultView.setResultData(mResultScore, 1)
        mAdapter.setFooterView(mResultFootView)
    }

    /**
     * Opens the course list for the current book_id, passed as a string, then finishes the host
     * activity.
     */
    private fun studyOtherCourse() {
        ARouter.getInstance().build("/detail/allcourse").withString(
            "bookId",
            mViewModel.lessonDetail
                .getValue()!!.book_id.toString() + ""
        ).navigation(getMContext())
        if (getMContext() is Activity) (getMContext() as Activity).finish()
    }

    companion object {
        /**
         * Stores taskId and grade as arguments, which bundleData reads back under the same keys.
         */
        fun getInstance(taskId: Int, grade: Int): LessonReadFragment {
            val fragment = LessonReadFragment()
            val bundle = Bundle()
            bundle.putInt("taskId", taskId)
            bundle.putInt("grade", grade)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
