package network.cusomeads.com.customads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsManager {

    static String MY_PREFS_NAME = "pkNamePrefCOntroller";

    /**
     * Writes pkg and url only, never bit, so bit is not persisted.
     */
    public static void Save(Context con, AdModel model) {
        if (model != null && model.pkg != null && model.url != null) {
            Save(con, "pkg", model.pkg);
            Save(con, "url", model.url);
        }
    }

    /**
     * Returns null unless both pkg and url are non-empty, which callers use to decide whether to
     * fetch again.
     */
    public static AdModel GetModel(Context con) {
        AdModel model = new AdModel();
        model.pkg = getString(con, "pkg");
        model.url = getString(con, "url");
        if (model.pkg.length() == 0 || model.url.length() == 0) {
            model = null;
        }
        return model;
    }
    /**
     * Returns 0 when no launch has been recorded yet.
     */
    public static int getLaunchCount(Context con) {
        return get(con, "lnch");
    }

    /**
     * Read-then-write is not atomic; two concurrent callers can both store the same count.
     */
    public static void UpdateLaunchCount(Context con) {
        Save(con, "lnch", getLaunchCount(con) + 1);
    }

    public static void SavePkg(Context con, String val) {
        Save(con, "pkg", val);
    }

    public static String getpkg(Context con) {
        Log.i("sdk read", getString(con, "pkg"));
        return getString(con, "pkg");
    }

    /**
     * apply() writes asynchronously, but an immediate read in this process already sees the new
     * value.
     */
    static void Save(Context con, String key, int val) {
        SharedPreferences.Editor editor = con.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        editor.apply();
    }

    static void Save(Context con, String key, String val) {
        SharedPreferences.Editor editor = con.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.apply();
    }

    static int get(Context con, String key) {
        SharedPreferences prefs = con.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0); //0 is the default value.
    }

    /**
     * Missing keys read as the empty string, never null.
     */
    static String getString(Context con, String key) {
        SharedPreferences prefs = con.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
