/*
 * Plays one video file, whose path comes from the launching intent, in a full-screen player with a
 * play/pause button, a seek bar and elapsed/total time labels. A handler loop refreshes those
 * controls every 100 ms from the VideoView, and the saved position carries playback across onPause
 * and onResume. Banner and interstitial ads from three ad libraries are chained so that each one
 * fills in when the one before it fails or is not loaded. The add-audio action opens AudioActivity
 * for a result with request code 627. The operation string in that result picks one of three
 * preview screens, and then the player closes.
 */
package com.elvania.audiovideomixer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import micromp.video.audio.replace.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.TimeFormatter;

/**
 * The VideoView's prepare callback goes to the inner PreparedListener, so the onPrepared
 * implemented here does no work.
 */
public class PlayerActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        SeekBar.OnSeekBarChangeListener {

    VideoView videoView;
    Button playPauseButton;
    private SeekBar seekBar;
    LinearLayout addAudioLayout;
    TextView currentPositionText;
    TextView maxPositionText;
    TimeFormatter timeFormatter;
    String videoPath;
    /**
     * Media duration in milliseconds, taken from the MediaPlayer once it is prepared.
     */
    long duration;
    /**
     * Text after the last dot of the trimmed path, e.g. "/x/clip.mp4" gives "mp4"; with no dot,
     * lastIndexOf is -1, so the whole trimmed path is stored.
     */
    public static String extension;
    String operation = "single";
    Toolbar toolbar;
    private Banner startAppBanner;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private InterstitialAd interstitialAd;
    private boolean adShown = false;
    private Handler handler = new Handler();
    int counter = 0;
    Dialog progressDialog;

