/*
 * Robolectric tests for the ads screen, each run against a new LocalServer that serves the
 * library's badge image. A test either caches a promo record through PrefsManager or sets the
 * server's promo answer, opens the screen, and then checks view visibility, started intents and
 * whether the screen finishes. Timed behaviour is checked by advancing the main looper by exact
 * amounts. Background loading is checked by polling with LocalServer.await.
 */
package network.cusomeads.com.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The store URI the tests expect for com.example.game, the package that both cache() and
     * promo() use.
     */
    static final Uri STORE = Uri.parse("market://details?id=com.example.game");
    LocalServer server;
    Application app = RuntimeEnvironment.getApplication();
    String image;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The path is relative, so the tests must run from the module root.
        server.bodies.put("/promo.png", Files.readAllBytes(Paths.get("src/main/res/drawable/gp_badge.png")));
        // The server binds port 0, so this URL carries whatever port it was given.
        image = server.url("/promo.png");
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    ads open() {
        // setup() takes the activity through create, start and resume before returning it. Work
        // posted to the main looper or run on other threads may still be pending.
        return Robolectric.buildActivity(ads.class).setup().get();
    }

    /**
     * Stores a record as a finished fetch would, so the screen can show it without asking the
     * server.
     */
    void cache() {
        AdModel model = new AdModel();
        model.pkg = "com.example.game";
        model.url = image;
        PrefsManager.Save(app, model);
    }

    @Test
    public void cachedRecordShowsStoreButtonThenCloseButtonAndLoadsItsImage() throws Exception {
        cache();
        ads screen = open();
        assertEquals(View.VISIBLE, screen.pkgbutton.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Idling 2900 ms and then 100 more pins the close button's appearance to three seconds:
        // still gone at 2.9 s, visible at 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.GONE, screen.cross.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, screen.cross.getVisibility());
        LocalServer.await(() -> screen.img.getDrawable() != null);
        assertTrue(server.requests.contains("/promo.png"));
        // The record came from the cache, so only the image was requested.
        assertFalse(server.requests.contains(LocalServer.PROMO_PATH));
    }

    @Test
    public void nothingCachedFetchesTheRecordThenShowsIt() throws Exception {
        server.promo("com.example.game", image);
        ads screen = open();
        LocalServer.await(() -> screen.img.getDrawable() != null);
        assertEquals(View.VISIBLE, screen.pkgbutton.getVisibility());
        assertEquals("com.example.game", screen.model.pkg);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void finishesOfflineOrWhenTheFetchFailsOrTheUrlIsEmpty() throws Exception {
        // No promo body is set, so the server answers the promo path with 404 and the screen must
        // finish.
        ads failed = open();
        LocalServer.await(failed::isFinishing);

        // A record with an empty image url must also end the screen.
        server.promo("com.example.game", "");
        ads empty = open();
        LocalServer.await(empty::isFinishing);

        cache();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen finishes during setup even though a record is cached,
        // so no await is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(open().isFinishing());
    }

    @Test
    public void storeButtonOpensTheStorePageAndFinishes() {
        cache();
        ads screen = open();
        screen.findViewById(R.id.imageView7).performClick();
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonEitherFinishesOrOpensTheStore() {
        cache();
        boolean closed = false, opened = false;
        // The outcome of the close button differs between openings. The loop tries up to 60
        // openings, stops once both outcomes have been seen, and the test fails unless each
        // happened at least once.
        for (int i = 0; i < 60 && !(closed && opened); i++) {
            ads screen = open();
            screen.findViewById(R.id.imageView6).performClick();
            assertTrue(screen.isFinishing());
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started == null) {
                closed = true;
            } else {
                assertEquals(STORE, started.getData());
                // The store page is started once per click.
                assertNull(shadowOf(screen).getNextStartedActivity());
                opened = true;
            }
        }
        assertTrue(closed && opened);
    }

    @Test
    public void secondOpeningOffersTheUpdateAndYesOpensTheStoredPackage() {
        cache();
        // The first opening must show no dialog and the second must show the offer, so the count
        // of openings has to outlast a single activity instance.
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ads screen = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("customads update available. Download form google play ? ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the click posted to the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getData());
    }
}
