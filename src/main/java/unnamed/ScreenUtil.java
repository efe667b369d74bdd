/*
 * Gives the display's width in pixels, read from the system resources.
 */
package unnamed;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
