/*
 * Lets the user pick a grade and/or preferred subjects, with the mode set by source: 1 shows both,
 * 2 only grades, and any other value only subjects. initViewData builds the grade grid and
 * requests data, and observe renders the loaded courses. Before rendering, observe restores the
 * stored user's grade and subject picks; grade headers and subject footers are each added to the
 * grade adapter once. Button clicks go through changeGradeAndLike, which validates the choice for
 * the mode and sends it to the view model. The changeFeildState callback then saves the user and
 * either navigates home or broadcasts the change and finishes. likeSet and likeStr hold subject
 * picks across grade switches.
 */
package com.garrora.gongyi.model.login.ui.selectgrade

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.login.R
import com.garrora.gongyi.model.login.databinding.XwModelLoginSelectGradleActivityBinding
import com.garrora.gongyi.model.login.entity.GradeCourse
import com.garrora.gongyi.model.login.service.AccountManager
import com.garrora.gongyi.model.servvice.entity.Subject
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.sdk.sensor.Sensors
import com.garrora.gongyi.work.base.component.BaseActivity
import com.garrora.gongyi.work.base.sp.SettingPrefHelper
import com.garrora.gongyi.work.base.sp.UserPreHelper
import com.garrora.gongyi.work.widget.empty.CommonEmpty
import com.garrora.gongyi.work.widget.empty.RyEmptyLayout
import com.garrora.gongyi.work.widget.recycleviewadapter.BaseQuickAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.listener.OnItemClickListener

class SelectGradleActivity : BaseActivity<SelectGradleViewModel>(), View.OnClickListener {

    /**
     * Mode switch read in initContentView, observe, onBackPressed and changeGradeAndLike; it is
     * filled from the "source" extra by the generated injector, so injection must happen before
     * initContentView runs.
     */
    @JvmField
    var source: Int = 0//来源


    /**
     * Forwarded as the last argument of SensorEvent.gradeRevision in modes other than 1.
     */
    @JvmField
    var sourceEvent: String = ""

    private lateinit var mView: XwModelLoginSelectGradleActivityBinding
    private lateinit var mAdatper: SelectGradeAdapter
    /**
     * Set only by addFooterView, so it stays uninitialized in mode 2; the grade click handler
     * checks isInitialized before using it.
     */
    lateinit var mLikeAdapter: SelectSubjectAdapter

    /**
     * Chosen subject cids, seeded from the stored user's preference_subjects and toggled on
     * clicks; setButtomLikeData uses it to restore isSelected when the subject list is replaced.
     */
    private var likeSet: MutableSet<Int> = LinkedHashSet()
    /**
     * Names matching likeSet, kept in insertion order so getPerfenceStr joins them in the order
     * they were added.
     */
    private var likeStr: MutableSet<String> = LinkedHashSet()
    /**
     * Keeps addHeaderView to one header even if gradeAndSubject emits again, for example after a
     * retry.
     */
    private var gradeHeaderAdded = false


    override fun viewModelClass(): Class<SelectGradleViewModel> {
        return SelectGradleViewModel::class.java
    }



    override fun initContentView(): View {
        mView = XwModelLoginSelectGradleActivityBinding.inflate(layoutInflater)
        mView.titleBar.lineView.visibility = View.INVISIBLE

        // Mode 1 hides the back arrow and shows the enter button; the tvStudy label set here is
        // later compared in addHeaderView to choose the header title.
        if (source == 1) {
            mView.titleBar.leftView.visibility = View.GONE
            mView.tvImmeditorEnter.visibility = View.VISIBLE
            mView.tvStudy.text = "开始学习"
        } else {
            mView.tvImmeditorEnter.visibility = View.GONE
            mView.tvStudy.text = "修改"
            setOnBack(mView.titleBar)
        }

        mView.titleBar.setLineVisible(false)
        mView.tvStudy.setOnClickListener(this)
        mView.tvImmeditorEnter.setOnClickListener(this)

        return mView.root
    }




