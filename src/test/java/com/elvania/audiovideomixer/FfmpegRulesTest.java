/*
 * Checks the ffmpeg-driven jobs: the sound-replacing job of AddExternalAudio, the way the preview
 * screen reads the job's progress file and finishes, and how CutSongForPreview formats times and
 * repeats a song. Jobs run by building the services directly with Robolectric, then waiting in
 * runUntil for the application's broadcast count to grow, which is taken as the end of the job.
 * Made files are inspected with ffprobe and with DeviceTest.tone, which measures one frequency's
 * strength. The progress test runs no encoder at all; it writes progress lines into the file the
 * service names.
 */
package com.elvania.audiovideomixer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvania.audiovideomixer.activity.PreviewAddSelectedAudioActivity;
import com.elvania.audiovideomixer.outout.ViewVideoActivity;
import com.elvania.ffmpeg.AddExternalAudio;
import com.elvania.ffmpeg.CutSongForPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import micromp.video.audio.replace.R;
import stubs.device.Ffprobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FfmpegRulesTest extends DeviceTest {

    @Test
    public void replaceCopiesAnMp4sPictureAndReencodesOtherVideosWithALightSound() throws Exception {
        File song = song(folder("Music"), "song.mp3", 4);
        File mute = new File(folder("Camera"), "mute.mp4");
        // Encoding as mpeg4 makes the copied case visible, since a reencode would turn the picture
        // into h264.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=96x64:rate=10:duration=3", "-c:v", "mpeg4",
                "-y", mute.getPath());
        File sounding = new File(folder("Camera"), "sounding.mkv");
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=96x64:rate=10:duration=3", "-f", "lavfi",
                "-i", "sine=frequency=" + VIDEO_TONE + ":duration=3", "-c:v", "mpeg4", "-y", sounding.getPath());

        // An mp4 source without sound keeps its picture as is, so the codec stays mpeg4 and the
        // song is audible.
        File copied = replace(mute, "mp4", song);
        assertEquals("mpeg4", stream(copied, "v:0", "codec_name"));
        assertTrue(tone(copied, 0, 2.5, SONG_TONE) > 0.05);

        // An mkv source is reencoded to h264, and its audio bit rate, in bits per second from
        // ffprobe, must be 40000 or less.
        File reencoded = replace(sounding, "mkv", song);
        assertEquals("h264", stream(reencoded, "v:0", "codec_name"));
        assertTrue(Integer.parseInt(stream(reencoded, "a:0", "bit_rate")) <= 40000);
        // The song must be at least ten times stronger than the 440 Hz tone, so the old sound is
        // replaced, not mixed in.
        assertTrue(tone(reencoded, 0, 2.5, SONG_TONE) > 10 * tone(reencoded, 0, 2.5, VIDEO_TONE));
    }

    @Test
    public void progressComesFromTheLastOutTimeAndTheLoopEndsAtProgressEnd() throws Exception {
        // A 4 s clip makes the percentages easy: an out time of 2000000 gives 50 %, while the
        // first line's 1000000 would give 25 %, so only the last out time counts.
        File video = video(folder("Camera"), "clip.mp4", 4, 0);
        File song = song(folder("Music"), "song.mp3", 4);
        final PreviewAddSelectedAudioActivity screen = Robolectric.buildActivity(PreviewAddSelectedAudioActivity.class,
                AddAudioTest.preview(video, song)).setup().get();
        screen.findViewById(R.id.btn_done).performClick();
        // The job itself never starts here: the test writes what ffmpeg would.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView percent = (TextView) dialog.findViewById(R.id.textprogress);
        String progress = AddExternalAudio.getProgressFilePath();
        // Polls of the emptied file, which holds no out_time_ms yet, keep no handle open on it.
        Thread.sleep(1000);
        // One open handle is allowed for a read that may be under way at the moment of sampling.
        assertTrue(openHandles(progress) <= 1);

        Files.write(Paths.get(progress), "out_time_ms=1000000\nprogress=continue\nout_time_ms=2000000\nprogress=continue\n".getBytes());
        runUntil(() -> percent.getText().toString().equals("50 %"));
        // "progress=continue" lines must not close the screen.
        assertFalse(screen.isFinishing());

        // Only "progress=end" finishes the screen, and it then opens ViewVideoActivity.
        Files.write(Paths.get(progress), "out_time_ms=4000000\nprogress=end\n".getBytes());
        runUntil(screen::isFinishing);
        assertEquals(ViewVideoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cutSongRepeatsTheSongOnlyWhileItIsShorterThanTheVideo() throws Throwable {
        // 3725999 ms is 3725 s, that is 1 h 2 min 5 s; the last 999 ms are dropped, not rounded
        // up.
        assertEquals("01:02:05", CutSongForPreview.formatDuration(3725999));
        // 95000 - 65000 = 30000 ms, shown as 30 s.
        assertEquals("00:00:30", CutSongForPreview.formatDuration(95000 - 65000));
        File song = song(folder("Music"), "song.mp3", 3);

        // A 3 s song under a 6 s clip is repeated to about 6000 ms; under a 2 s clip it stays
        // whole at 3000 ms, not cut to the clip, within 300 ms either way.
        assertEquals(6000, repeated(video(folder("Camera"), "six.mp4", 6, 0), song), 300);
        assertEquals(3000, repeated(video(folder("Camera"), "two.mp4", 2, 0), song), 300);
    }

    /** Runs AddExternalAudio's "single" job as a screen starts it; returns the made file. */
    private File replace(File video, String extension, File song) throws Exception {
        File made = new File(folder("AddAudioToVideo"), "made-" + video.getName() + ".mp4");
        Intent job = new Intent().putExtra("openActivityFlag", "singleAudio").putExtra("videoUri", video.getPath())
                .putExtra("audioUri", song.getPath()).putExtra("extension", extension)
                .putExtra("ouputPath", made.getPath()).putExtra("flag", "single");
        // Counting the broadcasts first lets runUntil wait for one sent by this job, not an
        // earlier one.
        final int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        // create then startCommand with flags 0 and start id 1, as the system starts a service.
        Robolectric.buildService(AddExternalAudio.class, job).create().startCommand(0, 1);
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before);
        assertTrue(made.exists());
        return made;
    }

    /** Runs CutSongForPreview's merge for the video; returns the length of what it made. */
    private long repeated(File video, File song) throws Throwable {
        // The service is created but not started; its output path is set by hand and cutAndMerge
        // is called directly, with the service itself as the last argument.
        CutSongForPreview service = Robolectric.buildService(CutSongForPreview.class).create().get();
        // mkdirs makes the hidden .temp folder inside AddAudioToVideo.
        service.outputPath = new File(folder("AddAudioToVideo/.temp"), "repeated-" + video.getName() + ".mp3").getPath();
        final int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        service.cutAndMerge(video.getPath(), song.getPath(), service);
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before);
        return Ffprobe.read(service.outputPath).durationMs;
    }

    /** How many of this process's open files are the given file (Linux's /proc). */
    private static long openHandles(String path) throws Exception {
        // Each entry of /proc/self/fd is a link to what that descriptor has open, so this works on
        // Linux only and compares exact path strings.
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.filter(handle -> {
                try {
                    return Files.readSymbolicLink(handle).toString().equals(path);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }

    private static String stream(File file, String stream, String entry) throws Exception {
        // "csv=p=0" prints only the value for the one selected stream, such as "v:0", and trim
        // drops the newline.
        return new String(run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=" + entry,
                "-of", "csv=p=0", file.getPath())).trim();
    }
}
