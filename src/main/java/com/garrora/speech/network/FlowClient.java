/*
 * Sends speech-evaluation records to a flow-data endpoint and uploads a related file to a
 * flow-file endpoint, each on its own background thread. buildEvalParams packs the evaluation
 * reference and result into two JSON strings, and postEvaluation merges them with fixed business
 * fields into one JSON body. That body is also the entity that buildFlowDataUrl signs, and the
 * signed query is appended to the URL. postEvaluation stores a fresh request id and api id in
 * static fields that uploadFlowFile reads later, so postEvaluation must run first for an upload to
 * carry the ids of its evaluation. Only postEvaluation reports back, through the listener; the
 * upload only logs its outcome.
 */
package com.garrora.speech.network;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.speech.Interface.TalHttpCallbackListener;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.speechrecognizer.TalConstants;
import com.garrora.speech.speechrecognizer.TalEnvConfig;
import com.garrora.speech.util.HttpMethod;
import com.garrora.speech.util.RequestIdGenerator;
import com.garrora.speech.util.RequestSigner;
import com.garrora.speech.util.StreamUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowClient {
    /**
     * Last id generated by postEvaluation and sent by uploadFlowFile as dataRequestId; null until
     * postEvaluation has run once.
     */
    private static String requestId;
    /**
     * Set by each postEvaluation from the language type, "101" for type 0 and "102" otherwise, and
     * sent as dataApiId by the upload.
     */
    private static String apiId;


    /**
     * Returns exactly two entries, sourceRemark and data, whose values are JSON strings rather
     * than nested objects. Empty resultJson and custom are left out, so with both empty data is
     * "{}". A JSONException is only logged, and the map still holds both keys with whatever was
     * put before the failure.
     */
    public static Map<String,String> buildEvalParams(String evalRef , String resultJson , String custom){
        Map<String , String > params = new HashMap<String, String>(4);
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();

        try {
            if(!TextUtils.isEmpty(resultJson)){
                jsonObject2.put("result_json",resultJson);
            }
            if(!TextUtils.isEmpty(custom)){
                jsonObject2.put("custom",custom);
            }
            // Language type 0 selects the Chinese label; any other value selects the English one.
            String language = TalConstants.getParamLanguageType() == 0 ? "中文" : "英文";
            jsonObject1.put("eval_type",language);
            jsonObject1.put("eval_ref",evalRef);

        } catch (JSONException e) {
            Log.d("TalFlowClient", "getRequestMap e:" + e);
        }

        params.put("sourceRemark",jsonObject1.toString());
        params.put("data",jsonObject2.toString());

       return params;
    }
    /**
     * Returns at once. The outcome arrives later through the listener on the worker thread, not on
     * the caller's thread.
     */
    public static void postEvaluation(final Map<String,String> params ,final TalHttpCallbackListener callbackListener){
        // Set on the caller's thread before the worker starts, so a following uploadFlowFile call
        // already sees the new ids.
        requestId = RequestIdGenerator.newRequestId();
        // Local copies let the worker send this call's ids even if another postEvaluation
        // overwrites the static fields before run starts.
        final String currentRequestId = requestId;
        apiId = TalConstants.getParamLanguageType() == 0 ? "101":"102";
        final String currentApiId = apiId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConn = null;
                DataOutputStream out = null;
                try {
                    long l = System.currentTimeMillis();
                    // Fixed fields go in first and caller params are added with putAll, so a
                    // caller key with the same name, such as requestId, replaces the default.
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("apiName", "语音评测");
                    params1.put("requestId",currentRequestId);
                    params1.put("businessId", "100013");
                    params1.put("businessName", "语音评测");
                    params1.put("businessKey", getAppKey());
                    params1.put("sdkVersion", "2.5.1");
                    params1.put("deviceType", "Android");
                    params1.put("appKey", getAuthKey());
                    params1.put("apiId", currentApiId);
                    // Milliseconds as a long, which the JSON body carries as a number.
                    params1.put("sendTime", l);
                    params1.put("code", "20000");
                    if (!params.isEmpty()) {
                        params1.putAll(params);
                    }
                    // The URL is signed over the same map that becomes the body. If signing fails,
                    // buildFlowDataUrl returns "", new URL throws MalformedURLException, and the
                    // caller gets onError.
                    String newUrl = buildFlowDataUrl(params1);
                    URL url = new URL(newUrl);
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.setDoOutput(true);// 使用 URL 连接进行输出
                    httpConn.setDoInput(true);// 使用 URL 连接进行输入
                    httpConn.setRequestMethod("POST");// 设置URL请求方法
                    httpConn.setUseCaches(false);// Post 请求不能使用缓存
                    httpConn.setInstanceFollowRedirects(true);// 自动跟随重定向
                    httpConn.setRequestProperty("Content-Type", "application/json");
                    httpConn.connect();   //连接会话
                    out = new DataOutputStream(httpConn.getOutputStream());
                    JSONObject jsonObject = new JSONObject(params1);
                    TalSpeechLog.i("TalFlowClient", "request data: " + jsonObject.toString());
                    out.write(jsonObject.toString().getBytes());
                    out.flush();
                    // The body must be complete before getResponseCode, which sends the request
                    // and waits for the reply.
                    out.close(); // flush and close
                    int responseCode = httpConn.getResponseCode();
                    // onFinish fires only for HTTP 200. Any other status is reported through
                    // onError.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // The body must be a JSON object with an integer "code". A non-JSON body
                        // or a missing code raises JSONException, which goes to onError, so
                        // onFinish is not called.
                        String res = StreamUtil.readString(httpConn.getInputStream(), "");
                        JSONObject jsonObject1 = new JSONObject(res);
                        int code = jsonObject1.getInt("code");
                        // onFinish gets the code from the server's JSON, not the HTTP status. A
                        // reply of {"code":5} gives onFinish(5), so callers must judge success
                        // from that value.
                        callbackListener.onFinish(code);
                        TalSpeechLog.i("TalFlowClient", "response result:" + res);
                    } else {
                        callbackListener.onError(new IOException("HTTP " + responseCode));
                    }
                    httpConn.disconnect(); // 有利于数据的及时回收，不一定必须的。
                } catch (MalformedURLException e) {
                    callbackListener.onError(e);
                    Log.d("TalFlowClient", "e:" + e.getMessage());
                } catch (UnsupportedEncodingException e) {
                    callbackListener.onError(e);
                    Log.d("TalFlowClient", "e1:" + e.getMessage());
                } catch (IOException e) {
                    callbackListener.onError(e);
                    Log.d("TalFlowClient", "e2:" + e.getMessage());
                } catch (JSONException e) {
                    callbackListener.onError(e);
                } finally {
                    // Runs on every path, so the stream is closed and the connection released even
                    // after an error.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.d("TalFlowClient", "e3:" + e.getMessage());
                        }
                    }
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                }
            }
        }).start();
    }
    /**
     * Signs with the current date and app key and secret, then appends the query built from the
     * headers map to the configured base URL. Any exception is logged and "" is returned.
     */
    private static String buildFlowDataUrl(Map<String,Object> requestEntity){
        String flowUrl="";
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("businessId", "100013");
            HttpMethod method = HttpMethod.POST;
            Date requestDate = new Date();
            // The query is built from headers after sign runs, so whatever sign puts in that map
            // reaches the URL together with businessId.
            RequestSigner.sign(getAppKey(), getAppSecret(), requestDate, headers, requestEntity, method, "application/json");
            flowUrl  = TalEnvConfig.getFlowDataUrl()+ RequestSigner.buildQuery(headers);

        }catch (Exception ex){
            Log.d("TalFlowClient","getFlowDataUrl e:"+ex);
        }
          return flowUrl;
    }
    /**
     * Fire-and-forget, with no callback. apiId and requestId are read when the thread runs, not
     * when this is called, so a postEvaluation made in between changes which ids are sent.
     */
    public static void uploadFlowFile(final String filePath){
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                DataOutputStream ds = null;
                BufferedReader bufferedReader = null;
                HttpURLConnection conURL = null;
                try {
                    // Each part is written as "--" plus the boundary and CRLF, its header, a blank
                    // line, the value, and CRLF. The body ends with "--*****--".
                    String end = "\r\n";
                    String twoHyphens = "--";
                    String boundary = "*****";
                    String urlStr = TalEnvConfig.getFlowFileUrl();
                    Map<String, String> headers = new HashMap<String, String>();
                    Date requestDate = new Date();
                    HttpMethod method = HttpMethod.POST;
                    // Signed with a null entity and the multipart type, so none of the form fields
                    // below enter the signature.
                    RequestSigner.sign(getAppKey(), getAppSecret(), requestDate, headers, null, method, "multipart/form-data");
                    urlStr += RequestSigner.buildQuery(headers);
                    StringBuilder responseStrBuilder = new StringBuilder();

                    URL url = new URL(urlStr);
                    // 设置连接
                    conURL = (HttpURLConnection) url.openConnection();
                    // 30-second connect and read limits apply to the upload only; postEvaluation
                    // sets none.
                    conURL.setConnectTimeout(30000);

                    //设置读取时限：毫秒
                    conURL.setReadTimeout(30000);

                    conURL.setRequestMethod("POST");
                    conURL.setRequestProperty("User-Agent", "Mozilla/5.0");
                    conURL.setDoInput(true);
                    conURL.setDoOutput(true);
                    conURL.setUseCaches(false);

                    conURL.setRequestMethod("POST");
                    conURL.setRequestProperty("Connection", "Keep-Alive");
                    conURL.setRequestProperty("Charset", "utf-8");
                    conURL.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    // 设置内容
                    ds = new DataOutputStream(conURL.getOutputStream());
                    // Values are URL-encoded before writeBytes, which keeps only the low byte of
                    // each char. Encoding turns the Chinese businessName into ASCII percent
                    // escapes, while "2.5.1" stays unchanged.
                    ds.writeBytes(twoHyphens + boundary + end);
                    ds.writeBytes("Content-Disposition: form-data; name=businessId" + end);
                    ds.writeBytes(end);
                    ds.writeBytes(URLEncoder.encode("100013", "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);
                    ds.writeBytes("Content-Disposition: form-data; name=businessName" + end);
                    ds.writeBytes(end);
                    ds.writeBytes(URLEncoder.encode("语音评测", "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=sdkVersion" + end);
                    ds.writeBytes(end);
                    ds.writeBytes(URLEncoder.encode("2.5.1", "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=dataApiId" + end);
                    ds.writeBytes(end);
                    // Taken from the last postEvaluation; if none has run this is null, and encode
                    // throws.
                    ds.writeBytes(URLEncoder.encode(apiId, "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=dataRequestId" + end);
                    ds.writeBytes(end);
                    // Before any postEvaluation this is null. URLEncoder.encode then throws
                    // NullPointerException, which the generic catch logs, and the upload stops.
                    ds.writeBytes(URLEncoder.encode(getRequestId(), "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=days" + end);
                    ds.writeBytes(end);
                    ds.writeBytes(URLEncoder.encode("3", "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=sendTime" + end);
                    ds.writeBytes(end);
                    // Taken when this part is written, not when uploadFlowFile was called.
                    ds.writeBytes(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);

                    ds.writeBytes("Content-Disposition: form-data; name=dataFlowFlag" + end);
                    ds.writeBytes(end);
                    ds.writeBytes(URLEncoder.encode("0", "utf-8"));
                    ds.writeBytes(end);
                    ds.writeBytes(twoHyphens + boundary + end);


                    // The filename is the path exactly as passed, directories included, and the
                    // part declares no content type of its own.
                    ds.writeBytes("Content-Disposition: form-data; name=\"file\"" + ";" + "filename=\"" + filePath + "\"" + end);

                    ds.writeBytes(end);

                    // 取得文件的FileInputStream
                    fis = new FileInputStream(filePath);
                    // 设置每次写入1024bytes
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int length = -1;
                    // 从文件读取数据到缓冲区
                    while ((length = fis.read(buffer)) != -1) {
                        // 将数据写入DataOutputStream中
                        ds.write(buffer, 0, length);
                    }
                    ds.writeBytes(end);
                    // close streams
                    fis.close();
                    // The final delimiter carries two trailing hyphens to close the multipart
                    // body.
                    ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

                    ds.flush();
                    // The first getResponseCode sends the request. HttpURLConnection keeps the
                    // status, so the check below does not send it again.
                    TalSpeechLog.i("TalFlowClient", "flow file code:" + conURL.getResponseCode());
                    if(HttpURLConnection.HTTP_OK == conURL.getResponseCode()) {
                        InputStream inputStream = conURL.getInputStream();
                        InputStreamReader isr = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(isr);
                        String readLine = null;
                        // Lines are joined with "\n", so the logged text always ends with a
                        // newline.
                        while ((readLine = bufferedReader.readLine()) != null) {
                            responseStrBuilder.append(readLine).append("\n");
                        }
                        TalSpeechLog.i("TalFlowClient", "flow file success:" + responseStrBuilder.toString());
                    } else {
                        // The logged URL includes the signed query string.
                        TalSpeechLog.i("TalFlowClient", "flow file fail:" + urlStr);
                    }
                } catch (IOException ex) {
                    Log.d("TalFlowClient", "flow file  ex:" + ex.getMessage());
                } catch (Exception ex1) {
                    Log.d("TalFlowClient", "flow file  ex1:" + ex1.getMessage());
                } finally {
                    // Each resource is closed on its own, so a failed close does not stop the rest
                    // or the disconnect.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Log.d("TalFlowClient", "flow file finally e:" + e);
                        }
                    }
                    if (ds != null) {
                        try {
                            ds.close();
                        } catch (IOException e) {
                            Log.d("TalFlowClient", "flow file finally e:" + e);
                        }
                    }
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            Log.d("TalFlowClient", "flow file finally e:" + e);
                        }
                    }
                    if (conURL != null) {
                        conURL.disconnect();
                    }
                }
            }
        }).start();
    }
    /**
     * These helpers read TalConstants on every call, so both threads use the keys current when
     * they run.
     */
    private static String getAppKey(){
         return TalConstants.getAppKey();
    }
    private static String getAppSecret(){
        return  TalConstants.getAppSecret();
    }
    private static String getAuthKey(){
        return  TalConstants.getAuthKey();
    }
    /**
     * Returns the shared static field directly. Its value depends on which postEvaluation ran
     * last, not on the upload being made.
     */
    private static String getRequestId(){
        return requestId;
    }
}
