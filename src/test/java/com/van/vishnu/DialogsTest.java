/*
 * Runs under Robolectric and drives the screens' dialogs the way a user would. pick and back each
 * open a dialog, press one of its buttons and drain the main looper, so any work the click posts
 * has finished before the result is read. pick then reads the subtitle's background colour, and
 * back reads the next activity the application was asked to start.
 */
package com.van.vishnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.van.lingashtakam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Returns the subtitle's background as an ARGB int. The cast fails with ClassCastException
     * unless that background is a plain ColorDrawable.
     */
    private static int pick(Activity screen, int item, int button) {
        screen.findViewById(R.id.color_button).performClick();
        // Takes whichever AlertDialog was shown last, so it must run straight after the button
        // click that opens the colour dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) screen.findViewById(R.id.subtitle).getBackground()).getColor();
    }

    @Test
    public void pickedColourBecomesTheBackgroundAndCancelKeepsIt() {
        for (Class<? extends Activity> screen : new Class[] {ActivityShiva.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            // Item 1 of the list is yellow (0xFFFFFF00) and item 4 is blue (0xFF90CAF9). The third
            // pick chooses item 2 and then presses Cancel, so the blue from the previous OK stays.
            assertEquals(0xFFFFFF00, pick(activity, 1, DialogInterface.BUTTON_POSITIVE));
            assertEquals(0xFF90CAF9, pick(activity, 4, DialogInterface.BUTTON_POSITIVE));
            assertEquals(0xFF90CAF9, pick(activity, 2, DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only what
     * its own button started. It gives null if nothing was started.
     */
    private static Intent back(ActivityVishnu screen, int button) {
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backDialogExitsRatesAndShowsMoreApps() {
        ActivityVishnu activity = Host.start(ActivityVishnu.class);
        // Neutral rates and negative shows more apps, and both leave the screen open. Positive
        // exits, so it goes last.
        Intent rate = back(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=com.van.lingashtakam"), rate.getData());
        // Only the NEW_TASK bit is checked, and other flags may be set too.
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent more = back(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Uri.parse(activity.getString(R.string.more_apps_url)), more.getData());
        assertTrue((more.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The returned intent is ignored here: the test only checks that the screen is finishing.
        back(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adPageShowsItsTarget() {
        // setup runs create, start and resume, with the target URL passed in the "targeturl"
        // extra.
        Activity page = Robolectric.buildActivity(ActivityAdListener.class,
                new Intent().putExtra("targeturl", "http://127.0.0.1/page")).setup().get();
        // Expects the WebView to be the content frame's first child. getLastLoadedUrl gives the
        // last URL passed to loadUrl.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
    }
}
