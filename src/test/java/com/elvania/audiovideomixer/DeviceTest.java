package com.elvania.audiovideomixer;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.device.AndroidSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device that the screens run on: the media store and decoder stand-ins over the external
 * storage folder, clips made there with ffmpeg, and the system loop that starts services.
 */
public abstract class DeviceTest {

    /** The video's own sound and the song, told apart by their tones. */
    protected static final int VIDEO_TONE = 440;
    protected static final int SONG_TONE = 1000;

    protected File storage;

    @Before
    public void setUpDevice() {
        AndroidSystem.setUp();
        storage = Environment.getExternalStorageDirectory();
    }

    protected File folder(String name) {
        File folder = new File(storage, name);
        folder.mkdirs();
        return folder;
    }

    /** A video of the given length with a tone as its sound (none when tone is 0). */
    protected File video(File folder, String name, double seconds, int tone) throws Exception {
        File file = new File(folder, name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=96x64:rate=10:duration=" + seconds));
        if (tone > 0) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=" + tone + ":duration=" + seconds));
        }
        command.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-y", file.getPath()));
        run(command.toArray(new String[0]));
        return file;
    }

    protected File song(File folder, String name, double seconds) throws Exception {
        File file = new File(folder, name);
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=" + SONG_TONE + ":duration=" + seconds,
                "-y", file.getPath());
        return file;
    }

    protected static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        assertEquals(String.join(" ", command), 0, process.waitFor());
        return out.toByteArray();
    }

    /** Plays the system's part until the condition holds: the main loop runs, asked-for services start. */
    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            AndroidSystem.startRequestedServices();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at the view's point (x, y), as a finger gives it. */
    protected static void touch(View view, float x, float y, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The strength of a tone in the file's sound from start for length seconds (Goertzel). */
    protected static double tone(File file, double start, double length, int frequency) throws Exception {
        int rate = 8000;
        byte[] pcm = run("ffmpeg", "-v", "error", "-ss", "" + start, "-t", "" + length, "-i", file.getPath(),
                "-vn", "-ac", "1", "-ar", "" + rate, "-f", "s16le", "-");
        double coefficient = 2 * Math.cos(2 * Math.PI * frequency / rate);
        double previous = 0;
        double beforePrevious = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            double sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)) / 32768.0;
            double current = sample + coefficient * previous - beforePrevious;
            beforePrevious = previous;
            previous = current;
        }
        double power = previous * previous + beforePrevious * beforePrevious - coefficient * previous * beforePrevious;
        return Math.sqrt(Math.max(power, 0)) * 2 / Math.max(samples, 1);
    }
}
