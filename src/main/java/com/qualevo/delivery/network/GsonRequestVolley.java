/*
 * Sends a JSON object as the body, then turns the response bytes into a string using the response
 * charset and has Gson map it onto clazz. The decoded object reaches the success listener; a
 * charset or JSON syntax failure is wrapped in a ParseError and goes to the error listener
 * instead. Each request owns its own Gson instance.
 */
package com.qualevo.delivery.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Volley request that sends a JSON object as its body and decodes the response body into an
 * instance of clazz with Gson.
 */
public class GsonRequestVolley<T> extends JsonRequest<T> {
    private final Gson mGson = new Gson();
    private final Class<T> clazz;

    public GsonRequestVolley(int method, String url, Class<T> clazz, JSONObject jsonRequest, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A null jsonRequest means a request with no body; otherwise the body is the object's JSON
        // text.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
        this.clazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the Content-Type header, or JsonRequest's UTF-8 when the
            // header has none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Gson leaves unmatched fields at their defaults and ignores extra keys, so only
            // malformed JSON or a type clash fails here.
            return Response.success(mGson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // Volley passes this ParseError to the error listener, not the success listener.
            return Response.error(new ParseError(e));
        }
    }
}
