/*
 * Saves an integer success flag in a private SharedPreferences file through one lazily created
 * shared instance. getSuccessFlag returns 0 until a flag is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class UploadFlagStore {

    private static UploadFlagStore uploadFlagStore;
    private SharedPreferences preferences;
    private String prefsName = "AddAudioVideo";
    private SharedPreferences.Editor edit;
    private String failedKey = "FailedFlag";
    private String successKey = "Successflag";

    public UploadFlagStore(Context context) {
        this.preferences = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        this.edit = this.preferences.edit();
    }

    /**
     * The first caller's Context creates the instance; later calls return it and ignore their
     * argument.
     */
    public static UploadFlagStore getInstance(Context context) {
        if (uploadFlagStore == null) {
            uploadFlagStore = new UploadFlagStore(context);
        }
        return uploadFlagStore;
    }

    public void setSuccessFlag(int status) {
        // commit writes to storage synchronously on the calling thread before returning.
        this.edit.putInt(this.successKey, status).commit();
    }

    public int getSuccessFlag() {
        return this.preferences.getInt(this.successKey, 0);
    }

}
