/*
 * Checks the trimming screen and its RangeSlider. The first test opens TrimmerActivity on a 20 s
 * clip and drags both thumbs with DeviceTest.touch. It checks the values the slider reports and
 * the time labels it draws on a canvas, then saves and checks the made file's folder and length.
 * The second test uses a bare slider to check the kept span, the end limit and the thumbs' order.
 * listen gives both tests a two-slot array the listener fills, one slot per thumb index.
 */
package com.elvania.audiovideomixer;

import android.content.Intent;
import android.graphics.Canvas;
import android.widget.VideoView;

import com.elvania.audiovideomixer.activity.TrimmerActivity;
import com.elvania.audiovideomixer.view.VideoTrimmerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import micromp.video.audio.replace.R;
import stubs.device.Ffprobe;
import unnamed.DisplayUtil;
import unnamed.OnRangeChangeListener;
import unnamed.RangeSlider;
import unnamed.ScreenUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrimTest extends DeviceTest {

    @Test
    public void trimmerSavesTheChosenSpanOfAtMostFifteenSeconds() throws Exception {
        File clip = video(folder("Camera"), "long.mp4", 20, VIDEO_TONE);
        TrimmerActivity screen = Robolectric.buildActivity(TrimmerActivity.class,
                new Intent().putExtra("path", clip.getPath())).setup().get();
        VideoTrimmerView trimmer = (VideoTrimmerView) screen.findViewById(R.id.trimmer_view);
        assertEquals(clip.getPath(), shadowOf((VideoView) trimmer.findViewById(R.id.video_loader)).getVideoURIString());
        RangeSlider slider = (RangeSlider) trimmer.findViewById(R.id.range_slider);
        float[] positions = listen(slider);
        // The track is taken as the screen width less 12 dp, spread over the clip's 20 s.
        float pixelsPerSecond = (ScreenUtil.getScreenWidth() - DisplayUtil.dpToPx(12)) / 20f;

        float end = 15 * pixelsPerSecond;
        // Dragging the end thumb far right stops at 15 s, since the start is still at 0 and a span
        // may be 15 s at most.
        touch(slider, end + 2, 5, end + 1000);
        assertEquals(15 * pixelsPerSecond, positions[1], 0.01);
        // Pressing near the left edge grabs the start thumb, and a drag of 5 s worth of pixels
        // puts it at 5 s.
        touch(slider, 2, 5, 2 + 5 * pixelsPerSecond);
        assertEquals(5 * pixelsPerSecond, positions[0], 0.01);
        Canvas canvas = new Canvas();
        slider.draw(canvas);
        ShadowLegacyCanvas labels = Shadow.extract(canvas);
        // The start label is drawn first, then the end label.
        assertEquals("00:05", labels.getDrawnTextEvent(0).text);
        assertEquals("00:15", labels.getDrawnTextEvent(1).text);

        trimmer.findViewById(R.id.btn_save).performClick();
        // The toast shows the path of the saved file.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        File made = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(new File(storage, "AddAudioToVideo"), made.getParentFile());
        // The saved span runs from 5 s to 15 s, so 10000 ms, within 300 ms.
        assertEquals(10000, Ffprobe.read(made.getPath()).durationMs, 300);
    }

    @Test
    public void rangeSliderKeepsTheSpanTheEndAndTheOrderOfItsThumbs() {
        RangeSlider slider = new RangeSlider(RuntimeEnvironment.getApplication());
        float[] values = listen(slider);
        slider.setThumbValue(0, 50);
        slider.setThumbValue(1, 150);
        touch(slider, 120, 5, 120);
        slider.updateSelection(1, 200);
        slider.updateGap();

        // Dragging the start thumb from 55 to 25 moves it by -30, from 50 to 20, and the end
        // follows from 150 to 120, keeping the span of 100.
        touch(slider, 55, 5, 25);
        assertEquals(20, values[0], 0.01);
        assertEquals(120, values[1], 0.01);

        // The end thumb stops at 200, the value passed to updateSelection.
        touch(slider, 125, 5, 5000);
        assertEquals(200, values[1], 0.01);

        int thumbWidth = android.graphics.BitmapFactory.decodeResource(slider.getResources(), R.drawable.seekb).getWidth();
        // The start thumb, dragged far right, stops one thumb width before the end at 200, so the
        // thumbs never swap.
        touch(slider, 25, 5, 5000);
        assertEquals(200 - thumbWidth, values[0], 0.01);
    }

    /** The last value each thumb reported. */
    private static float[] listen(RangeSlider slider) {
        // Final so the anonymous listener can write into it; the array is shared with the caller.
        final float[] values = new float[2];
        slider.addOnChangeListener(new OnRangeChangeListener() {
            public void onStartChanged(RangeSlider slider, int thumbIndex, float value) {
            }

            public void onValueChanged(RangeSlider slider, int thumbIndex, float value) {
                values[thumbIndex] = value;
            }

            public void onTouchDown(RangeSlider slider, int thumbIndex, float value) {
            }

            public void onTouchUp(RangeSlider slider, int thumbIndex, float value) {
            }
        });
        return values;
    }
}
