/*
 * Builds one multipart/form-data body for a Volley request from two maps: text fields from
 * getParams() and file parts from getByteData(), both of which subclasses override.
 * getBodyContentType() and getBody() use the same boundary string, which each instance keeps, so
 * the header and every delimiter in the body agree. The response body is not parsed: the raw
 * NetworkResponse is passed through with cache headers read by HttpHeaderParser, then handed to
 * the listener given at construction.
 */
package com.torralor.matrimonial.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that posts getParams() as text parts and getByteData() as file parts of one
 * multipart/form-data body, and hands the raw NetworkResponse to its listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Set once per instance from the clock, so the Content-Type header and every delimiter in the
     * body use the same value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text field becomes one part. For example, tm_id=7 gives
                    // "--volley-<ms>", a Content-Disposition line naming tm_id, a blank line, then
                    // 7. A null value is sent as an empty part.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    // A file part adds the filename and the DataPart's Content-Type before its raw
                    // bytes, which are written unchanged after the UTF-8 headers.
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    out.write(part.getContent());
                    write(out, "\r\n");
                }
            }
            // The closing delimiter is the boundary followed by two hyphens. It is written even
            // when both maps are null, which gives a body with no parts.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The file parts, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // By default there are no file parts, and getBody() skips that section when this returns
        // null.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Volley's cache entry comes from the response headers, and the listener receives the
        // status, headers and bytes as they arrived.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
            // The type depends only on the name's case-sensitive suffix: "a.png" gives image/png,
            // while "a.PNG" or "a.gif" gives image/jpeg.
            type = name.endsWith(".png") ? "image/png" : "image/jpeg";
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
