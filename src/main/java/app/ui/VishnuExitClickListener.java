/*
 * Dialog button listener that finishes the activity and moves its whole task to the background,
 * even when this activity is not the root of the task.
 */
package app.ui;

import android.content.DialogInterface;

import com.van.vishnu.ActivityVishnu;

public class VishnuExitClickListener implements DialogInterface.OnClickListener {

    public final ActivityVishnu activity;

    public VishnuExitClickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        activity.moveTaskToBack(true);
    }
}
