/*
 * Two stateless static helpers: one formats the current moment in the default locale and time
 * zone, the other reads the default display's size from an activity.
 */
package bank.vn.com.tygialaisuatnganhang.utility;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Others {

    /** Today's date in the given SimpleDateFormat pattern, such as "dd/MM/yyyy". */
    public static String getCurDate(String pattern) {
        // A new SimpleDateFormat each call, so no instance is shared between threads; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The size of the activity's display in pixels. */
    public static Screen getScreenSize(Activity act) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new Screen(metrics.widthPixels, metrics.heightPixels);
    }
}
