/*
 * Volley error callback that only logs. It logs every error, and for a ServerError that carries a
 * network response it also decodes the body and logs that text. The activity passed to the
 * constructor is not kept.
 */
package app.ui;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.van.vishnu.ActivityLakshmi;

import java.io.UnsupportedEncodingException;

public class LakshmiErrorListener implements Response.ErrorListener {

    public LakshmiErrorListener(final ActivityLakshmi activity) {

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VOLLEYERROR",error.toString());

        NetworkResponse response = error.networkResponse;
        if (error instanceof ServerError && response != null){
            try {
                // The charset comes from the response headers and falls back to UTF-8 when none is
                // named.
                String res = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                Log.i("VOLLEYRESPOSNSEERROR", res);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

    }
}
