/*
 * One-argument function whose behaviour depends on kind. Kind 0 maps a PageInfoModel to its
 * localized title, and PageListProvider uses it this way when joining page titles for its log.
 * Kind 1 takes a string, logs, and passes the activity and 3 to a call. Any other kind takes a
 * Boolean premium flag and stores it in the default SharedPreferences. Kinds 1 and 2 return the
 * Unit singleton.
 */
package app.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.HomeActivity;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;

public final class HomeLambda extends w9.j_2 implements v9.l_2 {
    public final int kind;
    public final HomeActivity activity;

    public HomeLambda(HomeActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object k(Object obj) {
        j9.j_2 unit = j9.j_2.a;
        int kind = this.kind;
        HomeActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The argument must be a PageInfoModel; any other type throws ClassCastException.
                String string = activity.getString(((PageInfoModel) obj).getTitle());
                m6.a_2.f(string, "getString(...)");
                return string;
            case 1:
                String it = (String) obj;
                cb.a_2 logger = cb.b_2.a;
                Object[] args = new Object[0];
                logger.getClass();
                cb.a_2.c(args);
                i2.f_2.B(activity, 3);
                return unit;
            default:
                Boolean isPremium = (Boolean) obj;
                // Logs at error level under the tag isPremium, e.g. "isPremium true".
                Log.e("isPremium", "isPremium " + isPremium);
                m6.a_2.d(isPremium);
                boolean booleanValue = isPremium.booleanValue();
                m6.a_2.g(activity, "<this>");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                m6.a_2.f(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
                // The preference key is the localized text of R.string.is_premium, so readers must
                // resolve the same resource to find the flag.
                String string2 = activity.getString(R.string.is_premium);
                m6.a_2.f(string2, "getString(...)");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background without reporting failure.
                defaultSharedPreferences.edit().putBoolean(string2, booleanValue).apply();
                return unit;
        }
    }
}
