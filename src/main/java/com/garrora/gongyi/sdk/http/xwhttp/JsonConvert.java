/*
 * Converts an OkHttp Response into T by streaming the body through Gson. The target type comes
 * from the Type or Class passed to a constructor. With neither, it comes from the generic argument
 * of the subclass that extends JsonConvert. convertResponse dispatches on that type: parameterized
 * types go to parseParameterizedType, plain classes go to parseClass, and any other type goes to
 * parseType. For XwNewResult and AiResult envelopes, parseParameterizedType checks the server code
 * through callBackResult and throws IllegalStateException on failure.
 */
package com.garrora.gongyi.sdk.http.xwhttp;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.garrora.gongyi.sdk.common.util.gson.GsonUtil;
import com.garrora.gongyi.sdk.http.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }


    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动的解析父类的泛型
                Type genType = getClass().getGenericSuperclass();
                // This needs an instance of a subclass that fixes T, such as new
                // JsonConvert<Foo>(){}; otherwise the superclass is not a ParameterizedType and
                // the cast throws ClassCastException. The result is cached in type, so later calls
                // skip this lookup.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType) return parseParameterizedType(response, (ParameterizedType) type);
        else if (type instanceof Class) return parseClass(response, (Class<?>) type);
        else return parseType(response, type);
    }

    /**
     * 根据class解析
     *
     * @param response 需要解析的数据
     * @param clazz    解析的类型
     */
    private T parseClass(Response response, Class<?> clazz) throws Exception {
        if (clazz == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray targets read the whole body as text instead of going
        // through the JsonReader.
        if (clazz == String.class) return (T) body.string();
        if (clazz == JSONObject.class) return (T) new JSONObject(body.string());
        if (clazz == JSONArray.class) return (T) new JSONArray(body.string());
        T data = (T) GsonUtil.fromJson(jsonReader, clazz);
        response.close();
        return data;
    }

    /**
     * 根据type解析
     *
     * @param response 需要解析的数据
     * @param type     解析的type
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = (T) GsonUtil.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 针对泛型的解析
     *
     * @param response      需要解析的数据
     * @param type          解析的泛型
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        // 有基类，解析后判断返回码是否为成功码
        Type rawType = type.getRawType();                   //  基类类型：XwNewResult,AiResult
        // Only the first type argument is read, for example Data in XwNewResult<Data>, but Gson
        // still deserializes against the full parameterized type.
        Type typeArgument = type.getActualTypeArguments()[0];    //  获取真实的泛型类型

        if (rawType == com.garrora.gongyi.sdk.http.xwhttp.XwNewResult.class) {
            com.garrora.gongyi.sdk.http.xwhttp.XwNewResult result = (com.garrora.gongyi.sdk.http.xwhttp.XwNewResult) GsonUtil.fromJson(jsonReader, type);
            response.close();
            // XwNewResult succeeds on error_code 0 and AiResult below on stat 1, the same checks
            // BaseRxObserver.onNext applies.
            return callBackResult(result, result == null ? 0 : result.error_code, result == null ? null : result.error_msg, 0);
        } else if (rawType == com.garrora.gongyi.sdk.http.xwhttp.AiResult.class) {
            com.garrora.gongyi.sdk.http.xwhttp.AiResult result = (com.garrora.gongyi.sdk.http.xwhttp.AiResult) GsonUtil.fromJson(jsonReader, type);
            response.close();
            return callBackResult(result, result == null ? 0 : result.stat, result == null ? null : result.msg, 1);
        } else {
            T t = (T) GsonUtil.fromJson(jsonReader, type);
            response.close();
            return t;
        }
    }


    /**
     * 校验返回码，成功则返回结果，否则抛出异常
     *
     * @param result      解析出的结果
     * @param code        返回码
     * @param msg         返回信息
     * @param successCode 成功码
     */
    private T callBackResult(Object result, int code, String msg, int successCode){
        // A null parse result is reported with the generic network error message before the code
        // is looked at.
        if (result == null) {
            Log.i("SocketException", "onResponse code SocketTimeoutException  result为空=");
            throw new IllegalStateException("网络错误");
        }
        if (code == successCode) {
            return  (T) result;
        }
        // A non-empty server message is thrown as it is; otherwise the code is embedded, so stat 2
        // with msg null gives "错误代码：2，错误信息：null".
        if(!TextUtils.isEmpty(msg)){
            throw new IllegalStateException(msg);
        }
        throw new IllegalStateException("错误代码："
                + code
                + "，错误信息："
                + msg);
    }
}
