/*
 * Adapts Volley's Request to Gson. The raw response bytes are decoded with the charset named in
 * the response headers and parsed into an object of the class given at construction. That object
 * is handed to the success listener. Decode or JSON failures become a ParseError for the error
 * listener instead. The optional parameter map supplies the request body through Volley's
 * getParams.
 */
package com.qualevo.delivery.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequestGen<T>  extends Request<T> {
    private Gson mGson;
    private Class<T>clazz;
    private Map<String, String> params;
    private Map<String, String> headers;
    private Response.Listener<T> listener;

    public GsonRequestGen(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.clazz=clazz;
        this.listener=listener;
        mGson = new Gson();
    }

    public GsonRequestGen(int method, String url,Class<T> clazz, Map<String, String> params, Response.Listener<T> reponseListener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.clazz=clazz;
        this.params=params;
        this.listener = reponseListener;
        headers=null;
        mGson = new Gson();
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base headers are returned whenever this field is null.
        return ( this.headers == null? super.getHeaders():headers);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // This is null when the first constructor was used, and Volley then builds no form-encoded
        // body.
        return   this.params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);

    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try
        {

            // parseCharset takes the charset from the Content-Type header and falls back to
            // Volley's default when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders turns the response headers into a cache entry that Volley's cache
            // can reuse.
            return Response.success( mGson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e)
        {
            return Response.error(new ParseError(e));
        }
        catch (JsonSyntaxException e)
        {
            return Response.error(new ParseError(e));
        }
    }
}
