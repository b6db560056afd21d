/*
 * Dialog button listener whose click does nothing; the activity argument is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import com.van.vishnu.ActivityShiva;

public class ShivaDialogNoopListener implements DialogInterface.OnClickListener {

    public ShivaDialogNoopListener(final ActivityShiva activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
