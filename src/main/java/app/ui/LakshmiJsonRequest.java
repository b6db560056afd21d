/*
 * Volley string request that sends a raw JSON text body and returns the response body as a string.
 * The body is encoded as UTF-8 and labelled application/json. The response is decoded with the
 * charset from its headers, or ISO-8859-1 when none is named, and is returned together with cache
 * entries parsed from those headers. The activity argument is not stored.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.van.vishnu.ActivityLakshmi;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LakshmiJsonRequest extends StringRequest {

    public final String body;

    public LakshmiJsonRequest(final ActivityLakshmi activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(method,url,listener,errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body means no body bytes are sent.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "utf-8");
            return null;
        }
    }
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // When the named charset is unknown, the platform default charset is used instead.
            parsed = new String(response.data);
        }

        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

    }

    @Override
    public  Map<String,String> getHeaders(){
        // No custom headers are added; each call builds a fresh empty map.
        return new HashMap<String, String>();
    }
}
