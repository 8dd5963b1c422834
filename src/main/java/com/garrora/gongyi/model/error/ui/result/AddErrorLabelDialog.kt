/*
 * A bottom-sheet dialog for tagging a wrong question with grade, term, subject, mastery level,
 * error types and a note. It starts from the values passed to the constructor and fills gaps from
 * the stored user profile and the current month. The init block builds the views through onCreate,
 * then sizes the window to full width and 80% of the screen height, anchored at the bottom.
 * Mastery and error-type chips are added at runtime to constraint layouts and arranged by Flow
 * helpers; grade, term and subject are picked from bubble popups built the same way. Every choice
 * is written back into the constructor's var properties, and addErrorEvent reports the current
 * selection to analytics.
 */
package com.garrora.gongyi.model.error.ui.result

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.error.R
import com.garrora.gongyi.model.error.databinding.XwErraddQueLabelDialogBinding
import com.garrora.gongyi.model.error.entity.WrongLabel
import com.garrora.gongyi.sdk.common.ext.dpToPx
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.dog.base.BaseDialog
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.bubble.BubbleLayout
import com.garrora.gongyi.work.widget.bubble.BubblePopupWindow
import com.garrora.gongyi.work.widget.round.RoundTextView
import java.util.Calendar
import java.util.HashSet

