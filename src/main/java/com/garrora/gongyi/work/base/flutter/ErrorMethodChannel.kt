/*
 * Lets native code tell Dart that an error entry was added, by invoking "add_error_success" on its
 * own error-model channel.
 */
package com.garrora.gongyi.work.base.flutter

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ErrorMethodChannel(messenger: BinaryMessenger) : MethodChannel.MethodCallHandler{

    private var methodChannel:MethodChannel


    init {
        methodChannel = MethodChannel(messenger,"com.garrora.xwzx.methodchannelplugin.model.error")
    }


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    }

    /**
     * Sends an empty-string argument and no result callback, so any reply from Dart is ignored.
     */
    fun addErrorSuccess(){
        methodChannel.invokeMethod("add_error_success","")
    }
}
