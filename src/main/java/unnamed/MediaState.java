package unnamed;

/**
 * The output path of the job that a preview screen has running, shared with its receiver and
 * progress thread.
 */
public class MediaState {
    public static String currentPath = "";
}
