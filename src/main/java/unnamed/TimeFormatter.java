package unnamed;

import java.util.Locale;

/**
 * Turns playback positions into "mm:ss", or "h:mm:ss" from an hour on.
 */
public class TimeFormatter {

    public String format(long ms) {
        return formatSeconds(ms / 1000);
    }

    public static String formatSeconds(long s) {
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
