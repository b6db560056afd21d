/*
 * Dialog button listener that passes the activity's application context to the static
 * runConfirmAction; the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.van.vishnu.ActivityVishnu;

public class VishnuConfirmClickListener implements DialogInterface.OnClickListener {

    public final ActivityVishnu activity;

    public VishnuConfirmClickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityVishnu.runConfirmAction(activity.getApplicationContext());
    }
}
