package network.cusomeads.com.customads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example, not a test: plays a Unity game's Android side under Robolectric, calling the bridge
 * as the game would, and prints what came back. The README's start command runs it against the
 * promo stand-in in stubs/, named by -Dpromo.url.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample {
    /** Stands for the game's player activity, which fetches the promo record as it starts. */
    public static class UnityPlayerActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AndrodiUnityBrigde.LoadAds(this);
        }
    }

    @Test
    public void play() throws Exception {
        // No LocalServer is created here, so the promo url comes only from the system property.
        Consts.promoURL = System.getProperty("promo.url");
        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Waits up to about ten seconds for the fetch started in onCreate.
        LocalServer.await(() -> PrefsManager.GetModel(player) != null);
        AdModel cached = PrefsManager.GetModel(player);
        System.out.println("record cached: pkg=" + cached.pkg + " url=" + cached.url);

        AndrodiUnityBrigde.LogEvent(player, "Level Complete");
        AndrodiUnityBrigde.Call(player, "");
        Intent intent = shadowOf(player).getNextStartedActivity();
        // Robolectric does not start the activity that Call asked for, so it is built here from
        // that intent.
        ads screen = Robolectric.buildActivity(ads.class, intent).setup().get();
        System.out.println("screen opened: " + intent.getComponent().getClassName());
        // Three seconds covers the delay before the close button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("store button shows: " + (screen.pkgbutton.getVisibility() == View.VISIBLE)
                + ", close button shows: " + (screen.cross.getVisibility() == View.VISIBLE)
                + ", progress bar shows: " + (screen.progressBar.getVisibility() == View.VISIBLE));
        // A timeout is not a failure here; whether the image loaded is printed instead.
        try {
            LocalServer.await(() -> screen.img.getDrawable() != null);
        } catch (AssertionError e) {
        }
        System.out.println("promo image loaded: " + (screen.img.getDrawable() != null));
    }
}
