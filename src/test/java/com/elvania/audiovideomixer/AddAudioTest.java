/*
 * Runs the add-audio screens under Robolectric: each test builds a screen from an intent, clicks
 * its views and waits with runUntil for work that finishes off the main thread. Made files are
 * then checked for length with Ffprobe and for sound with tone, comparing SONG_TONE with
 * VIDEO_TONE, the two tones the test media are made with. The path covered runs from the player to
 * AudioActivity for request 627, then to the operation's preview screen. From there Done opens
 * ViewVideoActivity on a file in AddAudioToVideo. preview, prepareVideo and done at the end are
 * the steps the tests share.
 */
package com.elvania.audiovideomixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.elvania.audiovideomixer.activity.AudioActivity;
import com.elvania.audiovideomixer.activity.PlayerActivity;
import com.elvania.audiovideomixer.activity.PreviewAddSelectedAudioActivity;
import com.elvania.audiovideomixer.activity.PreviewOriginalPlusSelectedAudioActivity;
import com.elvania.audiovideomixer.activity.SegmentActivity;
import com.elvania.audiovideomixer.outout.ViewVideoActivity;
import com.elvania.audiovideomixer.rangeseekbar.WindowedSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import micromp.video.audio.replace.R;
import stubs.device.Ffprobe;
import unnamed.MediaState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAudioTest extends DeviceTest {

    @Test
    public void playerPlaysTogglesAndOpensTheSongList() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 2, VIDEO_TONE);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        VideoView videoView = (VideoView) player.findViewById(R.id.videoView1);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
        View button = player.findViewById(R.id.play_pause);
        // getCreatedFromResId tells which drawable the button shows: pause while the video plays,
        // play once it is paused.
        assertEquals(R.drawable.pause, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertFalse(videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(videoView.isPlaying());

        player.findViewById(R.id.linear_add_audio).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(AudioActivity.class.getName(), picker.intent.getComponent().getClassName());
        // 627 is the request whose result the player turns into the next screen, as the next test
        // drives it.
        assertEquals(627, picker.requestCode);
        assertEquals(video.getPath(), picker.intent.getStringExtra("videoUri"));
    }

    @Test
    public void pickingASongAndAnOperationOpensThatScreenWithTheSongRepeatedOverTheVideo() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 7, VIDEO_TONE);
        song(folder("Music"), "song.mp3", 3);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        player.findViewById(R.id.linear_add_audio).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(player).getNextStartedActivityForResult();

        final AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, picker.intent).setup().get();
        shadowOf((ListView) audio.findViewById(R.id.lv_audio)).performItemClick(0);
        // Item 1 is the second operation, "multiple", so the player is expected to open
        // PreviewOriginalPlusSelectedAudioActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Waits for the service's broadcast, which finishes the picker.
        runUntil(audio::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(audio).getResultCode());

        // Feeds the picker's result back as the player's onActivityResult would receive it.
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(audio).getResultIntent());
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(PreviewOriginalPlusSelectedAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video.getPath(), opened.getStringExtra("videoUri"));
        File repeated = new File(opened.getStringExtra("audioUri"));
        // The repeated song goes in the hidden .temp folder, not beside the made videos.
        assertEquals(new File(storage, "AddAudioToVideo/.temp"), repeated.getParentFile());
        assertEquals(9000, Ffprobe.read(repeated.getPath()).durationMs, 300);
        assertTrue(player.isFinishing());
    }

    @Test
    public void replaceMakesTheVideoWithTheSongAsItsOnlySound() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 4, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 6);
        PreviewAddSelectedAudioActivity screen = Robolectric.buildActivity(PreviewAddSelectedAudioActivity.class,
                preview(video, song)).setup().get();

        File result = done(screen);
        Ffprobe made = Ffprobe.read(result.getPath());
        assertTrue(made.hasVideo);
        assertEquals(4000, made.durationMs, 300);
        assertTrue(tone(result, 0, 3.5, SONG_TONE) > 0.05);
        assertTrue(tone(result, 0, 3.5, VIDEO_TONE) < 0.005);
    }

    @Test
    public void mixWeighsBothSoundsAsTheSliderWasLeft() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 4, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 6);
        ActivityController<PreviewOriginalPlusSelectedAudioActivity> controller = Robolectric.buildActivity(
                PreviewOriginalPlusSelectedAudioActivity.class, preview(video, song)).setup();
        PreviewOriginalPlusSelectedAudioActivity screen = controller.get();
        // The screen gets its video player only through onPrepared, so the slider has no video
        // volume to set until this runs.
        MediaPlayer videoPlayer = prepareVideo(screen, video);
        // The song player is private, so it is read by reflection.
        MediaPlayer songPlayer = ReflectionHelpers.getField(screen, "audioPlayer");
        SeekBar slider = (SeekBar) screen.findViewById(R.id.volume_seek);
        slider.setProgress(100);
        // At 100 the song plays at full volume and the video is muted.
        assertEquals(1, shadowOf(songPlayer).getLeftVolume(), 0);
        assertEquals(0, shadowOf(videoPlayer).getLeftVolume(), 0);
        slider.setProgress(80);
        assertEquals("80%", ((TextView) screen.findViewById(R.id.audio_volume)).getText().toString());
        assertEquals("20%", ((TextView) screen.findViewById(R.id.video_volume)).getText().toString());
        // setProgress does not fire this callback, so it is called directly.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        File result = done(screen);
        assertEquals(4000, Ffprobe.read(result.getPath()).durationMs, 300);
        double song80 = tone(result, 0.5, 3, SONG_TONE);
        double video20 = tone(result, 0.5, 3, VIDEO_TONE);
        assertTrue(video20 > 0.005);
        // 80 % against 20 % should give a level ratio near 80 / 20 = 4, within 0.8.
        assertEquals(4.0, song80 / video20, 0.8);
        // After destroy, no receiver may remain for the job's broadcast action.
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.elvania.ffmpeg.FFMPEGBroadcast")).isEmpty());
    }

    @Test
    public void segmentPutsTheSongOnTheChosenSecondsOnly() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 8, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 8);
        SegmentActivity screen = Robolectric.buildActivity(SegmentActivity.class, preview(video, song)).setup().get();
        prepareVideo(screen, video);
        WindowedSeekBar range = (WindowedSeekBar) screen.findViewById(R.id.windowedseekbar);
        int thumb = BitmapFactory.decodeResource(screen.getResources(), R.drawable.seekb).getWidth();
        // The thumbs sit at the two ends, so the track is the view width less two thumb widths.
        int track = range.getViewWidth() - 2 * thumb;
        // Grabs the left thumb just inside the left edge and drops it at 25 % of the track, which
        // on a 420 px track is 105 px past the thumb width.
        touch(range, thumb - 1, 5, thumb + (int) Math.ceil(track * 0.25) - 1);
        // Grabs the right thumb near the right edge and drops it at 75 % of the track.
        touch(range, range.getViewWidth() - thumb + 1, 5, thumb + (int) Math.ceil(track * 0.75) + 1);

        File result = done(screen);
        assertEquals(8000, Ffprobe.read(result.getPath()).durationMs, 300);
        assertTrue(tone(result, 0.3, 1.4, VIDEO_TONE) > 10 * tone(result, 0.3, 1.4, SONG_TONE));
        assertTrue(tone(result, 2.4, 3.2, SONG_TONE) > 10 * tone(result, 2.4, 3.2, VIDEO_TONE));
        assertTrue(tone(result, 6.5, 1.2, VIDEO_TONE) > 10 * tone(result, 6.5, 1.2, SONG_TONE));
    }

    @Test
    public void segmentLeftAsShownPutsTheSongOnTheWholeVideo() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 4, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 4);
        SegmentActivity screen = Robolectric.buildActivity(SegmentActivity.class, preview(video, song)).setup().get();
        prepareVideo(screen, video);

        File result = done(screen);
        assertTrue(tone(result, 0.3, 3.4, SONG_TONE) > 10 * tone(result, 0.3, 3.4, VIDEO_TONE));
    }

    @Test
    public void rangeBarPlacesItsThumbsByPercentAndDragsItsWindowWhole() {
        WindowedSeekBar range = new WindowedSeekBar(RuntimeEnvironment.getApplication());
        int thumb = BitmapFactory.decodeResource(range.getResources(), R.drawable.seekb).getWidth();
        // A 420 px track makes 1 % equal to 4.2 px.
        range.setViewWidth(420 + 2 * thumb);
        final int[] percents = new int[2];
        range.setSeekBarChangeListener(new WindowedSeekBar.SeekBarChangeListener() {
            public void onStateChanged(int state) {
            }

            public void onRangeChanged(int leftPercent, int left, int rightPercent, int right, int total, int from) {
                percents[0] = leftPercent;
                percents[1] = rightPercent;
            }
        });
        range.setRightThumb(75);
        range.setLeftThumb(25);
        assertEquals(25, percents[0]);
        assertEquals(75, percents[1]);

        // A press at 150 px, inside the 25 to 75 window, drags the whole window. The drag of 150
        // px, about 36 %, is more than the 25 % of room before the right end, so the window stops
        // at 50 to 100 and keeps its width of 50.
        touch(range, thumb + 150, 5, thumb + 300);
        assertEquals(50, percents[0]);
        assertEquals(100, percents[1]);
    }

    @Test
    public void leavingAScreenStopsItsUpdatesAndReleasesItsSongPlayer() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 2, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 2);
        Object[][] screens = {
                {PlayerActivity.class, new Intent().putExtra("path", video.getPath()), false},
                {PreviewAddSelectedAudioActivity.class, preview(video, song), true},
                {PreviewOriginalPlusSelectedAudioActivity.class, preview(video, song), true},
                {SegmentActivity.class, preview(video, song), false}};
        for (Object[] screen : screens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    ((Class<?>) screen[0]).asSubclass(Activity.class), (Intent) screen[1]).setup();
            // The third column says whether the screen has an audioPlayer field, and the field is
            // read before destroy.
            MediaPlayer songPlayer = (Boolean) screen[2] ? ReflectionHelpers.getField(controller.get(), "audioPlayer") : null;
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // ZERO means nothing is queued, and the class name labels which screen failed.
            assertEquals(screen[0].toString(), Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
            if (songPlayer != null) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(songPlayer).getState());
            }
        }
    }

    @Test
    public void aFailedJobTellsTheUserRemovesThePartialResultAndClosesTheScreen() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 2, VIDEO_TONE);
        File unreadable = new File(folder("Music"), "broken.mp3");
        Files.write(unreadable.toPath(), "not a song".getBytes());
        final SegmentActivity screen = Robolectric.buildActivity(SegmentActivity.class,
                preview(video, unreadable)).setup().get();
        screen.findViewById(R.id.btn_done).performClick();
        // currentPath is set once Done starts the job, so it can be read right after the click.
        File partial = new File(MediaState.currentPath);
        Files.write(partial.toPath(), "partly written".getBytes());

        runUntil(screen::isFinishing);
        assertEquals("There appears to be some issue with this file.\n Please try with another File.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(partial.exists());
        // The deleted file must not stay listed in the media store either.
        assertEquals(0, screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{partial.getPath()}, null).getCount());
        // A failure opens no viewer.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void editOnEachScreenPicksAgainAndOpensTheScreenOfTheNewOperation() throws Exception {
        File video = video(folder("Camera"), "clip.mp4", 2, VIDEO_TONE);
        File song = song(folder("AddAudioToVideo/.temp"), "song.mp3", 2);
        Object[][] edits = {
                {PreviewAddSelectedAudioActivity.class, "multiple", PreviewOriginalPlusSelectedAudioActivity.class},
                {PreviewOriginalPlusSelectedAudioActivity.class, "segment", SegmentActivity.class},
                {SegmentActivity.class, "single", PreviewAddSelectedAudioActivity.class}};
        for (Object[] edit : edits) {
            Activity screen = Robolectric.buildActivity(((Class<?>) edit[0]).asSubclass(Activity.class), preview(video, song)).setup().get();
            screen.findViewById(R.id.btn_edit).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(AudioActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals(video.getPath(), picker.intent.getStringExtra("videoUri"));

            // The picker is not run; its result is handed back directly with the new operation.
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("videoUri", video.getPath()).putExtra("audioUri", song.getPath())
                    .putExtra("operation", (String) edit[1]));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) edit[2]).getName(), opened.getComponent().getClassName());
            assertEquals(song.getPath(), opened.getStringExtra("audioUri"));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void resultPlaysSharesAndDeletesTheMadeVideo() throws Exception {
        File made = video(folder("AddAudioToVideo"), "addAduiotoVideo1.mp4", 2, SONG_TONE);
        ViewVideoActivity viewer = Robolectric.buildActivity(ViewVideoActivity.class,
                new Intent().putExtra("path", made.getPath())).setup().get();
        VideoView videoView = (VideoView) viewer.findViewById(R.id.videoplayer);
        assertEquals(made.getPath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());

        viewer.findViewById(R.id.img_share).performClick();
        // Waits until the chooser has been started.
        runUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(made), send.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.img_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the dialog alone deletes nothing.
        assertTrue(made.exists());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(viewer::isFinishing);
        assertFalse(made.exists());
        // With no selection, this counts the whole video table, which must be empty after the
        // delete.
        assertEquals(0, viewer.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, null).getCount());
    }

    /**
     * Builds the intent that the three preview screens are opened with.
     */
    static Intent preview(File video, File song) {
        return new Intent().putExtra("videoUri", video.getPath()).putExtra("audioUri", song.getPath());
    }

    /** The device's part: the video gets ready and tells the screen its player, which it returns. */
    static MediaPlayer prepareVideo(Activity screen, File video) throws Exception {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        // Calls the screen's own prepared listener, as the VideoView would once its video is
        // ready.
        shadowOf((VideoView) screen.findViewById(R.id.videoView1)).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** Done, then the made file that the viewer opens on. */
    static File done(final Activity screen) throws Exception {
        screen.findViewById(R.id.btn_done).performClick();
        // Done's work finishes off the main thread, so this waits until the viewer has been
        // started.
        runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewVideoActivity.class.getName(), viewer.getComponent().getClassName());
        File result = new File(viewer.getStringExtra("path"));
        // Made videos land directly in AddAudioToVideo.
        assertEquals("AddAudioToVideo", result.getParentFile().getName());
        assertTrue(screen.isFinishing());
        return result;
    }
}
