package network.cusomeads.com.customads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.flurry.android.FlurryAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points meant to be called by name from the Unity side; keep the names and
 * signatures stable.
 */
public class AndrodiUnityBrigde {
    private static boolean isNetworkAvailable(Context _con) {
        ConnectivityManager conMgr = (ConnectivityManager) _con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void Call(Activity _activity, String unityVal) {
        Intent intent = new Intent(_activity, ads.class);
        _activity.startActivity(intent);
        _activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static void LogEvent(Activity _activity, String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    /**
     * Does nothing offline; otherwise fetches the promo record for this app's package and caches
     * it in preferences.
     */
    public static void LoadAds(Context _context) {
        if (isNetworkAvailable(_context) == false)
            return;
        // The request path ends with this app's package name, so each app gets its own promo
        // entry.
        final String promoURL = Consts.promoURL + _context.getPackageName();
        new LoadData(promoURL, _context).execute(promoURL);
    }

    static class LoadData extends AsyncTask<String, Void, String> {
        String url = "";
        AdModel model = new AdModel();
        Context context;

        public LoadData(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        /**
         * Any IO or JSON failure is printed and drops the model, so nothing is saved.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpRequest request = new HttpRequest(url);
                JSONObject json = request.prepare(HttpRequest.Method.GET).sendAndReadJSON();
                model.pkg = json.getString("pakagenname");
                model.url = json.getString("url");
                model.bit = json.getInt("bit");
            } catch (IOException e) {
                e.printStackTrace();
                model = null;
            } catch (JSONException e) {
                e.printStackTrace();
                model = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            // Runs on the main thread after the fetch, even when it failed; Save writes nothing
            // for the null model of a failed fetch, so the cached record stays.
            PrefsManager.Save(context, model);
        }
    }
}
