package com.jalsarix.asklmid;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks a server with DefaultHttpClient and returns the JSON object it answers: "GET" sends the
 * parameters in the query, "POST" as a form body. When the request or the answer fails, an empty
 * object, so the callers' reads of "success" throw the JSONException they catch.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            HttpUriRequest request;
            // Any method other than "POST" is sent as GET.
            if (method.equals("POST")) {
                HttpPost post = new HttpPost(url);
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                request = post;
            } else {
                // With no parameters, the URL goes out without a "?".
                request = new HttpGet(params.isEmpty() ? url : url + "?" + URLEncodedUtils.format(params, "UTF-8"));
            }
            // The answer must be one JSON object. An array or any other text fails here and
            // returns the empty object.
            return new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(request).getEntity(), "UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "No JSON from " + url + ": " + e);
            return new JSONObject();
        }
    }
}
