// Stand-in for the device's media decoder: a MediaPlayer's duration, read from the real file with
// ffprobe and handed to Robolectric's own player shadow; a file it cannot read fails as on a device.
package stubs.device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@Implements(MediaPlayer.class)
public class ShadowFileMediaPlayer extends ShadowMediaPlayer {

    @Override
    @Implementation
    protected void setDataSource(String path) throws IOException {
        Ffprobe info = Ffprobe.read(path);
        if (info.durationMs >= 0) {
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) info.durationMs, 0));
        } else {
            addException(DataSource.toDataSource(path), new IOException("cannot read " + path));
        }
        super.setDataSource(path);
    }
}
