/*
 * Robolectric tests for the static entry points of AndrodiUnityBrigde. LoadAds must fetch this
 * app's promo record from LocalServer and cache it through PrefsManager, send nothing when
 * offline, and keep the old record when the request fails. LogEvent must forward the event name to
 * Flurry, which ShadowFlurryAgent replaces. Call must start the ads screen with the library's
 * enter and exit animations. Each test builds a new LocalServer, and its constructor also repoints
 * Consts.promoURL.
 */
package network.cusomeads.com.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Flurry package is instrumented so that the shadow can stand in for FlurryAgent's static
 * logEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFlurryAgent.class, instrumentedPackages = "com.flurry.android")
public class AndrodiUnityBrigdeTest {
    LocalServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    @Test
    public void loadAdsCachesTheRecordForThisPackage() throws Exception {
        server.promo("com.example.game", "http://img.example/promo.png");
        AndrodiUnityBrigde.LoadAds(app);
        // LoadAds returns before the fetch ends, so the test idles the main looper until the
        // record appears.
        LocalServer.await(() -> PrefsManager.GetModel(app) != null);
        AdModel model = PrefsManager.GetModel(app);
        assertEquals("com.example.game", model.pkg);
        assertEquals("http://img.example/promo.png", model.url);
        // Exactly one request reaches the server, to the promo path. The image url is cached but
        // not fetched.
        assertEquals(Arrays.asList(LocalServer.PROMO_PATH), server.requests);
    }

    @Test
    public void loadAdsOfflineSendsNoRequest() throws Exception {
        server.promo("com.example.game", "http://img.example/promo.png");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AndrodiUnityBrigde.LoadAds(app);
        // With nothing to await, a fixed 200 ms pause gives any stray request time to arrive
        // before the test checks that none did.
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
        assertNull(PrefsManager.GetModel(app));
    }

    @Test
    public void loadAdsFailedRequestKeepsTheCachedRecord() throws Exception {
        // The old record is written under the keys pkg and url, which GetModel is expected to read
        // back.
        PrefsManager.Save(app, "pkg", "com.example.old");
        PrefsManager.Save(app, "url", "http://img.example/old.png");
        // No promo body is set, so this request gets a 404.
        AndrodiUnityBrigde.LoadAds(app);
        // The serial executor runs this after the fetch, whose result is then on the main looper.
        FutureTask<Void> afterFetch = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterFetch);
        afterFetch.get();
        shadowOf(Looper.getMainLooper()).idle();
        // One request proves the fetch really ran, so the unchanged url shows that the failure
        // left the cache alone.
        assertEquals(1, server.requests.size());
        assertEquals("http://img.example/old.png", PrefsManager.GetModel(app).url);
    }

    @Test
    public void logEventHandsTheNameToFlurry() {
        // The shadow's list is static and shared across tests, so it is cleared first.
        ShadowFlurryAgent.events.clear();
        AndrodiUnityBrigde.LogEvent(Robolectric.buildActivity(Activity.class).setup().get(), "Level Won");
        assertEquals(Arrays.asList("Level Won"), ShadowFlurryAgent.events);
    }

    @Test
    public void callOpensThePromoScreenWithItsAnimations() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty string as the second argument is enough to open the screen.
        AndrodiUnityBrigde.Call(player, "");
        ShadowActivity shadow = shadowOf(player);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(ads.class.getName(), started.getComponent().getClassName());
        // The shadow records the pending transition, which shows that Call set both animations.
        assertEquals(R.anim.enter, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadow.getPendingTransitionExitAnimationResourceId());
    }
}
