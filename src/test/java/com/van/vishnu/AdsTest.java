/*
 * Robolectric tests of the ad paths. Most tests serve a canned own-ad reply from a local HTTP
 * server on the port named in own_ads_url. They start a screen through Host and wait with
 * Host.idleUntil for the asynchronous result before checking which of adImage and ad_container is
 * visible. The last two tests call LakshmiErrorListener and LakshmiJsonRequest directly, with no
 * server.
 */
package com.van.vishnu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.sun.net.httpserver.HttpServer;
import com.van.lingashtakam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import app.ui.LakshmiErrorListener;
import app.ui.LakshmiJsonRequest;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * An image entry whose picture serveReply serves; its target is the one the click test
     * expects.
     */
    private static final String IMAGE = "{\"imageurl\":\"http://127.0.0.1:8765/ad.png\","
            + "\"targeturl\":\"http://127.0.0.1/first\",\"itemtype\":\"image\"}";
    /**
     * An admob entry; VishnuAdResponseListener never loads imageurl for admob entries.
     */
    private static final String ADMOB = "{\"imageurl\":\"\",\"targeturl\":\"http://127.0.0.1/second\","
            + "\"itemtype\":\"admob\"}";

    private HttpServer server;

    /**
     * Wraps entries in the data/applist shape the listeners read; serve(ADMOB, IMAGE) gives an
     * applist holding those two objects in that order.
     */
    private void serve(String... items) throws Exception {
        serveReply("{\"data\":{\"applist\":[" + String.join(",", items) + "]}}");
    }

    /** Serves the reply (and play_icon.png as ad.png) at the own_ads_url setting's port. */
    private void serveReply(String reply) throws Exception {
        Path dir = Files.createTempDirectory("ads");
        // Any real PNG works as the ad picture, since the tests only wait for a drawable.
        Files.copy(Paths.get("src/main/res/drawable/play_icon.png"), dir.resolve("ad.png"));
        Path list = Files.write(dir.resolve("ads.json"), reply.getBytes(StandardCharsets.UTF_8));
        // The port is read from the same resource the activities post to, so server and client
        // agree.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.own_ads_url)).getPort();
        // stubs/AdServer.java, the stand-in that the README starts, lies in the unnamed package.
        server = (HttpServer) Class.forName("AdServer").getMethod("start", int.class, Path.class)
                .invoke(null, port, list);
    }

    @After
    public void stopServer() {
        // Null when a test never served; a test that served twice stops its first server itself.
        if (server != null) {
            server.stop(0);
        }
    }

    private static String headline(Activity screen) throws InterruptedException {
        FrameLayout container = screen.findViewById(R.id.ad_container);
        // Waits until the native-ad callback has added a view; before that, the headline lookup
        // finds nothing.
        Host.idleUntil(() -> container.getChildCount() > 0);
        return ((TextView) container.findViewById(R.id.ad_headline)).getText().toString();
    }

    private static ImageView loadedAdImage(Activity screen) throws InterruptedException {
        ImageView adImage = screen.findViewById(R.id.ad_image);
        // A drawable appears only after Picasso's asynchronous load has finished.
        Host.idleUntil(() -> adImage.getDrawable() != null);
        return adImage;
    }

    @Test
    public void shivaAndVishnuShowANativeAd() throws Exception {
        assertEquals("Sample ad", headline(Host.start(ActivityShiva.class)));
        assertEquals("Sample ad", headline(Host.start(ActivityVishnu.class)));
    }

    @Test
    public void lakshmiShowsTheLastItemOfTheAdList() throws Exception {
        // ADMOB then IMAGE: the image entry is last, so the image shows and the container is
        // hidden.
        serve(ADMOB, IMAGE);
        ActivityLakshmi lakshmi = Host.start(ActivityLakshmi.class);
        assertEquals(View.VISIBLE, loadedAdImage(lakshmi).getVisibility());
        assertEquals(View.GONE, lakshmi.findViewById(R.id.ad_container).getVisibility());
        // Frees the port before the second server binds it.
        stopServer();

        // Reversed order: admob is last, so a native ad fills the container and adImage is hidden.
        serve(IMAGE, ADMOB);
        lakshmi = Host.start(ActivityLakshmi.class);
        assertEquals("Sample ad", headline(lakshmi));
        assertEquals(View.GONE, lakshmi.adImage.getVisibility());
        assertEquals(View.VISIBLE, lakshmi.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void anItemMissingAKeyEndsTheListKeepingEarlierItems() throws Exception {
        // The middle entry has no itemtype. Its imageurl is stored before getString throws,
        // itemType keeps "image" from IMAGE, and ADMOB is never read.
        serve(IMAGE, "{\"imageurl\":\"http://127.0.0.1:8765/none.png\",\"targeturl\":\"\"}", ADMOB);
        ActivityLakshmi lakshmi = Host.start(ActivityLakshmi.class);
        assertEquals(View.VISIBLE, loadedAdImage(lakshmi).getVisibility());
        assertEquals("image", lakshmi.itemType);
        assertEquals("http://127.0.0.1:8765/none.png", lakshmi.imageUrl);
    }

    @Test
    public void aReplyWithoutDataShowsNoAd() throws Exception {
        serveReply("{\"error\":\"no ads\"}");
        for (Class<? extends Activity> screen : new Class[] {ActivityLakshmi.class, ActivityVishnu.class}) {
            // Counts earlier replies, so the wait ends on this screen's own log entry rather than
            // the previous pass's.
            int replies = ShadowLog.getLogsForTag("Inside_Own_Ad").size();
            Activity activity = Host.start(screen);
            // The reply is logged before parsing, so a new entry means this screen has handled the
            // reply.
            Host.idleUntil(() -> ShadowLog.getLogsForTag("Inside_Own_Ad").size() > replies);
            assertEquals(View.GONE, activity.findViewById(R.id.ad_image).getVisibility());
        }
    }

    @Test
    public void vishnuAdImageOpensItsTarget() throws Exception {
        serve(ADMOB, IMAGE);
        ActivityVishnu vishnu = Host.start(ActivityVishnu.class);
        // IMAGE is last, so its target is the one the tap sends.
        loadedAdImage(vishnu).performClick();
        Intent opened = shadowOf(vishnu.getApplication()).getNextStartedActivity();
        assertEquals(ActivityAdListener.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/first", opened.getStringExtra("targeturl"));
    }

    @Test
    public void serverErrorBodyIsLogged() {
        // The error listener is given no activity; the 500 reply's body is logged under the
        // checked tag.
        new LakshmiErrorListener(null).onErrorResponse(new ServerError(new NetworkResponse(500,
                "no ads".getBytes(StandardCharsets.UTF_8), Collections.emptyMap(), false)));
        assertEquals("no ads", ShadowLog.getLogsForTag("VOLLEYRESPOSNSEERROR").get(0).msg);
    }

    @Test
    public void jsonRequestSendsUtf8JsonAndReadsIso88591ByDefault() {
        LakshmiJsonRequest request = new LakshmiJsonRequest(null, Request.Method.POST,
                "http://127.0.0.1/", null, null, "{\"name\":\"é\"}");
        assertEquals("application/json; charset=utf-8", request.getBodyContentType());
        assertArrayEquals("{\"name\":\"é\"}".getBytes(StandardCharsets.UTF_8), request.getBody());
        // Without a charset header these two UTF-8 bytes are read as two ISO-8859-1 characters;
        // with the UTF-8 header they become one character.
        byte[] body = {(byte) 0xC3, (byte) 0xA9};
        assertEquals("Ã©", request.parseNetworkResponse(new NetworkResponse(body)).result);
        assertEquals("é", request.parseNetworkResponse(new NetworkResponse(200, body,
                Collections.singletonMap("Content-Type", "text/plain; charset=utf-8"), false)).result);
    }
}
