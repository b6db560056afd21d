/*
 * Dialog button listener whose click does nothing; the activity given to the constructor is not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import com.van.vishnu.ActivityVishnu;

public class VishnuDialogNoopListener implements DialogInterface.OnClickListener {

    public VishnuDialogNoopListener(final ActivityVishnu activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
