// Stand-in for the device's media decoder: MediaMetadataRetriever's duration and has-audio, read
// from the real file with ffprobe and handed to Robolectric's own retriever shadow.
package stubs.device;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaMetadataRetriever.class)
public class ShadowFileMetadataRetriever extends ShadowMediaMetadataRetriever {

    @Override
    @Implementation
    protected void setDataSource(String path) {
        describe(DataSource.toDataSource(path), path);
        super.setDataSource(path);
    }

    @Override
    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        describe(DataSource.toDataSource(context, uri), uri.getPath());
        super.setDataSource(context, uri);
    }

    /**
     * Robolectric's retriever shadow alone returns null for every key; only duration and has-audio
     * are filled here, other keys stay null.
     */
    private static void describe(DataSource source, String path) {
        Ffprobe info = Ffprobe.read(path);
        if (info.durationMs >= 0) {
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + info.durationMs);
        }
        if (info.hasAudio) {
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        }
    }
}
