/*
 * Maps time to slider pixels linearly, with trackLength pixels standing for the whole video, and
 * keeps the selection in startMs and endMs. setVideoURI reads the duration, starts playback and
 * places the thumbs at 0 and at the shorter of the duration and the maximum. setMaxDuration must
 * be called first, or that maximum is 0. Thumb moves convert back to milliseconds; touching a
 * thumb pauses the video and letting go seeks to the start. Save runs the cut on a worker thread
 * and reports on the main thread.
 */
package com.elvania.audiovideomixer.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.elvania.ffmpeg.NativeKit;

import java.io.File;

import micromp.video.audio.replace.R;

import unnamed.DisplayUtil;
import unnamed.OnRangeChangeListener;
import unnamed.OnTrimVideoListener;
import unnamed.RangeSlider;
import unnamed.ScreenUtil;

/**
 * Shows a video over a RangeSlider whose selection spans at most the maximum duration; Save cuts
 * the selected span into a new file in AddAudioToVideo.
 */
public class VideoTrimmerView extends FrameLayout implements OnRangeChangeListener {

    /**
     * The slider's end thumb stops here, so this many pixels stand for the whole video.
     */
    private final int trackLength = ScreenUtil.getScreenWidth() - DisplayUtil.dpToPx(12);
    private VideoView videoView;
    private RangeSlider rangeSlider;
    private OnTrimVideoListener trimListener;
    private Uri videoUri;
    /**
     * Zero until setMaxDuration runs, and with zero setVideoURI would set endMs to 0.
     */
    private long maxDurationMs;
    /**
     * Stays zero while the metadata cannot be read, and then setVideoURI leaves the slider unset.
     */
    private long durationMs;
    private long startMs;
    private long endMs;
    /**
     * Saved by pause and sought back to on the next visibility, but only when
     * setRestoreState(true) was called in between.
     */
    private int pausedPosition;
    private boolean restoreState;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_trimmer, this, true);
        videoView = (VideoView) findViewById(R.id.video_loader);
        rangeSlider = (RangeSlider) findViewById(R.id.range_slider);
        rangeSlider.addOnChangeListener(this);
        findViewById(R.id.btn_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelection();
            }
        });
    }

    public void setMaxDuration(int seconds) {
        // The long literal keeps the product from overflowing int.
        maxDurationMs = seconds * 1000L;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        // A bad uri, or a missing duration where parseLong(null) throws, leaves durationMs
        // unchanged, so after a first failure it is still 0.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), uri);
                durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                // Placed in finally so the retriever is freed even when parsing fails.
                retriever.release();
            }
        } catch (Exception e) {
        }
        videoView.setVideoURI(uri);
        videoView.start();
        if (durationMs > 0) {
            // Example: a 90 s video with a 30 s maximum on a 1044 px track gives endMs 30000, with
            // the end thumb at 30000 * 1044 / 90000 = 348 px.
            endMs = Math.min(durationMs, maxDurationMs);
            rangeSlider.setThumbValue(0, 0);
            rangeSlider.setThumbValue(1, toPixels(endMs));
            rangeSlider.setTimeRange(startMs, endMs);
            // This limit is counted from pixel 0 and can pass the track's end when the maximum is
            // longer than the video.
            rangeSlider.updateSelection(1, (long) toPixels(maxDurationMs));
            // The first span is the longest allowed: dragging keeps the span within it.
            rangeSlider.updateGap();
        }
    }

    public void pause() {
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && restoreState) {
            restoreState = false;
            videoView.seekTo(pausedPosition);
        }
    }

    /**
     * Float math keeps fractions of a pixel: 1000 ms of a 90000 ms video on 1044 px gives 11.6,
     * not 11.
     */
    private float toPixels(long ms) {
        return (float) ms * trackLength / durationMs;
    }

    @Override
    public void onStartChanged(RangeSlider slider, int thumbIndex, float value) {
    }

    @Override
    public void onValueChanged(RangeSlider slider, int thumbIndex, float value) {
        // The inverse of toPixels, truncated: on the example above, 348 px gives 30000 ms.
        long ms = (long) (value * durationMs / trackLength);
        if (thumbIndex == 0) {
            startMs = ms;
            // The end thumb may go no further than the maximum duration past the start thumb.
            slider.updateSelection(1, (long) (value + toPixels(maxDurationMs)));
        } else {
            endMs = ms;
        }
        slider.setTimeRange(startMs, endMs);
    }

    @Override
    public void onTouchDown(RangeSlider slider, int thumbIndex, float value) {
        videoView.pause();
    }

    @Override
    public void onTouchUp(RangeSlider slider, int thumbIndex, float value) {
        // Seeks to the selection's start without resuming playback.
        videoView.seekTo((int) startMs);
    }

    private void saveSelection() {
        videoView.pause();
        if (trimListener != null) {
            trimListener.onTrimStarted();
        }
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
        folder.mkdirs();
        final String outputPath = folder.getAbsolutePath() + "/addAduiotoVideo" + System.currentTimeMillis() + ".mp4";
        // Times are in seconds with fractions, so startMs 12500 and endMs 42500 give "-ss 12.5"
        // and "-t 30.0". -ss before -i seeks in the input, and -y overwrites without asking.
        final String[] command = {"-ss", "" + startMs / 1000.0, "-i", videoUri.getPath(), "-t", "" + (endMs - startMs) / 1000.0,
                "-y", outputPath};
        // Bound to the main looper so the scan and the toasts run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking native call, kept off the UI thread.
                final boolean success = NativeKit.getInstance().runFfmpeg(command);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // Scanning adds the new file to the media store so that lists read
                            // from it can show the file.
                            MediaScannerConnection.scanFile(getContext(), new String[]{outputPath}, null, null);
                            Toast.makeText(getContext(), outputPath, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "There appears to be some issue with this file.\n Please try with another File.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }
}
