/*
 * Bridges the main Flutter channel in both directions. Calls from Dart are answered in
 * onMethodCall with login state, a token and HTTP headers, or are turned into analytics events and
 * LiveEventBus posts for native observers. Native code pushes data the other way: screen metrics
 * through invokeInitDensity, and the user after each login through a listener added during
 * construction. Each call to registerWith adds one more login listener and sets this instance as
 * the channel's handler.
 */
package com.garrora.gongyi.work.base.flutter

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrora.gongyi.model.servvice.entity.FlutterUser
import com.garrora.gongyi.model.servvice.entity.User
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider
import com.garrora.gongyi.sdk.common.H5_URL
import com.garrora.gongyi.sdk.common.NEW_API_URL
import com.garrora.gongyi.sdk.common.context.Applications
import com.garrora.gongyi.sdk.common.util.Logger
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil
import com.garrora.gongyi.sdk.common.util.http.RequestHeaderUtil
import com.garrora.gongyi.sdk.common.util.sys.DeviceUtil
import com.garrora.gongyi.sdk.sensor.SensorEvent
import com.garrora.gongyi.work.base.util.getChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

class XwMethodChannel private constructor(messenger: BinaryMessenger) : MethodChannel.MethodCallHandler{

    companion object{
        /**
         * The only way to build an instance; building it both subscribes to login success and
         * installs the handler.
         */
        fun registerWith(messenger: BinaryMessenger):XwMethodChannel{
            return XwMethodChannel(messenger)
        }
    }

    private var methodChannel:MethodChannel


    init {
        // Each login-success value delivered to this observer is forwarded to Dart as JSON.
        LoginServiceProvider.addLoginSuccessListener(object  : Observer<User>{
            override fun onChanged(user: User) {
                callFlutterLoginSuccess(user)
            }
        })
        methodChannel = MethodChannel(messenger,"com.garrora.xwzx.methodchannelplugin")
        methodChannel.setMethodCallHandler(this)
    }


    /**
     * 原生与flutter的交互接口
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Unlisted method names get no reply at all; result is neither answered nor marked
        // notImplemented.
        when(call.method){
            "userIsLogin" ->{
                result.success(LoginServiceProvider.isLogin())
            }

            "getUdcToken" ->{
                result.success(LoginServiceProvider.getTalToken())
            }

            "commonHttpHeader" ->{
                // Adds the device id and the app channel on top of the common header map before
                // returning it to Dart.
                val hearder =  RequestHeaderUtil.getHttpCommonHeader()
                hearder.put("Tal-DeviceId",LoginServiceProvider.getTalDeviceId())
                hearder.put("K-App-Channel",getChannel())
                result.success(hearder)
            }
            /**
             * 只会进行 flutter -> native
             */
            "sensorEvent"->{

                // A non-map argument throws here, and the cast does not check that the values are
                // strings.
                val args = call.arguments as Map<String,String>

                var sensorKey = args["sensorKey"]

                // Copies args without sensorKey, keeping their order; e.g. {sensorKey: "a", page:
                // "home"} tracks "a" with {page: "home"}, while {sensorKey: "a"} alone calls
                // trackClick("a").
                val keys: HashMap<String, String> = linkedMapOf()
                keys.putAll(args)
                keys.remove("sensorKey")
                // Without sensorKey nothing is tracked, yet Dart still gets an empty-string
                // success.
                if(sensorKey != null) {
                    if (keys.isNotEmpty()) {
                        SensorEvent.trackClickParam(sensorKey, keys);
                    } else {
                        SensorEvent.trackClick(sensorKey)
                    }
                }
                result.success("")
            }

            /**
             * 签到成功后续处理
             */
            "signSuccess" ->{
                // Native observers of this bus key get true; Dart only gets an empty-string reply.
                LiveEventBus.get("channel_sign_success", Boolean::class.javaObjectType).post(true)
                result.success("");
            }
            /**
             * 学习历日历中，点击每一天的回调（在flutter key channel_study_cal_date）
             */
            "clickStudyDate" ->{
                // The "date" argument is null if Dart did not send it, and is posted as is.
                LiveEventBus.get("channel_study_cal_date", String::class.java).post(call.argument<String>("date"))
                result.success("");
            }
        }
    }

    /**
     * 初始化flutter界面dp
     */
    fun invokeInitDensity(){
        // Maps the screen to a layout 375 units wide: ratio = width in px / 375, and the height
        // and status bar are divided by it. E.g. 1080 px wide gives ratio 2.88; a real height of
        // 2340 px minus a 72 px status bar gives height 787.5 and status bar 25.
        var actualWidth = DeviceUtil.getScreenW(Applications.context())
        val ratio = actualWidth / 375f
        var flutterHeight = (DeviceUtil.getScreenRealHeight(Applications.context()) -DeviceUtil.getStatusBarHeight(
            Applications.context())) / ratio
        // Every value is sent as a string, so Dart has to parse the numbers.
        val params: MutableMap<String, String> = HashMap()
        params["width"] = "375"
        params["height"] = "$flutterHeight"
        params["api_url"] = NEW_API_URL
        params["h5_url"] = H5_URL
        params["devicePixelRatio"] = "$ratio"
        params["statusBarHeight"] = "${DeviceUtil.getStatusBarHeight(Applications.context()) / ratio}"
        Logger.d("XwMethodChannel", "initScreentDensity width=375,heigt=$flutterHeight,density=$ratio")

        // The callback only logs, and nothing waits on Flutter's reply.
        invokeFlutterMethod(
            "initScreentDensity", params, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Logger.d("XwMethodChannel", "initScreentDensity success")
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Logger.d("XwMethodChannel", "initScreentDensity error,code")
                }

                override fun notImplemented() {
                    Logger.d("XwMethodChannel", "initScreentDensity notImplemented")
                }
            },
        )
    }

    /**
     * 登录成功后，通知flutter
     */
    fun callFlutterLoginSuccess(user: User){
       // A null id becomes 0 and a null grade becomes 2; the user goes to Dart as a JSON string.
       val flutterUser = FlutterUser(user.id?.toInt()?:0,user.tb_grade_id?.toInt()?:2)
        methodChannel.invokeMethod("loginSuccess",GsonUtil.GsonString(flutterUser))
    }

    /**
     * native调用flutter
     */
    fun invokeFlutterMethod(method : String , arguments : Any? , callback :MethodChannel.Result?){
        // With a null callback, the reply from Dart is dropped.
        methodChannel.invokeMethod(method,arguments,callback)
    }

}
