/*
 * Sends the app's JSON requests through one shared AsyncHttpClient, parses each reply with Gson
 * into a caller-given BaseEnty subtype, and passes the outcome to a ResponseCallback, which also
 * shows and hides a progress indicator. Every request overload leads into the six-argument
 * request, which sends either form params or a JSON body. The status of the latest response is
 * kept in a static field shared by all requests. URLs are built from an encrypted base URL and an
 * "api/" prefix.
 */
package com.chat.mannam.netutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chat.mannam.R;
import com.chat.mannam.enty.BaseEnty;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.util.AppState;
import common.UrlDecryptor;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

import ui.ProgressHelper;

/**
 * 모든 Json 통신들은 이 클래스를 통하여 진행한다.
 */
public class NetBase {

    /**
     * Read when the class loads, so AppState.appContext must be set before NetBase is first touched.
     * The value is stored encrypted and decrypted on each getAbsoluteUrl call.
     */
    public static final String BASE_URL = AppState.appContext.getResources().getString(R.string.server_url_enc_live);
    /**
     * Unlike BASE_URL, this value is used as read, with no decryption.
     */
    public static final String IMAGE_URL = AppState.appContext.getResources().getString(R.string.server_url_image);
    public enum HttpMethod {GET, POST, PUT, DELETE}
    /**
     * Overwritten by whichever response arrives last, so concurrent requests overwrite each
     * other's status. It stays 0 until the first response, and the exception path in request does
     * not change it.
     */
    public static int returnStatusCode = 0;

    /**
     * Bundles the arguments of one request with an attempts counter that starts at 0.
     */
    public static class RequestInfo {
        private int attempts = 0;
        public HttpMethod httpMethod;
        public String url;
        public JSONObject body;
        public RequestParams params;
        public ResponseCallback callback;
        public Class type;

        public RequestInfo(HttpMethod httpMethod, String url, JSONObject body, RequestParams params, ResponseCallback callback, Class type) {
            this.httpMethod = httpMethod;
            this.url = url;
            this.body = body;
            this.params = params;
            this.callback = callback;
            this.type = type;
        }
    }

    /**
     * context serves only for the progress indicator; with the no-argument constructor it stays
     * null and showProgress does nothing.
     */
    public abstract static class ResponseCallback<T> {

        public Context context;
        /**
         * Each callback owns its own helper, so the show and hide calls made by request pair up on
         * the same instance.
         */
        public ProgressHelper progressHelper = new ProgressHelper();

        /**
         * @param result True = the server returned 200 code and responseMsgCode is 200 or 0.
         *               False = otherwise, or the request failed
         * @param enty   The parsed response, or null
         */
        public abstract void onResult(boolean result, T enty);

        /**
         * Shows or hides the progress only for an Activity that is not finishing. Other contexts
         * just log.
         */
        public void showProgress(boolean isShow) {
            if (context != null) {
                if (context instanceof Activity) {
                    Log.d("=========11", "show progress working");
                    if (!(((Activity) context).isFinishing())) {
                        progressHelper.show(context, isShow);
                    }
                } else {
                    Log.d("=========22", "show progress NOTNOTNOT working");
                }
            }
        }

        public ResponseCallback(Context context) {
            this.context = context;
        }

        public ResponseCallback() {

        }
    }

    /**
     * Shared by every request, so the timeouts and header set in request apply to all later calls
     * on it.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Not called by request; a caller that wants type=android must build its params from this.
     */
    public RequestParams getBaseParams() {
        RequestParams params = new RequestParams();
        params.put("type", "android");
        return params;
    }

