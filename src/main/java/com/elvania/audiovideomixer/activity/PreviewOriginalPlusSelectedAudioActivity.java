package com.elvania.audiovideomixer.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.elvania.audiovideomixer.outout.ViewVideoActivity;
import com.elvania.ffmpeg.AddExternalAudio;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

import micromp.video.audio.replace.R;
import unnamed.AppConfig;
import unnamed.MediaState;
import unnamed.TimeFormatter;
import unnamed.UploadFlagStore;
import unnamed.BaseActivity;

/**
 * The activity is the listener for the position seek bar, which onCreate registers; its own
 * onPrepared does nothing, because the video reports readiness through VideoPreparedListener
 * instead.
 */
public class PreviewOriginalPlusSelectedAudioActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    VideoView videoView;
    SeekBar volumeSeek;
    MediaPlayer audioPlayer;
    TextView currentPositionText, maxPositionText, audioVolumeText, videoVolumeText;
    Button editButton;
    /**
     * Path of the audio that is played over the video and passed on to the mixing service, taken
     * from the launching intent.
     */
    String audioUri;
    TextView doneButton;
    Button playPauseButton;
    /**
     * Text after the last dot of the video path. It is sent to the service with the other extras.
     */
    public String extension;
    long videoDuration;
    String videoUri;
    Toolbar toolbar;
    TimeFormatter timeFormatter;
    /**
     * Reposts itself on positionHandler, so one scheduling call keeps the seek bar refreshing
     * until onDestroy removes it.
     */
    Runnable positionUpdater = new PositionUpdater();
    private boolean flagged = false;
    private Handler positionHandler = new Handler();
    /**
     * Playback position in ms saved by onPause and restored to both players by onResume; it is 0
     * until the first pause.
     */
    private int savedPosition = 0;
    private SeekBar seekBar;
    private int progressPercent;
    private TextView progressText;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Latest out_time_ms value read from the ffmpeg progress file, kept as text; "0" until the
     * first successful read.
     */
    private String outTimeMs = "0";
    private int lastProgress;
    /**
     * Set by readProgressFile when the last line of the progress file contains progress=end; this
     * ends the polling loop in startProgressThread.
     */
    private boolean processingDone;
    /**
     * Video length in ms, read from the file's metadata when done is pressed; it stays 0 if that
     * read fails.
     */
    private int durationMs;
    private IntentFilter receiverFilter;
    private FfmpegStatusReceiver statusReceiver;
    private Handler progressHandler;
    private Handler finishHandler;
    private UploadFlagStore uploadFlags;
    /**
     * The VideoView's internal MediaPlayer, captured on prepare, because VideoView offers no
     * volume control of its own; it is null until the video is prepared.
     */
    private MediaPlayer videoPlayer;
    private Banner startAppBanner;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * Loads the next AdMob interstitial. It is called once at start-up and again after each close,
     * so a later edit press can show an ad.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while the preview plays and the mixing dialog is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_multivolume);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Banner chain: the Facebook banner is tried first, AdMob is tried if it errors, and the
        // StartApp banner is the last fallback.
        if (AppConfig.adsEnabled) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, AppConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

            startAppBanner = (Banner) findViewById(R.id.startAppBanner);

            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    // Fall back to an AdMob banner
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                    // The AdMob banner is added to the same container the failed Facebook banner
                    // was placed in.
                    AdView adView = new AdView(PreviewOriginalPlusSelectedAudioActivity.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AppConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);
                    // The StartApp banner stays hidden while AdMob loads and is shown only if
                    // AdMob also fails.
                    startAppBanner.hideBanner();
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // StartApp is shown only when a StartApp id is configured.
                            if (AppConfig.startAppId != "") {
                                startAppBanner.showBanner();
                            }
                        }
                    });
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // A successful Facebook banner hides the StartApp banner.
                    startAppBanner.hideBanner();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            });
        }

        interstitialAd = new InterstitialAd(this);
        if (AppConfig.adsEnabled) {
            try {
                interstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
                // When an interstitial is shown, navigation waits for it: onAdClosed does the same
                // pause-and-open-AudioActivity steps as EditClickListener's fallback, with the
                // same request code 627.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // Pause the players and open the audio selection
                        try {
                            videoView.pause();
                            if (audioPlayer != null) {
                                audioPlayer.pause();
                            }
                            playPauseButton.setBackgroundResource(R.drawable.play);
                            videoView.pause();
                            Intent intent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this, AudioActivity.class);
                            intent.putExtra("videoUri", videoUri);
                            startActivityForResult(intent, 627);
                        } catch (Exception e) {
                        }
                        // Loads a fresh interstitial so the next edit press can show one.
                        loadAdRequest();
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
                loadAdRequest();
            } catch (Exception e) {
            }
        }

        // The Facebook interstitial object is always created; EditClickListener tests it for null
        // and isAdLoaded, so it is only shown once a load has succeeded.
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AppConfig.facebookInterstitialId);
        if (AppConfig.adsEnabled) {
            fbInterstitial.loadAd();
            try {
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    // The same deferred navigation as the AdMob interstitial: closing the ad
                    // pauses both players and opens AudioActivity with code 627.
                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Pause the players and open the audio selection
                        try {
                            videoView.pause();
                            if (audioPlayer != null) {
                                audioPlayer.pause();
                            }
                            playPauseButton.setBackgroundResource(R.drawable.play);
                            videoView.pause();
                            Intent intent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this, AudioActivity.class);
                            intent.putExtra("videoUri", videoUri);
                            startActivityForResult(intent, 627);
                        } catch (Exception e) {
                        }
                        // Reloads the Facebook interstitial so another one is ready for the next
                        // edit press.
                        fbInterstitial.loadAd();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } catch (Exception e) {
            }
        }


        timeFormatter = new TimeFormatter();
        uploadFlags = UploadFlagStore.getInstance(this);
        finishHandler = new Handler();

        // Clears the shared output path so an earlier run's value is not read by the receiver or
        // the progress thread.
        MediaState.currentPath = "";

        // get videoUri,audioUri from intent
        try {
            videoUri = getIntent().getStringExtra("videoUri");
            audioUri = getIntent().getStringExtra("audioUri");
            // Takes the text after the last dot, for example "/x/clip.mp4" gives "mp4". With no
            // dot, lastIndexOf returns -1, so the whole trimmed path is used. A null extra throws,
            // and the exception is swallowed, leaving extension null.
            extension = videoUri.trim().substring(videoUri.trim().lastIndexOf(".") + 1, videoUri.trim().length());
        } catch (Exception e) {
        }

        setupToolbar();

        videoView = findViewById(R.id.videoView1);
        videoView.setVideoPath(videoUri);

        playPauseButton = findViewById(R.id.play_pause);
        seekBar = findViewById(R.id.mplayer_seekbar);
        volumeSeek = findViewById(R.id.volume_seek);
        editButton = findViewById(R.id.btn_edit);
        currentPositionText = findViewById(R.id.mplayer_curpos);
        maxPositionText = findViewById(R.id.mplayer_maxpos);

        audioVolumeText = findViewById(R.id.audio_volume);
        videoVolumeText = findViewById(R.id.video_volume);

        // This activity handles only the position seek bar; volume_seek gets its own
        // VolumeSeekListener below.
        seekBar.setOnSeekBarChangeListener(this);


        // The audio player is prepared synchronously and started here, so the audio begins
        // together with videoView.start below. Looping lets a short clip keep playing for the
        // whole video.
        audioPlayer = new MediaPlayer();
        try {
            audioPlayer.setDataSource(audioUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            audioPlayer.prepare();
            audioPlayer.start();
            audioPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doneButton =  findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new DoneClickListener());
        videoView.setOnPreparedListener(new VideoPreparedListener());
        // The error listener is attached just after start, so an error must arrive after this line
        // to reach ErrorListener.
        videoView.start();
        videoView.setOnErrorListener(new ErrorListener());
        long position = videoView.getCurrentPosition();
        // Before preparation finishes, VideoView has no valid duration; VideoPreparedListener
        // rewrites this label once the real length is known.
        maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
        currentPositionText.setText("" + timeFormatter.format(position));
        //scheduling a progressbar position updater
        schedulePositionUpdate();
        playPauseButton.setOnClickListener(new PlayPauseListener());
        videoView.setOnCompletionListener(new CompletionListener());
        editButton.setOnClickListener(new EditClickListener());
        // The volume slider runs from 0 to 100. Each unit is one percent given to the audio, and
        // the rest goes to the video.
        volumeSeek.setMax(100);
        volumeSeek.setOnSeekBarChangeListener(new VolumeSeekListener());

    }

    /**
     * setup toolbar
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar has no bar to configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new BackClickListener());
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                playPauseButton.setBackgroundResource(R.drawable.play);
                // The position is saved before pausing, so onResume can bring both players back to
                // the same point.
                savedPosition = videoView.getCurrentPosition();
                videoView.pause();
                if (audioPlayer != null) {
                    audioPlayer.pause();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when MediaPlayer is ready
     */
    public void onPrepared(MediaPlayer player) {

    }

    //handler to change seekBar
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the updater's own setProgress calls also fire this callback and
        // are ignored. Both players seek to the same ms value, which keeps the audio aligned with
        // the video time.
        if (fromUser) {
            this.seekBar.setMax(videoView.getDuration());
            videoView.seekTo(this.seekBar.getProgress());
            if (audioPlayer != null) {
                audioPlayer.seekTo(this.seekBar.getProgress());
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                // Both players return to the saved point but stay paused; the play icon set in
                // onPause tells the user to press play.
                videoView.seekTo(savedPosition);
                if (audioPlayer != null) {
                    audioPlayer.seekTo(savedPosition);

                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops the position loop before the players go away, so it does not touch released views.
        positionHandler.removeCallbacks(positionUpdater);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        try {
            if (statusReceiver != null) {
                // Unregistering throws if the receiver was never registered, so the exception is
                // swallowed.
                unregisterReceiver(statusReceiver);
            }
        } catch (Exception e) {
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //handler defines to change seekbar position depending on video
    public void schedulePositionUpdate() {
        // The first run is 100 ms later; PositionUpdater then reposts itself.
        positionHandler.postDelayed(positionUpdater, 100);
    }

    //runnable method for seekbar position updating
    class PositionUpdater implements Runnable {

        /**
         * Reposts itself every 100 ms to keep the seek bar and time labels in step with the video,
         * until onDestroy removes it.
         */
        public void run() {
            seekBar.setMax(videoView.getDuration());
            seekBar.setProgress(videoView.getCurrentPosition());
            long position = videoView.getCurrentPosition();
            maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
            currentPositionText.setText("" + timeFormatter.format(position));
            positionHandler.postDelayed(this, 100);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 627 is the code used for every AudioActivity launch from this screen.
        if (requestCode == 627) {
            if (resultCode == RESULT_OK) {
                // get path from intent
                String videoUri = result.getStringExtra("videoUri");
                String audioUri = result.getStringExtra("audioUri");
                String operation = result.getStringExtra("operation");
                // The operation extra picks the next screen. "multiple" relaunches this same
                // activity with the new paths, and this instance is finished below in every
                // RESULT_OK case, even when no branch matches.
                if (operation.equalsIgnoreCase("single")) {
                    // if single audio is selected for video call addSelectedaudio
                    // activity
                    Intent singleAudioIntent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this,
                            PreviewAddSelectedAudioActivity.class);
                    singleAudioIntent.putExtra("videoUri", videoUri);
                    singleAudioIntent.putExtra("audioUri", audioUri);
                    startActivity(singleAudioIntent);
                } else if (operation.equalsIgnoreCase("multiple")) {
                    // if multiple audious are selected for video
                    // call PreviewOriginalPlusSelectedAudioActivity
                    Intent multiAudioIntent = new Intent(
                            PreviewOriginalPlusSelectedAudioActivity.this,
                            PreviewOriginalPlusSelectedAudioActivity.class);
                    multiAudioIntent.putExtra("videoUri", videoUri);
                    multiAudioIntent.putExtra("audioUri", audioUri);
                    startActivity(multiAudioIntent);

                } else if (operation.equalsIgnoreCase("segment")) {
                    // if segment is selected for adding audio call SegmentActivity
                    Intent segmentIntent = new Intent(
                            PreviewOriginalPlusSelectedAudioActivity.this,
                            SegmentActivity.class);
                    segmentIntent.putExtra("videoUri", videoUri);
                    segmentIntent.putExtra("audioUri", audioUri);
                    startActivity(segmentIntent);
                }

                // finish current activity
                finish();
            }
        }

    }

    //shows an interstitial if one is loaded, otherwise opens AudioActivity for a new audio selection
    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The Facebook interstitial is preferred, then AdMob. When either is shown,
            // AudioActivity is opened later from that ad's close callback, not here.
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                try {
                    videoView.pause();
                    if (audioPlayer != null) {
                        audioPlayer.pause();
                    }
                    playPauseButton.setBackgroundResource(R.drawable.play);
                    videoView.pause();
                    Intent intent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this, AudioActivity.class);
                    intent.putExtra("videoUri", videoUri);
                    startActivityForResult(intent, 627);
                } catch (Exception e) {
                }
                // In the no-interstitial path, a StartApp ad is shown right after AudioActivity is
                // launched, when a StartApp id is set.
                if (!AppConfig.startAppId.equals("")) {
                    StartAppAd.showAd(PreviewOriginalPlusSelectedAudioActivity.this);
                }
            }
        }
    }

    //method for video and audio play/pause
    class PlayPauseListener implements View.OnClickListener {

        public void onClick(View view) {
            // The video's state decides the action for both players. The icon shows the action the
            // next press will do.
            if (videoView.isPlaying()) {
                playPauseButton.setBackgroundResource(R.drawable.play);
                videoView.pause();
                if (audioPlayer != null) {
                    audioPlayer.pause();
                }
            } else {
                playPauseButton.setBackgroundResource(R.drawable.pause);
                videoView.start();
                if (audioPlayer != null) {
                    audioPlayer.start();

                }
            }
        }
    }

    //when the video completes, reload the audio so it starts again from the beginning
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playPauseButton.setBackgroundResource(R.drawable.play);
            if (audioPlayer != null) {
                // reset returns the player to idle, so setDataSource and prepare are needed again.
                // It is not started here; the next play press starts it from the beginning with
                // the video.
                audioPlayer.reset();
                try {
                    audioPlayer.setDataSource(audioUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    audioPlayer.prepare();
                    audioPlayer.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //method to find error while playing video
    class ErrorListener implements MediaPlayer.OnErrorListener {
        //when error occurred pause the video and stop the audio.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            videoView.pause();
            videoView.stopPlayback();
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and the completion listener is not called.
            return true;
        }
    }

    //method to preparing video while video is ready
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Keeping this player lets VolumeSeekListener change the video's own volume; until
            // then slider changes affect only the audio player.
            videoPlayer = mediaPlayer;
            videoDuration = mediaPlayer.getDuration();
            maxPositionText.setText("" + timeFormatter.format(videoDuration));
        }
    }

    //method to done the process
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            playPauseButton.setBackgroundResource(R.drawable.play);

            // Both players are paused before the dialog appears, so the preview does not keep
            // playing under it.
            videoView.pause();
            if (audioPlayer != null) {
                audioPlayer.pause();
            }

            progressDialog = new Dialog(PreviewOriginalPlusSelectedAudioActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_progress);
            // The dialog cannot be cancelled; it goes away only through the success broadcast or
            // when the activity finishes.
            progressDialog.setCancelable(false);
            progressText = progressDialog.findViewById(R.id.textprogress);


            progressBar = progressDialog.findViewById(R.id.progressBar);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.show();

            try {
                // durationMs comes from the file's metadata, not the player.
                // computeProgressPercent needs it, so this runs before the progress thread starts.
                // On failure it keeps its old value.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoUri);
                    durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    retriever.release();
                }
            } catch (Exception e) {
            }

            statusReceiver = new FfmpegStatusReceiver();
            receiverFilter = new IntentFilter("com.elvania.ffmpeg.FFMPEGBroadcast");
            // The receiver is registered before the service starts, so a quick result broadcast
            // cannot be missed.
            registerReceiver(statusReceiver, receiverFilter);
            // 200 acts as the running state: the polling loop stops only on 1, set on success, or
            // 0, set on failure. A leftover 1 or 0 from an earlier run would otherwise end it at
            // once.
            uploadFlags.setSuccessFlag(200);

            // Empties the progress file so lines from an earlier run are not read as this run's
            // progress.
            clearProgressFile();

            Intent multivolumeIntent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this,
                    AddExternalAudio.class);

            multivolumeIntent.putExtra("videoUri", videoUri);
            multivolumeIntent.putExtra("audioUri", audioUri);
            multivolumeIntent.putExtra("extension", extension);
            multivolumeIntent.putExtra("openActivityFlag", "multiAudio");

            // The path is stored in MediaState as well as sent to the service. The receiver and the
            // progress thread read it from there afterwards.
            MediaState.currentPath = createOutputPath();
            multivolumeIntent.putExtra("ouputPath", MediaState.currentPath);
            multivolumeIntent.putExtra("flag", "multiple");
            // The volume sent is the linear value saved on the last slider release, for example 75
            // gives 0.75, or the default 0.5. It is not the log gain used for the preview.
            multivolumeIntent.putExtra("value", audioVolume + "");

            startService(multivolumeIntent);
            progressHandler = new Handler();
            // progressHandler is created here on the main thread, so the runnables the worker
            // thread posts to it update the views on the UI thread.
            startProgressThread();
        }
    }

    //closes the activity when the toolbar navigation is clicked
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    //method for volumeSeek changes and to set audioplayer volume to video players
    class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is stored only when the drag ends, so this is the level sent to the
            // service on done.
            audioVolume = seekBar.getProgress() / 100f;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The labels split 100 percent between the two tracks, for example p = 30 shows audio
            // 30% and video 70%.
            audioVolumeText.setText((progress) + "%");
            videoVolumeText.setText((100 - progress) + "%");

            // Maps progress p from 0 to 100 onto a log curve: 1 - ln(101 - p) / ln(101). It gives 0
            // at p = 0 and 1 at p = 100; at p = 90 it gives 1 - ln 11 / ln 101, about 0.48, and at
            // p = 50 about 0.15.
            float audioVolumeLevel = (float) (1 - (Math.log(101 - progress) / Math.log(101)));
            // The exception is swallowed so a released or never-prepared audio player does not
            // stop the label and video updates.
            try {
                audioPlayer.setVolume(audioVolumeLevel, audioVolumeLevel);
            } catch (Exception e) {
            }

            // The same curve for 100 - p, so this is 1 - ln(p + 1) / ln(101): 1 at p = 0 and 0 at
            // p = 100. The two gains move in opposite directions as the slider moves, each with
            // its label.
            float videoVolumeLevel = (float) (1 - (Math.log(101 - (100 - progress)) / Math.log(101)));
            if (videoPlayer != null) {
                videoPlayer.setVolume(videoVolumeLevel, videoVolumeLevel);
            }
        }
    }


    /**
     * Linear audio share from 0 to 1, sent as the "value" extra; 0.5 is used when the slider was
     * never released.
     */
    private float audioVolume = 0.5f;

    public String createOutputPath() {
        File mediaStorageDir;
        // From KITKAT on, the output always goes to an AddAudioToVideo folder on the primary
        // external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdirs();
        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                mediaStorageDir = new File(System.getenv("SECONDARY_STORAGE") + "/AddAudioToVideo");
                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));
                // On older versions, the SECONDARY_STORAGE folder is used only if that volume has
                // at least 150,000,000 bytes free and the folder exists or can be created;
                // otherwise the primary storage is used.
                if (secondaryStorage.getFreeSpace() < 150000000) {
                    mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
                    if (!mediaStorageDir.exists())
                        mediaStorageDir.mkdirs();
                } else {
                    if (!mediaStorageDir.exists()) {
                        if (!mediaStorageDir.mkdirs()) {
                            mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
                            if (!mediaStorageDir.exists())
                                mediaStorageDir.mkdirs();
                        }
                    }
                }
            } else {
                mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
                if (!mediaStorageDir.exists())
                    mediaStorageDir.mkdirs();
            }
        }
        // The current time in ms in the name gives each run its own file, such as
        // .../AddAudioToVideo/addAduiotoVideo<millis>.mp4.
        return mediaStorageDir.getAbsolutePath() + "/addAduiotoVideo" + System.currentTimeMillis() + ".mp4";
    }

    public void deleteMediaFile(String path) {
        // delete the original file
        File mFile = new File(path);
        // Removes both the file and its MediaStore row matched by the DATA column, so galleries
        // stop listing a failed output.
        mFile.delete();
        // Remove the media store reference for the associated file:
        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});

    }

    class FfmpegStatusReceiver extends BroadcastReceiver {
        /**
         * Counts the broadcasts acted on; only the first one, while it is 0, is processed and
         * later ones are ignored.
         */
        public int handled;
        UploadFlagStore uploadFlags;

        public FfmpegStatusReceiver() {
            handled = 0;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The flag store is fetched from the receiving context.
            uploadFlags = UploadFlagStore.getInstance(context);

            if (handled == 0) {
                handled++;
                String result = intent.getStringExtra("status");

                // The status extra is read without a null check, so a broadcast without it throws
                // inside onReceive.
                if (result.equals("success")) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Flag 1 ends the progress thread's loop; its finish runnable then sees a
                        // non-zero flag and opens ViewVideoActivity.
                        uploadFlags.setSuccessFlag(1);
                        cleanupAndFinish();
                    } catch (Exception e) {
                    }
                } else {
                    // On failure the partial output and its media entry are removed, and the
                    // shared path is emptied. Flag 0 makes the progress thread finish without
                    // opening the viewer.
                    deleteMediaFile(MediaState.currentPath);
                    MediaState.currentPath = "";
                    uploadFlags.setSuccessFlag(0);
                    String message = "There appears to be some issue with this file.\n Please try with another File.";
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    private void cleanupAndFinish() {
        // Empties the progress file, requests four media scans of the output, and finishes this
        // activity.
        clearProgressFile();
        for (int i = 0; i < 4; i++) {
            scanMediaFile(MediaState.currentPath);
        }
        finish();
    }


    public void startProgressThread() {
        if (progressHandler != null) {
            Log.e("progressActivity", "progressshowActivity mhandler is not null");
        }

        // The worker thread only reads the file and sleeps. Views are touched only through
        // runnables posted to progressHandler and finishHandler.
        Thread progressThread = new Thread(new Runnable() {
            public void run() {
                // Poll the ffmpeg progress file every 100 ms until processing ends or a result flag is set
                while (processingDone == false && uploadFlags.getSuccessFlag() != 1 && uploadFlags.getSuccessFlag() != 0) {

                    try {
                        // Each pass reads the file and then empties it, so the next pass sees only
                        // lines ffmpeg wrote since then.
                        readProgressFile(AddExternalAudio.getProgressFilePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Update the progress bar
                    progressHandler.post(new Runnable() {
                        public void run() {

                            // The percent is recomputed from the latest outTimeMs. The int cast
                            // turns an infinite result into Integer.MAX_VALUE and NaN into 0.
                            progressPercent = (int) computeProgressPercent();

                            progressBar.setProgress(progressPercent);

                            // lastProgress keeps the value the bar actually accepted after any
                            // clamping.
                            lastProgress = progressBar.getProgress();


                            progressText.setText(progressBar.getProgress() + " %");

                        }
                    });
                    try {
                        // Sets the 100 ms polling rate, matching the position updater.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The wrap-up is posted to finishHandler, created on the main thread in
                    // onCreate, because it starts an activity and finishes this one.
                    finishHandler.post(new Runnable() {
                        public void run() {
                            // Any non-zero flag, meaning 1 or the 200 still set when progress=end
                            // stopped the loop, counts as success and opens the viewer on the
                            // output path.
                            if (uploadFlags.getSuccessFlag() != 0) {
                                for (int i = 0; i < 4; i++) {
                                    scanMediaFile(MediaState.currentPath);
                                }
                                progressHandler.removeCallbacks(null);
                                finishHandler.removeCallbacks(null);
                                Intent viewIntent = new Intent(PreviewOriginalPlusSelectedAudioActivity.this, ViewVideoActivity.class);
                                viewIntent.putExtra("path", MediaState.currentPath);
                                startActivity(viewIntent);
                            }
                            // Runs on both paths, so the next run starts with an empty progress
                            // file.
                            clearProgressFile();
                            finish();

                        }

                    });

                } catch (Exception e) {
                }
            }
        });
        progressThread.start();
    }

    public void clearProgressFile() {
        try {
            // Opening a PrintWriter on the file truncates it to zero length, or creates it if it
            // is missing; printing "" leaves it empty. Errors are ignored.
            PrintWriter pw = new PrintWriter(new File(AddExternalAudio.getProgressFilePath()));
            pw.print("");
            pw.close();
        } catch (Exception e) {
        }
    }

    private void scanMediaFile(String path) {
        try {
            // Asks the media scanner to index the output so gallery apps can find it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{path},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readProgressFile(String progressFilePath) {
        try {
            String progressLog = "";
            String progressIn[] = new String[1];
            progressIn[0] = "";
            File file = new File(progressFilePath);
            Scanner scanner = new Scanner(file);
            // Every line is read; only the last out_time_ms line is kept, and progressLog ends as
            // the file's final line. For lines "out_time_ms=5000000" and "progress=continue",
            // outTimeMs becomes "5000000".
            while (scanner.hasNextLine()) {
                progressLog = scanner.nextLine();
                if (progressLog.contains("out_time_ms")) {
                    progressIn = progressLog.split("=");
                }
            }
            scanner.close();
            // With no out_time_ms line, progressIn has one element and this index throws. The
            // catch then skips the clearing and the end check, so outTimeMs keeps its old value.
            outTimeMs = progressIn[1];
            getProgressValue(outTimeMs);
            // The file is emptied only after a successful read, so lines are not lost when no
            // value was found.
            clearProgressFile();
            // the last line read tells whether ffmpeg has finished
            if (progressLog.contains("progress=end")) {
                processingDone = true;
            }
        } catch (Exception e) {
        }

    }

    public String getProgressValue(String name) {
        // The argument is not used; this always returns the latest stored out_time_ms text.
        return outTimeMs;
    }

    public double computeProgressPercent() {
        double computedPercent = 0;
        try {
            double currentValueMs = Double.parseDouble(getProgressValue("return"));
            // The raw value is divided by durationMs and by 1000, so it is treated as a thousand
            // times finer than ms. For example, out_time_ms 5,000,000 with durationMs 10,000 gives
            // 5,000,000 / 10,000 × 100 / 1000 = 50 percent. A non-numeric value throws and the
            // result stays 0.
            computedPercent = (currentValueMs / durationMs) * 100 / 1000;
        } catch (Exception e) {
        }

        return computedPercent;
    }

}