    /**
     * Called at setup and again after every close, so the next add-audio tap can find a loaded
     * AdMob interstitial.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the video plays, without needing a wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Banner chain: the Facebook banner is tried first; if it fails, an AdMob banner goes into
        // the same container; if that also fails and a StartApp id is configured, the StartApp
        // banner is shown. Any successful load hides the StartApp banner.
        if (AppConfig.adsEnabled) {
            com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(this, AppConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
            bannerContainer.addView(facebookBanner);
            facebookBanner.loadAd();
            startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            facebookBanner.setAdListener(new AdListener() {
                // Falls back to an AdMob banner when the Facebook banner fails
                @Override
                public void onError(Ad ad, AdError adError) {
                    LinearLayout bannerAdmob = (LinearLayout) findViewById(R.id.banner_container);
                    AdView mAdView = new AdView(PlayerActivity.this);
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.setAdUnitId(AppConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    bannerAdmob.addView(mAdView);
                    startAppBanner.hideBanner();

                    mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (AppConfig.startAppId != "") {
                                startAppBanner.showBanner();
                            }
                        }
                    });

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    startAppBanner.hideBanner();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            });
        }
        // Created even when ads are off, so AddAudioClickListener can call isLoaded without a null
        // check; it is never loaded then, so the tap opens the audio picker directly.
        interstitialAd = new InterstitialAd(this);
        if (AppConfig.adsEnabled) {
            try {
                interstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        try {
                            videoView.pause();
                            playPauseButton.setBackgroundResource(R.drawable.play);
                            Intent addAudioIntent = new Intent(PlayerActivity.this, AudioActivity.class);
                            addAudioIntent.putExtra("videoUri", videoPath);
                            startActivityForResult(addAudioIntent, 627);
                        } catch (Exception e) {
                        }
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                loadInterstitialAd();
            } catch (Exception e) {
            }
        }
        // Built regardless of the ads flag but loaded only when ads are enabled; the click
        // listener checks isAdLoaded before showing it.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AppConfig.facebookInterstitialId);
        if (AppConfig.adsEnabled) {

            facebookInterstitial.loadAd();
            try {
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        try {
                            videoView.pause();
                            playPauseButton.setBackgroundResource(R.drawable.play);
                            Intent addAudioIntent = new Intent(PlayerActivity.this, AudioActivity.class);
                            addAudioIntent.putExtra("videoUri", videoPath);
                            startActivityForResult(addAudioIntent, 627);
                        } catch (Exception e) {
                        }
                        facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }
                });
            } catch (Exception e) {

            }
        }
        timeFormatter = new TimeFormatter();
        try {
            // If the "path" extra is missing, the exception is swallowed, so videoPath stays null
            // and extension keeps its earlier static value.
            videoPath = getIntent().getStringExtra("path");
            extension = videoPath.trim().substring(videoPath.trim().lastIndexOf(".") + 1, videoPath.trim().length());
        } catch (Exception e) {

        }
        setupToolbar();
        videoView = (VideoView) findViewById(R.id.videoView1);
        videoView.setVideoPath(videoPath);
        playPauseButton = (Button) findViewById(R.id.play_pause);
        seekBar = (SeekBar) findViewById(R.id.mplayer_seekbar);
        addAudioLayout = (LinearLayout) findViewById(R.id.linear_add_audio);
        currentPositionText = (TextView) findViewById(R.id.mplayer_curpos);
        maxPositionText = (TextView) findViewById(R.id.mplayer_maxpos);
        seekBar.setOnSeekBarChangeListener(this);
        // VideoView defers a start request until the media is prepared, so calling start right
        // after setting the path begins playback once loading finishes.
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.start();
        videoView.setOnErrorListener(new ErrorListener());
        long currentPosition = videoView.getCurrentPosition();
        // The duration is not yet known before preparation, so PreparedListener and the progress
        // loop rewrite these labels with real values.
        maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
        currentPositionText.setText("" + timeFormatter.format(currentPosition));
        // Starts the self-reposting refresh loop; onDestroy is the only place that stops it.
        scheduleProgressUpdate();
        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        videoView.setOnCompletionListener(new CompletionListener());
        addAudioLayout.setOnClickListener(new AddAudioClickListener());
    }

    /**
     * Must run after setContentView, because it looks the toolbar up in the inflated layout; the
     * up arrow finishes the activity through BackClickListener.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new BackClickListener());
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                playPauseButton.setBackgroundResource(R.drawable.play);
                // The position is stored before pausing so onResume can seek back to it; the
                // button switches to the play icon to match the paused state.
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    /**
     * Only user drags cause a seek; the progress loop's own setProgress calls arrive with fromUser
     * false, so they do not feed back into seekTo.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            // Max is reset to the duration in milliseconds so progress maps straight to a time,
            // e.g. dragging to 30000 seeks to 30 s.
            this.seekBar.setMax(videoView.getDuration());
            videoView.seekTo(this.seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks back to the position saved in onPause without restarting playback, so the play icon
     * stays correct; on the first resume savedPosition is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                videoView.seekTo(savedPosition);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending refresh so the runnable stops touching views of a destroyed activity.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Playback position in milliseconds, written in onPause and read in onResume.
     */
    private int savedPosition = 0;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only the first run is queued here; each run then queues the next.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 100);
    }

    Runnable progressRunnable = new ProgressUpdater();

    // Refreshes the seek bar and time labels every 100 ms
    class ProgressUpdater implements Runnable {

        @Override
        public void run() {

            // Max and progress are both milliseconds, so at 15000 of 60000 the bar shows a
            // quarter; labels are refreshed too, since the duration read in onCreate may be
            // unknown.
            seekBar.setMax(videoView.getDuration());
            seekBar.setProgress(videoView.getCurrentPosition());
            long currentPosition = videoView.getCurrentPosition();
            maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
            currentPositionText.setText("" + timeFormatter.format(currentPosition));
            // The runnable reposts itself, so the single post from scheduleProgressUpdate keeps
            // the refresh running until onDestroy removes it.
            handler.postDelayed(this, 100);
        }

    }

    /**
     * Chooses by the player's actual isPlaying state, not by the icon, so the toggle stays right
     * after completion, pause or error; the icon shows the action the next tap will take.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (videoView.isPlaying()) {
                playPauseButton.setBackgroundResource(R.drawable.play);
                videoView.pause();
            } else {
                playPauseButton.setBackgroundResource(R.drawable.pause);
                videoView.start();
            }
        }

    }

    // Shows a loaded interstitial first; otherwise opens the audio picker directly
    class AddAudioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The Facebook interstitial takes priority, then AdMob; when neither is loaded, the
            // picker opens at once and a StartApp ad follows if its id is set.
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    try {
                        // Pausing first keeps the video from playing under the picker; result code
                        // 627 is matched in onActivityResult.
                        videoView.pause();
                        playPauseButton.setBackgroundResource(R.drawable.play);
                        Intent addAudioIntent = new Intent(PlayerActivity.this, AudioActivity.class);
                        addAudioIntent.putExtra("videoUri", videoPath);
                        startActivityForResult(addAudioIntent, 627);
                    } catch (Exception e) {
                    }
                    if (!AppConfig.startAppId.equals(""))
                        StartAppAd.showAd(PlayerActivity.this);
                }

            }

        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only the icon is reset, so the next tap goes through start() in
            // PlayPauseClickListener.
            playPauseButton.setBackgroundResource(R.drawable.play);
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Replaces the label value that was computed before preparation with the real
            // duration.
            duration = mp.getDuration();
            maxPositionText.setText("" + timeFormatter.format(duration));
            try {
                // The dialog is dismissed inside a try, so preparation still completes when no
                // dialog has been created.
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public static boolean isEnabled = true;

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            videoView.pause();
            videoView.stopPlayback();
            return true;
        }
    }

    /**
     * The "operation" extra must be present in the result, because it is dereferenced without a
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 627 && resultCode == Activity.RESULT_OK) {
            // These locals hide the fields of the same names; the paths sent on come from
            // AudioActivity's result, not from the launch intent.
            String videoPath = data.getStringExtra("videoUri");
            String audioPath = data.getStringExtra("audioUri");
            String operation = data.getStringExtra("operation");
            // Matching ignores case: "single" opens PreviewAddSelectedAudioActivity, "multiple"
            // opens PreviewOriginalPlusSelectedAudioActivity, and "segment" opens SegmentActivity,
            // each given both paths.
            if (operation.equalsIgnoreCase("single")) {
                Intent addAudioIntent = new Intent(PlayerActivity.this, PreviewAddSelectedAudioActivity.class);
                addAudioIntent.putExtra("videoUri", videoPath);
                addAudioIntent.putExtra("audioUri", audioPath);
                startActivity(addAudioIntent);
            } else if (operation.equalsIgnoreCase("multiple")) {
                Intent addAudioIntent = new Intent(PlayerActivity.this, PreviewOriginalPlusSelectedAudioActivity.class);
                addAudioIntent.putExtra("videoUri", videoPath);
                addAudioIntent.putExtra("audioUri", audioPath);
                startActivity(addAudioIntent);
            } else if (operation.equalsIgnoreCase("segment")) {
                Intent addAudioIntent = new Intent(PlayerActivity.this, SegmentActivity.class);
                addAudioIntent.putExtra("videoUri", videoPath);
                addAudioIntent.putExtra("audioUri", audioPath);
                startActivity(addAudioIntent);
            }
            // Runs for any OK result with code 627, even when the operation matches none of the
            // three, so the player always closes after a successful pick.
            finish();
        }
    }
}
