/*
 * Click handler that opens ActivityAdListener with the activity's targetUrl as the "targeturl"
 * extra. The field is read at click time, so the extra carries whatever value the activity holds
 * at that moment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.van.vishnu.ActivityAdListener;
import com.van.vishnu.ActivityVishnu;

public class VishnuAdClickListener implements View.OnClickListener {

    public final ActivityVishnu activity;

    public VishnuAdClickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent openAd = new Intent(activity.getApplicationContext(),
                ActivityAdListener.class);
        openAd.putExtra("targeturl", activity.targetUrl);
        activity.startActivity(openAd);

    }
}