//添加错题标签
class AddErrorLabelDialog(val mContext: Context,
                          val wrongLabel: WrongLabel,
                          var gradeId: Int = 0,
                          var gradeName: String,
                          var gradeUpOrDown: Int = 0,
                          var subject: Int = 0,
                          var underStandLevel: Int = 0,
                          var wrongTypes: HashSet<Int>,
                          var wrongReasonNote: String
) : BaseDialog(mContext, R.style.ActionSheetDialogStyle), View.OnClickListener {

    /**
     * Assigned in onCreate, which init calls, so the binding exists before any click handler or
     * addErrorEvent can touch it.
     */
    lateinit var mView: XwErraddQueLabelDialogBinding
    /**
     * Invoked on tvCancel only after the trimmed note and the grade label have been copied into
     * wrongReasonNote and gradeName; the dialog is then dismissed.
     */
    var cancelListener: View.OnClickListener? = null
    /**
     * On confirm this listener is the only thing that runs: the dialog neither dismisses itself
     * nor copies the note into wrongReasonNote on this path.
     */
    var confirmListener: View.OnClickListener? = null
    /**
     * Label text of the selected mastery level, sent as Mastery_degree by addErrorEvent; it stays
     * empty while no level id matches underStandLevel.
     */
    var underStandStr = ""

    init {
        // A window feature has to be requested before setContentView, which is why this comes
        // before onCreate.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        // This is the private onCreate below, not the Dialog lifecycle callback, so it runs here
        // once during construction.
        onCreate()
        window?.decorView?.setPadding(0, 0, 0, 0)
        val p: WindowManager.LayoutParams? = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000 px tall screen gives a 1600 px dialog.
        p?.height = (DeviceUtil.getScreenH(mContext) * 0.8).toInt()
        p?.windowAnimations = R.style.bottomInAndOutStyle
        p?.gravity = Gravity.BOTTOM
        // The layout params only take effect once they are assigned back to the window.
        window?.attributes = p
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun onCreate() {
        mView = XwErraddQueLabelDialogBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mView.root)
        mView.llSelectGrade.setOnClickListener(this)
        mView.llSelectSubject.setOnClickListener(this)
        mView.llSelectUpOrDown.setOnClickListener(this)
        mView.tvCancel.setOnClickListener(this)
        mView.tvConfrimQue.setOnClickListener(this)
        val userInfo = UserPreHelper.getInstance().getUserInfo()
        // A gradeId of 0 means none was passed in, so the profile's tb_grade_id is used, or 1 if
        // it is empty or there is no profile; in both cases the label shows the profile's
        // grade_name.
        if (gradeId == 0) {
            if (!TextUtils.isEmpty(userInfo?.tb_grade_id) && userInfo != null) {
                // toInt throws if the stored id is not a decimal integer.
                gradeId = userInfo.tb_grade_id!!.toInt()
            } else {
                gradeId = 1
            }
            mView.tvGradeName.text = userInfo?.grade_name
        } else {
            // With an explicit grade, the label comes from the matching entry in
            // wrongLabel.grades; with no match it keeps the layout's text.
            val firstOrNull = wrongLabel.grades?.firstOrNull { it.id == gradeId }
            firstOrNull?.let {
                mView.tvGradeName.text = it.grade
            }
        }
        // A term of 0 means none was passed in, so one is chosen from the current month.
        if (gradeUpOrDown == 0) {
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            val month = Calendar.getInstance()[Calendar.MONTH] + 1//1-12的取值
            // February through August picks the last term, while September through January picks
            // the first. For example, month 3 takes terms.last() and month 10 takes terms[0]. A
            // null or empty list leaves gradeUpOrDown at 0.
            if (2 <= month && 8 >= month) {
                wrongLabel.terms?.let {
                    if (it.isNotEmpty()) {
                        val term = it.last()
                        gradeUpOrDown = term.id
                        mView.tvGradeUpOrDown.text = term.term
                    }
                }
            } else {
                wrongLabel.terms?.let {
                    if (it.isNotEmpty()) {
                        val term = it[0]
                        gradeUpOrDown = term.id
                        mView.tvGradeUpOrDown.text = term.term
                    }
                }
            }
        } else {
            // Only the label is set here; if no term id matches, the label keeps its layout text.
            wrongLabel.terms?.forEach {
                if (gradeUpOrDown ==it.id){
                    mView.tvGradeUpOrDown.text =it.term
                }
            }
        }

        // A subject of 0, or an id not in the list, leaves the subject label unchanged.
        val firstOrNull = wrongLabel.subjects?.firstOrNull { it.id == subject }
        firstOrNull?.let {
            mView.tvSubjectName.text =it.subject
        }
        initUnderStandView()
        initErrorTypeVIew()
        mView.tvNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                mView.tvNoteCount.text = s?.length.toString() + "/300"
            }
        })
        // Set after the watcher is registered, so the counter already shows the length of the
        // initial note.
        mView.tvNote.setText(wrongReasonNote)
    }

    //初始化掌握程度
    private fun initUnderStandView() {
        // Sized to the list so each chip's generated id fills slot i, in the order the chips are
        // added; Flow lays them out in that order.
        val referenceIds = if (wrongLabel.understand_level.isNullOrEmpty()) {
            IntArray(0)
        } else {
            IntArray(wrongLabel.understand_level!!.size)
        }
        var i = 0
        wrongLabel.understand_level?.forEach {
            // A chip starts selected when its id equals the underStandLevel passed in.
            val itemView = createItemView(it.understand_level, it.id, underStandLevel == it.id)
            if (underStandLevel == it.id) {
                underStandStr = it.understand_level ?: ""
            }
            // Single choice: a click walks every RoundTextView in clUnderStand, highlights the one
            // whose tag matches, clears the rest and stores that tag in underStandLevel. For
            // example, with levels 1, 2, 3, clicking 2 leaves only chip 2 highlighted and sets
            // underStandLevel to 2.
            itemView.setOnClickListener { view ->
                val level = view.tag as Int
                val itemText = (view as RoundTextView).text.toString()
                underStandStr = itemText
                mView.clUnderStand.forEach {
                    if (it is RoundTextView) {
                        val tag = it.tag as Int
                        if (level == tag) {
                            resetItemState(it, true)
                            underStandLevel = tag
                        } else {
                            resetItemState(it, false)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            referenceIds[i] = itemView.id
            i++
            mView.clUnderStand.addView(itemView)
        }
        // Flow is given ids only when at least one chip exists.
        if (referenceIds.isNotEmpty()) {
            mView.flowUnderStand.referencedIds = referenceIds
        }
    }

    /**
     * Selected chips get a 1 dp blue stroke, a light-blue fill and blue text; unselected chips get
     * a grey fill, no stroke and dark grey text.
     */
    private fun resetItemState(itemView: RoundTextView, isSelect: Boolean) {
        val delegate = itemView.delegate
        if (isSelect) {
            delegate.strokeColor = ContextCompat.getColor(mContext, R.color.color_039dea)
            delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_e0f5ff)
            delegate.strokeWidth = 1.dpToPx
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_039dea))
        } else {
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_575c5e))
            delegate.strokeColor = ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            delegate.strokeWidth = 0
        }
    }

    //初始化错误类型
    private fun initErrorTypeVIew() {
        // Built like the mastery chips, but any number of error types can be selected.
        val referenceIds = if (wrongLabel.wrong_reason.isNullOrEmpty()) {
            IntArray(0)
        } else {
            IntArray(wrongLabel.wrong_reason!!.size)
        }
        var i = 0
        wrongLabel.wrong_reason?.forEach {
            val itemView = createItemView(it.reason, it.id, wrongTypes.contains(it.id))
            // Each click toggles only the clicked chip's id in wrongTypes. This is the HashSet
            // object handed to the constructor, so its contents change in place.
            itemView.setOnClickListener { view ->
                val level = view.tag as Int
                mView.clErrorType.forEach {
                    if (it is RoundTextView) {
                        val tag = it.tag as Int
                        if (level == tag) {
                            if (wrongTypes.contains(tag)) {
                                wrongTypes.remove(tag)
                                resetItemState(it, false)
                            } else {
                                wrongTypes.add(tag)
                                resetItemState(it, true)
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            referenceIds[i] = itemView.id
            i++
            mView.clErrorType.addView(itemView)
        }
        if (referenceIds.isNotEmpty()) {
            mView.flowErrorType.referencedIds = referenceIds
        }
    }

    /**
     * Builds an 88×30 dp chip with a 15 dp corner radius. The tag holds the entity id that the
     * click handlers compare, and the generated view id is what Flow references.
     */
    private fun createItemView(text: String?, id: Int, isSelect: Boolean): RoundTextView {
        val view = RoundTextView(mContext)
        val layoutParams = Constraints.LayoutParams(88.dpToPx, 30.dpToPx)
        view.layoutParams = layoutParams
        val delegate = view.delegate
        delegate.cornerRadius = 15.dpToPx
        view.gravity = Gravity.CENTER
        view.text = text
        resetItemState(view, isSelect)
        view.setTextSize(14f)
        view.id = View.generateViewId()
        view.tag = id
        return view
    }

    /**
     * Dispatches by view id: the three selector rows open popups, tvCancel saves state and closes,
     * and tvConfrimQue defers to confirmListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llSelectGrade -> {
                showSelectGrade(v)
            }
            R.id.llSelectSubject -> {
                showSelectSubject(v)
            }
            R.id.llSelectUpOrDown -> {
                showUpOrDown(v)
            }
            R.id.tvCancel -> {
                // The note and grade label are copied before the listener runs, so the listener
                // can read them from the properties.
                val trim = mView.tvNote.text.trim().toString()
                wrongReasonNote = trim
                gradeName = mView.tvGradeName.text.toString()
                cancelListener?.onClick(v)
                dismiss()
            }
            R.id.tvConfrimQue -> {
                confirmListener?.onClick(v)
            }
        }
        // Runs after every branch, so each handled click is reported to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sends a Confirm_add event. grade_name is the grade label and term label joined by an
     * underscore, and the chosen reasons are listed comma-separated in the order of wrong_reason.
     * For example, choosing reasons A and C gives "A,C". The remarks field only records whether
     * the note is non-empty.
     */
    fun addErrorEvent() {
        val builder = StringBuilder()
        builder.append(mView.tvGradeName.text).append("_").append(mView.tvGradeUpOrDown.text)
        val grade_name = builder.toString()
        val subject_name = mView.tvSubjectName.text.toString()
        val builderReason = StringBuilder()
        wrongLabel.wrong_reason?.forEach {
            if (wrongTypes.contains(it.id)) {
                builderReason.append(it.reason)
                builderReason.append(",")
            }
        }
        var wrong_cause = builderReason.toString()
        if (wrong_cause.isNotEmpty()) {
            // Drops the trailing comma left by the loop above.
            wrong_cause = wrong_cause.take(wrong_cause.length - 1)
        }
        val note = mView.tvNote.text
        SensorEvent.trackClickParam(
            "Confirm_add", mapOf(
                "grade_name" to grade_name,
                "subject_name" to subject_name,
                "Mastery_degree" to underStandStr,
                "Wrong_cause" to wrong_cause,
                "Wrong_remarks" to if (note.isNotEmpty()) "已编辑" else "未编辑"
            )
        )
    }

    /**
     * Holds the most recently shown popup; each show replaces it, and dismissPopWindow closes only
     * that one.
     */
    var popWindow: BubblePopupWindow? = null

    /**
     * Inflates a new bubble layout and a new set of grade items on every open, so the highlight
     * always reflects the current gradeId.
     */
    private fun showSelectGrade(v: View) {
        val rootView = getRootView()
        val referenceIds = if (wrongLabel.grades.isNullOrEmpty()) {
            IntArray(0)
        } else {
            IntArray(wrongLabel.grades!!.size)
        }
        var i = 0
        wrongLabel.grades?.forEach {
            val itemView = initPopItemView(it.grade, it.id, gradeId)
            // A click highlights the matching item, copies its text to the grade label, stores its
            // id in gradeId and closes the popup.
            itemView.setOnClickListener { view ->
                val id = view.tag as Int
                rootView.second.forEach {
                    if (it is RoundTextView) {
                        val tag = it.tag as Int
                        if (id == tag) {
                            resetPopItemView(it, true)
                            mView.tvGradeName.text = it.text
                            gradeId = tag
                        } else {
                            resetPopItemView(it, false)
                        }
                    }
                }
                dismissPopWindow()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            referenceIds[i] = itemView.id
            i++
            rootView.second.addView(itemView)
        }
        if (referenceIds.isNotEmpty()) {
            rootView.third.referencedIds = referenceIds
        }
        //1.年级 2.升降 3.学科
        showPopView(rootView.first, v, 1)
    }

    /**
     * Inflated with no parent and returned as the root, the item container and the Flow that
     * arranges the items.
     */
    private fun getRootView(): Triple<View, ConstraintLayout, Flow> {
        val rootView = layoutInflater.inflate(R.layout.xw_error_bubble_layout, null)
        val clContent = rootView.findViewById<ConstraintLayout>(R.id.clContent)
        val flowPopContent = rootView.findViewById<Flow>(R.id.flowPopContent)
        return Triple(rootView, clContent, flowPopContent)
    }

    /**
     * The type is 1 for grade, 2 for term and 3 for subject; it is passed with the bubble layout
     * and the clicked anchor to BubblePopupWindow.show.
     */
    private fun showPopView(rootView: View, v: View, type: Int) {
        val bubbleLv: BubbleLayout = rootView.findViewById(R.id.bubbleLayout)
        popWindow = BubblePopupWindow(mContext)
        popWindow?.setBubbleView(rootView)
        popWindow?.show(bubbleLv, v, type)
    }

    private fun dismissPopWindow() {
        popWindow?.dismiss()
    }

    /**
     * Unlike the chips, an unselected popup item is white with a grey stroke; the 1 dp stroke
     * width is set once in initPopItemView and never changed here.
     */
    private fun resetPopItemView(itemView: RoundTextView, isSelect: Boolean) {
        val delegate = itemView.delegate
        if (isSelect) {
            delegate.strokeColor = ContextCompat.getColor(mContext, R.color.color_039dea)
            delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_e0f5ff)
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_039dea))
        } else {
            delegate.strokeColor = ContextCompat.getColor(mContext, R.color.color_e8e8e8)
            delegate.backgroundColor = Color.WHITE
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_575c5e))
        }
    }

    /**
     * Builds a 72×30 dp item, highlighted when its id equals selectId, tagged with that id and
     * given a generated view id for Flow.
     */
    private fun initPopItemView(text: String?, id: Int, selectId: Int): RoundTextView {
        val itemView = RoundTextView(mContext)
        val layoutParams = Constraints.LayoutParams(72.dpToPx, 30.dpToPx)
        itemView.layoutParams = layoutParams
        resetPopItemView(itemView, selectId == id)
        itemView.gravity = Gravity.CENTER
        itemView.text = text
        val delegate = itemView.delegate
        delegate.cornerRadius = 15.dpToPx
        delegate.strokeWidth = 1.dpToPx
        itemView.setTextSize(14f)
        itemView.id = View.generateViewId()
        itemView.tag = id
        return itemView
    }

    /**
     * Term picker built the same way as the grade popup; a click updates the term label and
     * gradeUpOrDown.
     */
    private fun showUpOrDown(v: View) {
        val rootView = getRootView()

        val referenceIds = if (wrongLabel.terms.isNullOrEmpty()) {
            IntArray(0)
        } else {
            IntArray(wrongLabel.terms!!.size)
        }
        var i = 0
        wrongLabel.terms?.forEach {
            val itemView = initPopItemView(it.term, it.id, gradeUpOrDown)
            itemView.setOnClickListener { view ->
                val id = view.tag as Int
                rootView.second.forEach {
                    if (it is RoundTextView) {
                        val tag = it.tag as Int
                        if (id == tag) {
                            resetPopItemView(it, true)
                            mView.tvGradeUpOrDown.text = it.text
                            gradeUpOrDown = tag
                        } else {
                            resetPopItemView(it, false)
                        }
                    }
                }
                dismissPopWindow()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            referenceIds[i] = itemView.id
            i++
            rootView.second.addView(itemView)
        }

        if (referenceIds.isNotEmpty()) {
            rootView.third.referencedIds = referenceIds
        }
        //1.年级 2.升降 3.学科
        showPopView(rootView.first, v, 2)
    }

    /**
     * Subject picker built the same way; a click updates the subject label and the subject
     * property.
     */
    private fun showSelectSubject(v: View) {
        val rootView = getRootView()
        val referenceIds = if (wrongLabel.subjects.isNullOrEmpty()) {
            IntArray(0)
        } else {
            IntArray(wrongLabel.subjects!!.size)
        }

        var i = 0
        wrongLabel.subjects?.forEach {
            val itemView = initPopItemView(it.subject, it.id, subject)
            itemView.setOnClickListener { view ->
                val id = view.tag as Int
                rootView.second.forEach {
                    if (it is RoundTextView) {
                        val tag = it.tag as Int
                        if (id == tag) {
                            resetPopItemView(it, true)
                            mView.tvSubjectName.text = it.text
                            subject = tag
                        } else {
                            resetPopItemView(it, false)
                        }
                    }
                }
                dismissPopWindow()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            referenceIds[i] = itemView.id
            i++
            rootView.second.addView(itemView)
        }
        if (referenceIds.isNotEmpty()) {
            rootView.third.referencedIds = referenceIds
        }
        //1.年级 2.升降 3.学科
        showPopView(rootView.first, v, 3)
    }

}