    override fun initViewData(savedInstanceState: Bundle?) {
        mAdatper = SelectGradeAdapter()

        // Clearing every check before setting the clicked one keeps at most one grade checked,
        // which getSelectGrade relies on; when a footer exists, the subject grid is swapped to the
        // clicked grade's subjects.
        mAdatper.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // item type 1 cannot be selected
                if (mAdatper.data[i].itemType == 1) return
                for (item in mAdatper.data) {
                    item.isCheck = false
                }
                mAdatper.data[i].isCheck = true
                if (this@SelectGradleActivity::mLikeAdapter.isInitialized) {
                    setButtomLikeData(mAdatper.data.get(i).gradeSubject)
                }
                mAdatper.notifyDataSetChanged()
            }
        })
        mView.recyclerView.layoutManager = GridLayoutManager(mContext, 3);
        mView.recyclerView.adapter = mAdatper

        // Retry reissues the same request as the initial load below.
        emptyLayoutListener = RyEmptyLayout(this, mAdatper, mView.recyclerView);
        (emptyLayoutListener as RyEmptyLayout).setOnRetryListener(object : CommonEmpty.OnRetryClickListener {
            override fun onRetry() {
                mViewModel.getGradesAndSubject()
            }
        })
        // Results arrive through gradeAndSubject in observe.
        mViewModel.getGradesAndSubject()
    }

    override fun observe() {
        super.observe()

        // Runs after a successful update: the grade id becomes the visitor grade only when none is
        // stored yet, and the user is saved to the logged-in or tourist store. Mode 1 navigates
        // home without finishing; mode 2 posts to the grade channel and other modes post to the
        // like channel, both with an empty string, then finish.
        mViewModel.changeFeildState.observe(this@SelectGradleActivity, object : Observer<User> {
            override fun onChanged(user: User) {
                showToastMsg("更新成功")
                if (TextUtils.isEmpty(SettingPrefHelper.getInstance().getVisitorGradeId()) && !TextUtils.isEmpty(user.tb_grade_id)) {
                    SettingPrefHelper.getInstance().setVisitorGradeId(user.tb_grade_id)
                }

                Sensors.setGrade_name(user.grade_name)
                if (LoginServiceProvider.isLogin()) {
                    UserPreHelper.getInstance().saveUserInfo(user)
                } else {
                    UserPreHelper.getInstance().saveTouristUserInfo(user)
                }
                if (source == 1) {
                    ARouter.getInstance().build("/home/main").navigation()
                } else {
                    LiveEventBus.get(if (source == 2) "channel_user_grade_change" else "channel_user_like_change", String::class.java).post("")
                    finish()
                }
            }
        })
        // Lets another screen close this one by posting to this channel.
        LiveEventBus.get("channel_close_home_before", Int::class.javaObjectType).observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                finish()
            }
        })
        // tvStudy becomes visible only once data arrives. The stored user seeds
        // defaultSelectGradeId and the subject sets before the views are built, so earlier picks
        // show as checked; set semantics ignore repeats when this fires again.
        mViewModel.gradeAndSubject.observe(this, object : Observer<List<GradeCourse>> {
            override fun onChanged(gradeCourses: List<GradeCourse>) {
                mView.tvStudy.setVisibility(View.VISIBLE);
                val user: User?
                if (LoginServiceProvider.isLogin()) {
                    user = UserPreHelper.getInstance().getUserInfo()
                } else {
                    user = UserPreHelper.getInstance().getTouristUserInfo()
                }
                if (user != null) {
                    if (!TextUtils.isEmpty(user.tb_grade_id)) {
                        mViewModel.defaultSelectGradeId = user.tb_grade_id
                    }

                    val preferenceSubjects = user.preference_subjects
                    if (preferenceSubjects != null) {
                        for (perfence in preferenceSubjects) {
                            likeSet.add(perfence.cid)
                            likeStr.add(perfence.name)
                        }
                    }
                }
                if (source == 1) {
                    addGradeView(gradeCourses);
                    addLikeView(gradeCourses);
                } else if (source == 2) {
                    addGradeView(gradeCourses);
                } else {
                    addLikeView(gradeCourses);
                }
            }
        })


    }

    /**
     * Checks the first course whose id, as a string, equals defaultSelectGradeId; for example id 7
     * matches "7". If nothing matches, no grade is checked and the user must pick one.
     */
    private fun addGradeView(data: List<GradeCourse>?) {
        addHeaderView();
        if (data != null) {
            for (gradeCoruse in data) {
                if (TextUtils.equals(gradeCoruse.id.toString(), mViewModel.defaultSelectGradeId)) {
                    gradeCoruse.isCheck = true
                    break
                }
            }
        }
        mAdatper.setNewInstance(data)
    }

    /**
     * Fills the footer's subject grid with the subjects of the default grade; with no matching
     * grade the grid stays empty until a grade is clicked. In the subject-only mode the grade list
     * is never set, so only the footer shows.
     */
    private fun addLikeView(data: List<GradeCourse>?) {
        addFooterView();
        if (data != null) {
            for (gradeCoruse in data) {
                if (TextUtils.equals(gradeCoruse.id.toString(), mViewModel.defaultSelectGradeId)) {
                    setButtomLikeData(gradeCoruse.gradeSubject);
                    break;
                }
            }
        }
    }


    /**
     * Mode 1 labels tvStudy "开始学习", giving the title "选择年级"; any other mode gives "修改年级".
     */
    private fun addHeaderView() {
        if (gradeHeaderAdded) return
        gradeHeaderAdded = true
        var headerView = LayoutInflater.from(mContext).inflate(R.layout.xw_login_select_grade_header, mView.recyclerView, false)
        var textView = headerView.findViewById<TextView>(R.id.tvSelectGradeTitle)
        if ("开始学习".equals(mView.tvStudy.getText())) {
            textView.setText("选择年级");
        } else {
            textView.setText("修改年级");
        }
        mAdatper.addHeaderView(headerView)
    }

    /**
     * Returns once mLikeAdapter exists, so the footer is added at most once.
     */
    private fun addFooterView() {
        if (this::mLikeAdapter.isInitialized) return
        var viewHead = LayoutInflater.from(mContext).inflate(R.layout.xw_login_select_grade_footer, mView.recyclerView, false);
        var likeRecyclerView = viewHead.findViewById<RecyclerView>(R.id.recyclerViewLike);

        mLikeAdapter = SelectSubjectAdapter();
        mLikeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                var subjectItem = mLikeAdapter.getItem(i) as Subject
                subjectItem?.let {
                    subjectItem.isSelected = !subjectItem.isSelected

                    // likeSet membership, not isSelected, decides add or remove; the two agree
                    // because setButtomLikeData copies likeSet into isSelected.
                    if (likeSet.contains(subjectItem.cid)) {
                        likeSet.remove(subjectItem.cid)
                        likeStr.remove(subjectItem.name)
                    } else {
                        likeSet.add(subjectItem.cid)
                        likeStr.add(subjectItem.name)
                    }
                    mLikeAdapter.notifyDataSetChanged()
                }
            }
        })

        likeRecyclerView.setLayoutManager(GridLayoutManager(getMContext(), 3))
        likeRecyclerView.setAdapter(mLikeAdapter)
        mAdatper.addFooterView(viewHead);
    }

    override fun onBackPressed() {
        // In mode 1 back is swallowed, so the user must finish through one of the buttons.
        if (source == 1) return
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvStudy) {//开始学习
            // tvStudy requires preferences in mode 1 only; the subject-only branch checks for
            // empty preferences regardless of the flag. tvImmeditorEnter is shown only in mode 1
            // and never requires them.
            changeGradeAndLike(source != 2)
        } else if (v.id == R.id.tvImmeditorEnter) { //立即进入
            changeGradeAndLike(false)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Mode 1 sends a grade id and preference ids, mode 2 only a grade id, and other modes only
     * preference ids, leaving the other value null. Each failed check shows a toast and returns
     * before the request; the analytics event is logged before the request.
     */
    fun changeGradeAndLike(isForcePerfence: Boolean) {
        var selectGradeId: Int? = null
        var perfenceIds: String? = null
        if (source == 1) {
            var selectGrade = getSelectGrade()
            selectGradeId = selectGrade?.id
            if (selectGrade == null) {
                showToastMsg("请选择年级")
                return
            }
            perfenceIds = getPerfenceIds()
            val perfenceStrings = getPerfenceStr()
            // With isForcePerfence false an empty selection is allowed, so the enter button can
            // send "" as perfenceIds.
            if (TextUtils.isEmpty(perfenceIds) && isForcePerfence) {
                showToastMsg("请先完善喜好选项")
                return
            }
            SensorEvent.completdGrade(perfenceStrings, selectGrade?.name, if (isForcePerfence) "开始学习" else "直接进入")
        } else if (source == 2) {//更改年级
            var selectGrade = getSelectGrade()
            val perfenceStrings = getPerfenceStr()
            selectGradeId = selectGrade?.id
            if (selectGrade == null) {
                showToastMsg("请选择年级")
                return
            }
            SensorEvent.gradeRevision(perfenceStrings, selectGrade?.name, sourceEvent)
        } else {//更改喜好
            perfenceIds = getPerfenceIds()
            val perfenceStrings = getPerfenceStr()
            if (TextUtils.isEmpty(perfenceIds)) {
                showToastMsg("请先完善喜好选项")
                return
            }
            SensorEvent.gradeRevision(perfenceStrings, getUserGradeName(), sourceEvent)
        }

        mViewModel.changeTalGrade(selectGradeId, perfenceIds)
    }


    /**
     * Reads grade_name from whichever store matches the login state; returns null when no user is
     * stored there.
     */
    fun getUserGradeName(): String? {

        if (LoginServiceProvider.isLogin()) {
            val userInfo = UserPreHelper.getInstance().getUserInfo();
            return if (userInfo == null) null else userInfo.grade_name;
        }
        val touristUserInfo = UserPreHelper.getInstance().getTouristUserInfo();
        return if (touristUserInfo == null) null else touristUserInfo.grade_name;
    }

    /**
     * Returns the first checked grade, or null when none is checked.
     */
    fun getSelectGrade(): GradeCourse? {

        for (item in mAdatper.data) {
            if (item.isCheck) {
                return item
            }
        }
        return null
    }


    /**
     * Built from isSelected on the subjects currently shown, not from likeSet, so picks made under
     * another grade are left out; for example, selected cids 3 and 8 give "3,8", and none gives
     * "".
     */
    fun getPerfenceIds(): String {
        var stringBuilder = StringBuilder()
        for (item in mLikeAdapter.data) {
            if (item.isSelected) {
                stringBuilder.append(item.cid).append(",")
            }
        }
        if (stringBuilder.toString().length > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }

    /**
     * Joins every name in likeStr, including picks from other grades; for example, names A then B
     * give "A,B". The trailing comma is dropped, and an empty set gives "".
     */
    fun getPerfenceStr(): String {
        var stringBuilder = StringBuilder()
        for (stringItem in likeStr) {
            stringBuilder.append(stringItem).append(",")
        }
        if (stringBuilder.toString().length > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        return stringBuilder.toString()
    }


    /**
     * Copies likeSet into each subject's isSelected before handing the list to the adapter; null
     * elements are skipped, and a null list leaves the adapter unchanged.
     */
    fun setButtomLikeData(gradleSubject: MutableList<Subject?>?) {
        if (gradleSubject == null) {
            return
        }
        for (subject in gradleSubject) {
            subject?.isSelected = likeSet.contains(subject?.cid)
        }
        mLikeAdapter?.setNewInstance(gradleSubject)

    }


    override fun finish() {
        // AccountManager observers are cleared every time this screen finishes.
        super.finish()
        AccountManager.clearObservers()
    }

}
