/*
 * Signs each outgoing OkHttp request with a seconds timestamp and a sign computed from it. POST
 * form and multipart bodies are rebuilt with the two values added, other POST bodies pass
 * unchanged, and non-POST requests get them as query parameters. Headers are then added, the
 * request is sent, and the whole response body is read into a string for the log. A fresh response
 * carrying that same content is returned to the caller. bodyToString serialises bodies both for
 * the rebuilt form payload and for the log text.
 */
package com.cy.network;

import android.text.TextUtils;

import com.cy.App.Constants;
import com.cy.utils.DateUtil;
import com.cy.utils.LogUtil;
import com.cy.utils.Sha1Util;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * http log拦截器
 */
public class LogInterceptor implements Interceptor {
    public static String TAG = "LogInterceptor";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String methodStr = request.method();

        // DateUtil.getCurrentTime gives whole seconds, and Constants.SERVER_TIME_DIFFER is added
        // to it; for example, 1000 plus 5 gives the timestamp "1005".
        long now = DateUtil.getCurrentTime() + Constants.SERVER_TIME_DIFFER;
        // params is filled only by the form and multipart branches, so every other request logs
        // "post参数{}".
        String params = "";
        String timestamp = now + "";
        // The sign is the hash of a fixed prefix joined to the timestamp string. Both values are
        // computed once, so every branch sends a matching pair.
        String utimestamp = Sha1Util.encryptToSHA("YOUR_SIGN_SALT" + timestamp);
        okhttp3.Request.Builder builder;

        if ("POST".equals(methodStr)) {
            RequestBody originBody = request.body();
            // Form bodies keep their encoded fields, with timestamp and sign appended. For example
            // "a=1" becomes "a=1&timestamp=...&sign=...", and an empty body gets no leading "&".
            if (originBody instanceof FormBody) {
                FormBody.Builder build = new FormBody.Builder();
                build.add("timestamp", timestamp);
                build.add("sign", utimestamp);
                builder = request.newBuilder();
                FormBody formBody = build.build();
                String originParams = bodyToString(request.body());
                params = originParams + (originParams.length() > 0 ? "&" : "") + bodyToString(formBody);

                // The rebuilt body is a plain string with an explicit form content type, so the
                // original body object and its content type are replaced.
                builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), params));
            } else if (originBody instanceof MultipartBody) {
                List<MultipartBody.Part> oldParts = ((MultipartBody) originBody).parts();

                MultipartBody.Builder multiBuild = new MultipartBody.Builder();
                // FORM makes the rebuilt body multipart/form-data whatever the original multipart
                // type was.
                multiBuild.setType(MultipartBody.FORM);

                RequestBody bodyUtimestamp = RequestBody.create(MediaType.parse("text/plain"), utimestamp);
                RequestBody bodyTimestamp = RequestBody.create(MediaType.parse("text/plain"), timestamp);

                // The original parts are copied first, so the two new text/plain parts come after
                // them, sign before timestamp.
                for (MultipartBody.Part part : oldParts) {
                    multiBuild.addPart(part);
                }
                // Only the two added values are logged, each followed by a newline; the original
                // parts never appear in params.
                params += bodyToString(bodyUtimestamp) + "\n";
                params += bodyToString(bodyTimestamp) + "\n";

                multiBuild.addPart(bodyUtimestamp);
                multiBuild.addPart(bodyTimestamp);
                builder = request.newBuilder();
                builder.post(multiBuild.build());

                LogUtil.e(TAG, "MultipartBody," + request.url());
            } else {
                // A POST with any other body type, or with no body, is sent without timestamp or
                // sign.
                builder = request.newBuilder();
            }
        } else {
            // For non-POST requests, addQueryParameter appends, so a URL that already has a
            // timestamp or sign parameter ends up with two of each. Scheme and host are set to
            // their current values.
            HttpUrl.Builder urlBuilder = request.url().newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host())
                    .addQueryParameter("timestamp", timestamp)
                    .addQueryParameter("sign", utimestamp);
            builder = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(urlBuilder.build());
        }
        // addHeader appends rather than replaces, so a request that already carries Accept gets a
        // second Accept header.
        builder.addHeader("Accept", "application/json")
                .addHeader("Accept-Language", "zh");
        if (!TextUtils.isEmpty(Constants.TOKEN)) {
            builder.addHeader("token", Constants.TOKEN);
        }
        request = builder.build();
        long t1 = System.currentTimeMillis();
        okhttp3.Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();
        // string() consumes and closes the response body. This is why a new ResponseBody is built
        // from content and mediaType on return; without it, callers would find the body already
        // read.
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        int code = response.code();

        StringBuilder sb = new StringBuilder();
        // The token is logged only as a mask, never its value.
        if (!TextUtils.isEmpty(Constants.TOKEN))
            sb.append("|\ntoken:***\n");

        sb.append("post参数{" + params + "}\n")
                .append("-------start:" + methodStr + "\n|")
                .append(request.toString() + "\n|")
                .append("httpCode=" + code + ";Response:" + content + "\n|")
                .append("----------End:" + (t2 - t1) + "毫秒----------");


        LogUtil.eCheckLength(TAG, sb.toString());

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives "". An
     * IOException gives the text "did not work", which the form branch would then send as part of
     * the body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
