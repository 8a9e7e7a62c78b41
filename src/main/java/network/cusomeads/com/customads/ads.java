package network.cusomeads.com.customads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen cross-promo screen: shows a cached or freshly fetched image with a store button and
 * a delayed close button.
 */
public class ads extends Activity {
    static String promoURL = "";
    AdModel model = new AdModel();
    ImageView cross, pkgbutton;
    ImageView img;
    ProgressBar progressBar;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoURL = Consts.promoURL;
        promoURL+=getPackageName();
        // finish() does not return, so the rest of onCreate still runs and may start a fetch.
        if (isNetworkAvailable() == false)
            finish();
        setContentView(R.layout.activity_ads);
        // Value is 0..4; values 0 and 1, two chances in five, swap the badge for the play-now
        // button.
        int randomImage = new Random().nextInt(5);
        FlurryAgent.logEvent("CrossPromo Sdk Display ");
        // Count is bumped before it is read, so the first display sees 1.
        PrefsManager.UpdateLaunchCount(ads.this);
        if (PrefsManager.getLaunchCount(ads.this) > 1 && PrefsManager.getLaunchCount(ads.this) % 2 == 0) {
            ShowDialog(ads.this);
        }

        img = findViewById(R.id.imageView5);
        cross = findViewById(R.id.imageView6);
        pkgbutton = findViewById(R.id.imageView7);
        progressBar = findViewById(R.id.progressBar);
        cross.setVisibility(View.GONE);
        pkgbutton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        pkgbutton.setBackgroundResource(R.drawable.gp_badge);
        if (randomImage <= 1)
            pkgbutton.setBackgroundResource(R.drawable.playnow_btn);
        // A null result means nothing usable is cached, so the fetch runs and the views stay
        // hidden until it ends.
        model = PrefsManager.GetModel(this);
        if (model == null)
            new LoadData(promoURL, ads.this).execute(promoURL);
        else {
            VisibleViews();
            try {
                Glide.with(this).load(model.url).into(img);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Close is honoured only for 0..2, three chances in five; otherwise the tap opens the store
     * page.
     */
    public void close(View view) {
        int val = new Random().nextInt(5);
        if (val < 3) {
            FlurryAgent.logEvent("Press Close ");
            finish();
        } else {
            openad(null);
        }
    }

    public void openad(View view) {
        FlurryAgent.logEvent("Visit App");
        // With no model loaded, pkg is empty and the store link has no id.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + model.pkg)));
        finish();
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the label is a plain string, so nonLocalizedLabel is used instead.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Shared by all instances; true only while the dialog is shown.
     */
    static Boolean isDialogShown = false;

    public void ShowDialog(final Context context) {
        FlurryAgent.logEvent("Dialog Sdk Display ");

        isDialogShown = true;
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Uses the package name stored in preferences, not this activity's model.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PrefsManager.getpkg(context))));
                        isDialogShown = false;
                        VisibleViews();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        isDialogShown = false;
                        VisibleViews();
                        break;
                }
            }
        };
        String app = getApplicationName(context);
        String msg = app + " update available. Download form google play ? ";
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isDialogShown = false;
                VisibleViews();
            }
        });
        builder.setMessage(msg).setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * The close button appears three seconds after the store button so it cannot be tapped at
     * once.
     */
    void VisibleViews(){
        try {
            // Catches the null-view case when called before the views are found.
            cross.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cross.setVisibility(View.VISIBLE);
                }
            }, 3000);
            pkgbutton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    class LoadData extends AsyncTask<String, Void, String> {
        String url = "";
        Context context;

        public LoadData(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpRequest request = new HttpRequest(url);
                JSONObject json = request.prepare(HttpRequest.Method.GET).sendAndReadJSON();
                // A fresh model replaces the cached one only once the request has returned JSON;
                // earlier failures leave the old model, possibly null.
                model = new AdModel();
                model.pkg = json.getString("pakagenname");
                model.url = json.getString("url");
                model.bit = json.getInt("bit");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            // Views are shown before the check, even when the screen is about to finish.
            VisibleViews();

            // A missing or empty image URL closes the screen instead of showing an empty ad.
            if (ads.this.model == null || ads.this.model.url == null || ads.this.model.url.length() == 0)
                ads.this.finish();
            else {
                try {
                    Glide.with(context).load(ads.this.model.url).into(img);
                } catch (Exception e) {

                }
            }

        }
    }
}
