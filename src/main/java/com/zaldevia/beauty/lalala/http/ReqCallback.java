package com.zaldevia.beauty.lalala.http;

import org.json.JSONException;

/**
 * Result of a request, always called on the main thread. A JSONException thrown from onReqSuccess
 * ends in onReqFail.
 */
public interface ReqCallback<T> {

    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errormsg);
}
