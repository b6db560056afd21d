/*
 * Parses the own-ad server's reply and copies each applist entry's image URL, target URL and item
 * type into the public fields of ActivityVishnu. It then switches that screen between its
 * native-ad container and its image ad. An "admob" entry hides adImage, shows the container and
 * asks the activity for a new native ad. Any other entry hides the container and has Picasso load
 * imageUrl into adImage. A JSON error is printed and ends the handling, and it leaves whatever
 * earlier entries already set.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;
import com.van.vishnu.ActivityVishnu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects {"data":{"applist":[...]}} and shows either a native ad or an image ad for each entry.
 */
public class VishnuAdResponseListener implements Response.Listener<String> {

    /**
     * The screen whose public fields and views every reply changes; it is fixed when the listener
     * is built.
     */
    public final ActivityVishnu activity;

    public VishnuAdResponseListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {

            Log.i("Inside_Own_Ad", response);


            // A reply without a "data" object or an "applist" array throws within these lines,
            // before any field or view is touched.
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonData = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonData.getJSONArray("applist");

            Log.i("items_Ad", String.valueOf(jsonArray));

            // Each entry overwrites imageUrl, targetUrl and itemType, so after the loop they hold
            // the last entry's values.
            for (int j = 0; j < jsonArray.length(); j++) {
                // A missing key makes getString throw. The catch then ends the loop, and changes
                // from earlier entries stay in place.
                JSONObject itemInsideJsonArray = jsonArray.getJSONObject(j);

                activity.imageUrl = itemInsideJsonArray.getString("imageurl");
                activity.targetUrl = itemInsideJsonArray.getString("targeturl");
                activity.itemType = itemInsideJsonArray.getString("itemtype");

                Log.i("Ad_TPYE","T:" + activity.itemType);
                // The match is exact and case-sensitive. Any other itemType loads imageUrl into
                // adImage.
                if(activity.itemType.equals("admob")) {
                    ActivityVishnu.getAdContainer(activity).setVisibility(View.VISIBLE);
                    activity.adImage.setVisibility(View.GONE);

                    // Each admob entry starts its own native-ad request, so a list with two admob
                    // entries loads twice.
                    ActivityVishnu.loadNativeAd(activity);
                } else {
                    activity.adImage.setVisibility(View.VISIBLE);
                    ActivityVishnu.getAdContainer(activity).setVisibility(View.GONE);

                    Log.i("STRING_URL", "S:" + activity.imageUrl);

                    // Picasso loads asynchronously and replaces an earlier pending request for the
                    // same view, so of several image entries the last one is what ends up shown.
                    Picasso.get().load(activity.imageUrl).into(activity.adImage);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
