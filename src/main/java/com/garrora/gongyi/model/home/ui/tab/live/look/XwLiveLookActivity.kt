/*
 * Plays a live video in a fullscreen, screen-on activity, choosing between a countdown, a seek
 * into the live stream, or a replay. initViewData wires up the player view and asks the view model
 * for the video by liveId. observe then compares the loaded item's server timestamp with its
 * start_time and end_time. Each path ends in the same setup: a DataSource, the shared
 * receiverGroup and a start offset. onPause, onResume and onDestroy keep the player and the
 * countdown timer in step with the lifecycle.
 */
package com.garrora.gongyi.model.home.ui.tab.live.look

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.gongyi.model.detail.ReceiverGroupManager
import com.garrora.gongyi.model.home.R
import com.garrora.gongyi.model.home.databinding.ActivityXwLiveLookBinding
import com.garrora.gongyi.model.home.ui.tab.live.look.cover.GestureCover
import com.garrora.gongyi.sdk.playerbase.assist.OnVideoViewEventHandler
import com.garrora.gongyi.sdk.playerbase.entity.DataSource
import com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener
import com.garrora.gongyi.sdk.playerbase.receiver.OnReceiverEventListener
import com.garrora.gongyi.sdk.playerbase.receiver.ReceiverGroup
import com.garrora.gongyi.sdk.playerbase.render.AspectRatio
import com.garrora.gongyi.work.base.component.BaseActivity

class XwLiveLookActivity : BaseActivity<XwLiveLookViewModel>(), View.OnClickListener, OnPlayerEventListener,
        OnReceiverEventListener {
    lateinit var mView: ActivityXwLiveLookBinding
    private var receiverGroup: ReceiverGroup? = null
    /*1预约直播，2直播中，3回放*/
    var curLiveStatus = 0

    // Filled in from the "liveId" intent extra by the ARouter syringe
    @JvmField
    var liveId = ""
    /**
     * Set from each loaded item so that palyVideo and the countdown's onFinish play the same
     * address; it is empty when the item has none.
     */
    var videoUrl = ""


    private val handler = Handler()
    /**
     * 将秒数转换为时分秒格式
     */
    fun getDate2(date: Int): String {
        // Seconds only up to 60 inclusive, so 60 gives "60秒". From 61 to 3599 minutes are added,
        // e.g. 125 gives "02分05秒". From 3600 on, unpadded hours are added, e.g. 3725 gives
        // "1小时02分05秒".
        return if (date <= 60) {
            String.format("%02d", date) + "秒"
        } else {
            if (date > 60 && date < 3600) {
                val minutes = date / 60
                val second = date % 60
                String.format("%02d", minutes) + "分" + String.format("%02d", second) + "秒"
            } else {
                val hours = date / 3600
                val minutes = date % 3600 / 60
                val second = date % 3600 % 60
                hours.toString() + "小时" + String.format("%02d", minutes) + "分" + String.format("%02d", second) + "秒"
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xw_live_look_back -> {
                onBackPressed()
            }
        }
        // Runs for every click, including views not matched above and a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun viewModelClass(): Class<XwLiveLookViewModel> = XwLiveLookViewModel::class.java
    override fun initContentView(): View {
        mView = ActivityXwLiveLookBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        return mView.root
    }



    override fun initViewData(savedInstanceState: Bundle?) {

        mView.lookView.setAspectRatio(AspectRatio.AspectRatio_16_9)
        mView.xwLiveLookBack.setOnClickListener(this)
        mView.lookView.setOnPlayerEventListener(this)
        mView.lookView.setOnReceiverEventListener(this)
        mView.lookView.setEventHandler(OnVideoViewEventHandler())
        // liveId is sent as the video id; the result arrives later through observe.
        mViewModel.getxwlivelookList(liveId)
    }
    private var coutDownTimer:MyCoutDownTimer?=null
    override fun observe() {
        super.observe()
        mViewModel.xwlivelookList.observe(this, Observer {
            videoUrl = it.video_url.orEmpty()
            // A group is fetched on every emission and replaces the previous one; that group is
            // handed to the player in every branch below.
            receiverGroup = ReceiverGroupManager.get().getReceiverGroup(this);

            if (it.timestamp > it.start_time && it.timestamp < it.end_time){
                //正在直播
                curLiveStatus=2
                mView.xwLiveLookTv.visibility=View.GONE
                receiverGroup!!.removeReceiver("controller_cover");
                // Seeks into the stream by the time already elapsed, in milliseconds: start_time
                // 1000 and timestamp 1090 give start(90000).
                palyVideo(it.timestamp.toString().toInt()*1000-it.start_time.toString().toInt()*1000)
            }else if( it.timestamp > it.end_time  ){
                //已结束直播
                curLiveStatus=3
                mView.xwLiveLookTv.visibility=View.GONE
                // Replays add the gesture cover and start at offset 1.
                receiverGroup!!.addReceiver("gesture_cover", GestureCover(getmContext()))
                palyVideo(1)
            }else{
                //没开始
                curLiveStatus=1
                // Reached when timestamp is at or before start_time, and also when it equals
                // end_time.
                mView.xwLiveLookTv.visibility=View.VISIBLE
                // The timer is built once, from the first pending emission: start_time 2000 and
                // timestamp 1880 give 120000 ms. Later emissions restart that same timer without
                // recomputing the delay.
                if(coutDownTimer==null) {
                    coutDownTimer = MyCoutDownTimer(it.start_time * 1000L - (it.timestamp) * 1000L, 1000L)
                }
         coutDownTimer?.start()
            }
        })
    }
    /**
     * Updates the label once per second, then starts playback from position 0 with the same data
     * source setup as palyVideo.
     */
    inner class MyCoutDownTimer(millisInFuture:Long,countDownInterval:Long):CountDownTimer(millisInFuture,countDownInterval){

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, truncated: 119500 ms shows as 119 through getDate2.
            mView.xwLiveLookTv.text = "距离开始还剩" + getDate2((millisUntilFinished / 1000).toInt())
        }

        override fun onFinish() {
            mView.xwLiveLookTv.visibility=View.GONE
            receiverGroup!!.removeReceiver("controller_cover");

            val ds = DataSource(videoUrl)
            ds.enablePlayProgressCallBack = true
            mView.lookView.setDataSource(ds)
            mView.lookView.setReceiverGroup(receiverGroup)
            mView.lookView.start(0)
        }
    }
    private fun palyVideo(msc: Int) {

        val ds = DataSource(videoUrl)
        ds.enablePlayProgressCallBack = true
        mView.lookView.setDataSource(ds)
        mView.lookView.setReceiverGroup(receiverGroup)
        mView.lookView.start(msc)
    }



    override fun onPause() {
        super.onPause()
        // For player state 6 the method returns early and leaves the player untouched.
        if(mView.lookView.state == 6)
            return
        // Outside the playback state the player is stopped; otherwise it is only paused, so
        // onResume can continue it.
        if (!mView.lookView.isInPlaybackState())
            mView.lookView.stop()
        else
            mView.lookView.pause()
    }

    override fun onResume() {
        super.onResume()
        mView.lookView.resume()
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {

    }
    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the handler's queue, stops playback and cancels any countdown, so onFinish cannot
        // start the player after destruction.
        handler.removeCallbacksAndMessages(null)
        mView.lookView.stopPlayback()
        coutDownTimer?.cancel()
    }

}