    public static void request(HttpMethod httpMethod, String url, RequestParams params, JSONObject body, ResponseCallback callback, Class type) {
        new RequestInfo(httpMethod, url, body, params, callback, type);
        // The progress appears before sending, and every response handler below hides it again.
        if (callback != null)
            callback.showProgress(true);

        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                returnStatusCode = statusCode;
                if (callback != null)
                    callback.showProgress(false);

                if (callback != null) {
                    if (response == null) {
                        callback.onResult(false, null);
                        return;
                    }

                    // type must be a BaseEnty subclass, or the cast throws ClassCastException.
                    BaseEnty enty = (BaseEnty) gson.fromJson(response.toString(), type);
                    // Success needs HTTP 200 together with responseMsgCode 200 or 0. For example,
                    // HTTP 200 with code 401 gives false with the parsed entity, and HTTP 201 with
                    // code 0 also gives false.
                    callback.onResult((200 == statusCode && (200 == enty.responseMsgCode || enty.responseMsgCode == 0)), enty);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                returnStatusCode = statusCode;
                if (callback != null)
                    callback.showProgress(false);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                returnStatusCode = statusCode;
                if (callback != null)
                    callback.showProgress(false);

                if (callback != null) {
                    if (errorResponse == null) {
                        callback.onResult(false, null);
                        return;
                    }
                    // The error body is parsed and passed with false, so the caller can read the
                    // server's code.
                    BaseEnty enty = (BaseEnty) gson.fromJson(errorResponse.toString(), type);
                    callback.onResult(false, enty);
                }
            }
        };


        // 10000 ms, that is 10 seconds, for both connecting and waiting on a reply.
        client.setResponseTimeout(10000);
        client.setConnectTimeout(10000);
        // The current server token is read from prefs on every request.
        client.addHeader("Authorization", "bearer " + AppState.prefs.getServerToken());
        try {
            // When params are given, any body is ignored. The three-argument-plus-callback
            // overload passes an empty RequestParams, so it always takes this branch, and so does
            // a call with neither params nor body.
            if (params != null || body == null) {
                switch (httpMethod) {
                    case GET:
                        client.get(getAbsoluteUrl(url), params, handler);
                        break;
                    case POST:
                        client.post(getAbsoluteUrl(url), params, handler);
                        break;
                    case PUT:
                        client.put(getAbsoluteUrl(url), params, handler);
                        break;
                    case DELETE:
                        client.delete(getAbsoluteUrl(url), params, handler);
                        break;
                }
            } else {
                // The body goes out as UTF-8 JSON with content type application/json, using the
                // overloads that take an entity, for GET and DELETE as well.
                StringEntity entity = new StringEntity(body.toString(), "utf-8");
                switch (httpMethod) {
                    case GET:
                        client.get(AppState.appContext, getAbsoluteUrl(url), entity, "application/json", handler);
                        break;
                    case POST:
                        client.post(AppState.appContext, getAbsoluteUrl(url), entity, "application/json", handler);
                        break;
                    case PUT:
                        client.put(AppState.appContext, getAbsoluteUrl(url), entity, "application/json", handler);
                        break;
                    case DELETE:
                        client.delete(AppState.appContext, getAbsoluteUrl(url), entity, "application/json", handler);
                        break;
                }
            }
        } catch (Exception ex) {
            // A failure while building or sending reports false with no entity.
            ex.printStackTrace();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Body-only form: params is null, so the body branch runs unless body is null too.
     */
    public static void request(HttpMethod httpMethod, String url, JSONObject body, ResponseCallback callback, Class type) {
        request(httpMethod, url, null, body, callback, type);
    }

    /**
     * Params-only form: body is null.
     */
    public static void request(HttpMethod httpMethod, String url, RequestParams params, ResponseCallback callback, Class type) {
        request(httpMethod, url, params, null, callback, type);
    }

    /**
     * Sends an empty RequestParams, so no body is ever sent.
     */
    public static void request(HttpMethod httpMethod, String url, ResponseCallback callback, Class type) {
        request(httpMethod, url, new RequestParams(), callback, type);
    }

    /**
     * Builds the decrypted base, then "api/", then the relative path; for example "talk/list"
     * becomes the base followed by "api/talk/list".
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        return UrlDecryptor.decrypt(BASE_URL) + "api/" + relativeUrl;
    }

    public static int getReturnStatusCode() {
        return returnStatusCode;
    }

    /**
     * Declared last but first used inside response handlers, which run after class initialisation,
     * so it is already set by then.
     */
    public static Gson gson = new Gson();
}
