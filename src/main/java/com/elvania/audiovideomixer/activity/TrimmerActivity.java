/*
 * Hosts a VideoTrimmerView for the video whose path arrives in the "path" intent extra, caps its
 * selectable duration and registers this activity as its trim listener. The view is paused and
 * flagged to restore its state in onPause, and it is released in onDestroy.
 */
package com.elvania.audiovideomixer.activity;

import android.net.Uri;
import android.os.Bundle;

import com.elvania.audiovideomixer.view.VideoTrimmerView;

import micromp.video.audio.replace.R;

import unnamed.BaseActivity;
import unnamed.OnTrimVideoListener;

public class TrimmerActivity extends BaseActivity implements OnTrimVideoListener {

    VideoTrimmerView trimmerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        Bundle extras = getIntent().getExtras();
        // This default is used only when the intent carries no extras at all.
        String urlString = "";
        if (extras != null) {
            urlString = extras.getString("path");
        }
        trimmerView = (VideoTrimmerView) findViewById(R.id.trimmer_view);

        if (trimmerView != null) {
            // Sets the cap at 15 in whatever unit VideoTrimmerView uses. The listener is set
            // before the URI so that trim callbacks have a receiver once the video loads.
            trimmerView.setMaxDuration(15);
            trimmerView.setOnTrimVideoListener(this);
            trimmerView.setVideoURI(Uri.parse(urlString));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground, and the flag asks the view to
        // restore its position when the screen returns.
        trimmerView.pause();
        trimmerView.setRestoreState(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the trimmer view's resources; after this call the view must not be used.
        trimmerView.destroy();
    }

    @Override
    public void onTrimStarted() {

    }
}
