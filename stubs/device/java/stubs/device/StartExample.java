// The start example: the launcher screen under Robolectric, with the media store, decoder and
// system stand-ins, over a folder of media (-Dmedia=PATH, or a few clips made with ffmpeg), and
// what it shows printed. Not part of the test run.
package stubs.device;

import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.elvania.audiovideomixer.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import micromp.video.audio.replace.R;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AndroidSystem.setUp();
        String media = System.getProperty("media");
        if (media == null || media.isEmpty()) {
            File storage = Environment.getExternalStorageDirectory();
            clip(new File(storage, "Camera/beach.mp4"), "testsrc", 3);
            clip(new File(storage, "Camera/party.mp4"), "smptebars", 2);
            clip(new File(storage, "Download/trailer.mp4"), "rgbtestsrc", 4);
        } else {
            MediaStoreProvider.root = new File(media);
        }
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.lv_folders);
        System.out.println("[" + ((Toolbar) launcher.findViewById(R.id.htab_toolbar)).getTitle() + "]");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }

    private static void clip(File file, String source, int seconds) throws Exception {
        file.getParentFile().mkdirs();
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", source + "=size=96x64:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-y", file.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start().waitFor();
    }
}
