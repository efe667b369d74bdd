/*
 * Overlays a separate audio file on a video while playback is inside a user-chosen time range, and
 * mutes the video's own track there. After the video prepares, PreparedListener builds a range bar
 * through createRangeView, and its RangeChangeListener writes rangeStartMs and rangeEndMs. From
 * the first play press, syncAudioToVideo polls every 200 ms and builds or releases the overlay
 * player around those bounds. Done sends the paths and range to the AddExternalAudio service, then
 * a worker thread reads its progress file to drive a dialog while ProcessReceiver waits for the
 * status broadcast. The shared UploadFlagStore flag is set to 200 at start and to 1 or 0 on the
 * outcome, and that value ends the monitor; Edit shows any loaded interstitial and then opens
 * AudioActivity, whose result picks the next screen.
 */
package com.elvania.audiovideomixer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.elvania.audiovideomixer.rangeseekbar.WindowedSeekBar;
import com.elvania.ffmpeg.AddExternalAudio;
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

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

import micromp.video.audio.replace.R;
import unnamed.AppConfig;
import unnamed.MediaState;
import unnamed.RangeValues;
import unnamed.TimeFormatter;
import unnamed.UploadFlagStore;
import unnamed.BaseActivity;

public class SegmentActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Carries the syncAudioToVideo repost chain; onDestroy removes audioSyncTask from it.
	 */
	private Handler handler = new Handler();
	/**
	 * Length that the range bar maps its 0 to 100 thumbs onto; it stays 100 until the first
	 * onPrepared replaces it with the prepared player's duration.
	 */
	private double totalLengthMs = 100;
	/**
	 * Lets only the first onPrepared build the range bar, so a later re-prepare neither adds a
	 * second bar nor resets the chosen range.
	 */
	boolean firstLoad = true;
	private TextView leftThumbTime;
	private TextView rightThumbTime;
	private LinearLayout bottomLayout;
	private int screenWidth;
	private int screenHeight;
	private Runnable audioSyncTask = new Runnable() {

		@Override
		public void run() {
			syncAudioToVideo();
		}
	};
	/**
	 * Start of the mapped window; nothing here assigns it after declaration, so span in
	 * RangeChangeListener equals totalLengthMs.
	 */
	private double offsetMs = 0;
	private TextView leftTimeLabel;
	private TextView rightTimeLabel;
	TimeFormatter timeFormatter;

	String audioUri;
	/**
	 * Overlay player for audioUri, built by syncAudioToVideo on entering the range and released
	 * and nulled on leaving it.
	 */
	MediaPlayer audioPlayer;
	/**
	 * The VideoView's own player, captured in onPrepared; its volume is toggled so the video's
	 * sound is silent inside the range.
	 */
	private MediaPlayer mainAudioPlayer;
	/**
	 * Range bounds in ms, first taken from the initial range and then at each drag end;
	 * syncAudioToVideo reads them and Done sends them in seconds.
	 */
	private long rangeStartMs;
	private long rangeEndMs;
	private SeekBar seekBar;
	TextView currentPosLabel;
	TextView maxPosLabel;
	private boolean adShown = false;
	private Handler updateHandler = new Handler();
	/**
	 * Position saved in onPause and restored to both video and overlay by onResume.
	 */
	private int savedPosition = 0;
	/**
	 * Last out_time_ms value parsed from the progress file, kept as text for getProgressPercent.
	 */
	private String outTime = "0";
	TextView doneButton;
	Button editButton;
	Toolbar toolbar;
	VideoView videoView;
	ProgressBar progressBar;
	TextView progressText;
	Runnable updateTask = new ProgressUpdater();
	Button playPauseButton;
	String videoPath;
	private Banner bannerAd;
	private com.facebook.ads.InterstitialAd interstitialAd;
	private InterstitialAd adManager;

	/**
	 * Requests a new interstitial for adManager, once at setup and again after each close, so a
	 * later Edit press can show one.
	 */
	private void loadAdRequest() {

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		adManager.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen from timing out while playback or the processing dialog is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_segment_player);

		// Banner chain: the com.facebook.ads banner is tried first; on its error an AdMob banner
		// is added to the same container, and the StartApp banner is shown only if that fails too.
		// Each successful load hides the StartApp banner.
		if (AppConfig.adsEnabled) {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, AppConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
			adContainer.addView(adView);
			adView.loadAd();
			bannerAd = (Banner) findViewById(R.id.startAppBanner);
			adView.setAdListener(new AdListener() {
				@Override
				public void onLoggingImpression(Ad ad) {

				}

				@Override
				public void onAdLoaded(Ad ad) {
					bannerAd.hideBanner();
				}

				@Override
				public void onError(Ad ad, AdError adError) {

					// load a fallback banner into the same container
					LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
					AdView mAdView = new AdView(SegmentActivity.this);
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(AppConfig.admobBannerId);
					AdRequest adRequestBanner = new AdRequest.Builder().build();
					mAdView.loadAd(adRequestBanner);
					adContainer.addView(mAdView);
					bannerAd.hideBanner();
					mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							bannerAd.hideBanner();
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							if (AppConfig.startAppId != "") {
								bannerAd.showBanner();
							}
						}

					});

				}

				@Override
				public void onAdClicked(Ad ad) {

				}

			});
		}

		// Created even when ads are off, so EditClickListener can call isLoaded on it without a
		// null check; it just never loads then.
		adManager = new InterstitialAd(this);

		if (AppConfig.adsEnabled) {
			try {
				adManager.setAdUnitId(AppConfig.admobInterstitialId);
				adManager.setAdListener(new com.google.android.gms.ads.AdListener() {

					@Override
					public void onAdClosed() {

						try {
							videoView.pause();
							if (audioPlayer != null) {
								audioPlayer.pause();
							}
							playPauseButton.setBackgroundResource(R.drawable.play);

							Intent intent = new Intent(SegmentActivity.this, AudioActivity.class);
							intent.putExtra("videoUri", videoPath);
							startActivityForResult(intent, 627);

						} catch (Exception e) {

						}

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

		// Also created whether or not ads are on; its dismissal does the same as adManager's
		// close: pause, open AudioActivity for result 627, then reload.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, AppConfig.facebookInterstitialId);

		if (AppConfig.adsEnabled) {
			interstitialAd.loadAd();
			try {
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDismissed(Ad ad) {

						try {
							videoView.pause();
							if (audioPlayer != null) {
								audioPlayer.pause();
							}
							playPauseButton.setBackgroundResource(R.drawable.play);

							Intent intent = new Intent(SegmentActivity.this, AudioActivity.class);
							intent.putExtra("videoUri", videoPath);
							startActivityForResult(intent, 627);

						} catch (Exception e) {

						}

						interstitialAd.loadAd();
					}

					@Override
					public void onError(Ad ad, AdError adError) {

					}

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
				});
			} catch (Exception e) {

			}
		}
		// The width in pixels sizes the range bar in createRangeView.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		timeFormatter = new TimeFormatter();

		outTime = "0";
		// Shared outcome flag that the monitor thread polls and ProcessReceiver sets.
		processingState = UploadFlagStore.getInstance(this);
		finishHandler = new Handler();
		processingDone = false;

		try {
			videoPath = getIntent().getStringExtra("videoUri");
			audioUri = getIntent().getStringExtra("audioUri");

			// Takes the text after the last dot of the trimmed path, so "clip.mp4" gives "mp4";
			// with no dot lastIndexOf is -1 and the whole path is kept. If the path is null the
			// exception is swallowed and the static field keeps any earlier value.
			fileExtension = videoPath.trim().substring(videoPath.trim().lastIndexOf(".") + 1, videoPath.trim().length());
		} catch (Exception ex) {

		}

		setupToolbar();

		videoView = (VideoView) findViewById(R.id.videoView1);
		// Preparation finishes later; PreparedListener then mutes the video's sound and builds the
		// range bar.
		videoView.setVideoPath(videoPath);

		playPauseButton = (Button) findViewById(R.id.play_pause);
		seekBar = (SeekBar) findViewById(R.id.mplayer_seekbar);
		editButton = (Button) findViewById(R.id.btn_edit);

		currentPosLabel = (TextView) findViewById(R.id.mplayer_curpos);
		maxPosLabel = (TextView) findViewById(R.id.mplayer_maxpos);

		seekBar.setOnSeekBarChangeListener(this);
		doneButton = (TextView) findViewById(R.id.btn_done);

		videoView.setOnPreparedListener(new PreparedListener());
		videoView.setOnErrorListener(new ErrorListener());

		long position = videoView.getCurrentPosition();
		maxPosLabel.setText("" + timeFormatter.format(videoView.getDuration()));
		currentPosLabel.setText("" + timeFormatter.format(position));
		// Starts the 100 ms ProgressUpdater loop that keeps the seek bar and labels in step with
		// the video.
		scheduleUpdate();
		playPauseButton.setOnClickListener(new PlayPauseListener());
		videoView.setOnCompletionListener(new CompletionListener());
		doneButton.setOnClickListener(new DoneClickListener());
		editButton.setOnClickListener(new EditClickListener());
	}

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
		setSupportActionBar(toolbar);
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
				// The position is read before pausing, so returning from AudioActivity or the
				// background resumes at the same point.
				savedPosition = videoView.getCurrentPosition();
				videoView.pause();
				if (audioPlayer != null) {
					audioPlayer.pause();
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Only user drags seek; ProgressUpdater's own setProgress calls arrive with fromUser
		// false, so they do not feed back into seeks. The overlay is sent to the same millisecond
		// offset as the video.
		if (fromUser) {
			this.seekBar.setMax(videoView.getDuration());
			videoView.seekTo(this.seekBar.getProgress());
			if (audioPlayer != null) {
				audioPlayer.seekTo(this.seekBar.getProgress());
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (videoView != null) {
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
		// Stops the UI update loop; the overlay is released and nulled so later callbacks skip it.
		updateHandler.removeCallbacks(updateTask);
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
		try {
			if (progressReceiver != null) {
				unregisterReceiver(progressReceiver);
			}
			handler.removeCallbacks(audioSyncTask);
		} catch (Exception e) {

		}
	}

	@Override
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

	public void scheduleUpdate() {
		updateHandler.postDelayed(updateTask, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 627 matches every startActivityForResult call to AudioActivity. The operation extra
		// picks the next screen, and "segment" relaunches this activity with the returned paths.
		// This instance finishes on any OK result, even when no operation matches.
		if (requestCode == 627 && resultCode == Activity.RESULT_OK) {
			String videopath = data.getStringExtra("videoUri");
			String audioPath = data.getStringExtra("audioUri");
			String option = data.getStringExtra("operation");
			if (option.equalsIgnoreCase("single")) {
				Intent intent = new Intent(SegmentActivity.this, PreviewAddSelectedAudioActivity.class);
				intent.putExtra("videoUri", videopath);
				intent.putExtra("audioUri", audioPath);
				startActivity(intent);
			} else if (option.equalsIgnoreCase("multiple")) {
				Intent intent = new Intent(SegmentActivity.this, PreviewOriginalPlusSelectedAudioActivity.class);
				intent.putExtra("videoUri", videopath);
				intent.putExtra("audioUri", audioPath);
				startActivity(intent);
			} else if (option.equalsIgnoreCase("segment")) {
				Intent intent = new Intent(SegmentActivity.this, SegmentActivity.class);
				intent.putExtra("videoUri", videopath);
				intent.putExtra("audioUri", audioPath);
				startActivity(intent);
			}
			finish();
		}
	}

	/**
	 * Builds one range row. The bar is sized to screen width less 25 dp, and the thumbs take start
	 * and end as percentages of totalLengthMs: 0 and 60000 of 60000 give 0 and 100. The id tags
	 * both the bar and its delete button, and the row's labels are stored in the fields that
	 * RangeChangeListener writes to.
	 */
	public View createRangeView(Context context, double startMs, double endMs, int id) {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View rangeView = layoutInflater.inflate(R.layout.videorange_seekbar_view, null);
		leftTimeLabel = (TextView) rangeView.findViewById(R.id.videorage_leftthumb_time);
		rightTimeLabel = (TextView) rangeView.findViewById(R.id.videorage_rightthumb_time);

		final WindowedSeekBar windowedSeekBar = (WindowedSeekBar) rangeView.findViewById(R.id.windowedseekbar);
		windowedSeekBar.setViewWidth(screenWidth - (int) dpToPx(context, 25));
		windowedSeekBar.getLayoutParams().width = windowedSeekBar.getViewWidth();
		windowedSeekBar.invalidate();
		windowedSeekBar.refresh();
		windowedSeekBar.setLeftThumb(100 * startMs / totalLengthMs);
		windowedSeekBar.setRightThumb(100 * endMs / totalLengthMs);
		leftThumbTime = (TextView) rangeView.findViewById(R.id.videorage_leftthumb_time);
		rightThumbTime = (TextView) rangeView.findViewById(R.id.videorage_rightthumb_time);
		final Button removeButton = (Button) rangeView.findViewById(R.id.btnDeleteView);
		removeButton.setTag(Integer.valueOf(id));
		windowedSeekBar.setTag(Integer.valueOf(id));
		windowedSeekBar.setSeekBarChangeListener(new RangeChangeListener());

		return rangeView;

	}

	/**
	 * Turns the thumb percentages that WindowedSeekBar reports into milliseconds, updates the
	 * labels on every move and commits the range only when dragging ends.
	 */
	class RangeChangeListener implements WindowedSeekBar.SeekBarChangeListener {
		double startMs;
		double endMs;
		double span;

		@Override
		public void onRangeChanged(int leftPercent, int leftX, int rightPercent, int rightX, int width, int state) {
			span = totalLengthMs - offsetMs;
			// Thumbs report 0 to 100 as a share of span. With totalLengthMs 60000, offsetMs 0 and
			// leftPercent 25, startMs is 0 + 600 * 25 = 15000 ms.
			startMs = offsetMs + span / 100.0 * leftPercent;
			endMs = offsetMs + span / 100.0 * rightPercent;

			leftTimeLabel.setText("" + timeFormatter.format((int) startMs));
			rightTimeLabel.setText("" + timeFormatter.format((int) endMs));
			// While the bar is being dragged (state 1), only the labels move. The range
			// fields used by syncAudioToVideo and the Done button change only at state 2.
			if (state == 1) {
			} else if (state == 2) {
				// the selected range is taken over once dragging ends
				rangeStartMs = (long) startMs;
				rangeEndMs = (long) endMs;
				Log.e("seekbar", "sss=" + rangeStartMs);
				Log.e("seekbar", "eee=" + rangeEndMs);
			}
		}

		@Override
		public void onStateChanged(int state) {

		}
	}

	/**
	 * Checks the video position against rangeStartMs and rangeEndMs. Entering the range while
	 * playing builds, prepares and starts a looping overlay from the start of audioUri and mutes
	 * the video's track; leaving it at either end releases the overlay and restores full volume.
	 * Every branch tests isPlaying, so nothing changes while paused.
	 */
	private void syncAudioToVideo() {
		Log.e("MediaPlayer", "runTime calling ....");
		Log.e("MediaPlayer", "v c d=" + videoView.getCurrentPosition());
		Log.e("MediaPlayer", "audio s=" + rangeStartMs);
		Log.e("MediaPlayer", "audio e" + rangeEndMs);

		// With start 10000 and end 20000, a position of 12000 takes this branch; the null check
		// builds the overlay only once per entry.
		if (videoView.getCurrentPosition() >= rangeStartMs && videoView.getCurrentPosition() <= rangeEndMs && videoView.isPlaying()) {

			if (audioPlayer == null) {

				try {
					audioPlayer = new MediaPlayer();
					audioPlayer.setDataSource(audioUri);
					// prepare is synchronous, so the source is ready before start is called.
					audioPlayer.prepare();

					audioPlayer.setLooping(true);
					audioPlayer.start();
					Log.e("MediaPlayer", "start11");
				} catch (Exception e) {

				}

				// Muted inside the range so only the overlay is heard.
				if (mainAudioPlayer != null) {
					mainAudioPlayer.setVolume(0.0f, 0.0f);
				}
			}
		}

		if (videoView.getCurrentPosition() >= rangeEndMs && videoView.isPlaying() == true) {

			if (audioPlayer != null && audioPlayer.isPlaying()) {
				audioPlayer.pause();
				// After release the player is dropped, so the next entry into the range builds and
				// prepares a fresh one.
				audioPlayer.release();
				audioPlayer = null;

			}

			if (mainAudioPlayer != null) {
				mainAudioPlayer.setVolume(1.0f, 1.0f);
			}
			Log.e("MediaPlayer", "start22");
		}

		// Before the range start the overlay is dropped too, so seeking back out of the range
		// silences it.
		if (videoView.getCurrentPosition() <= rangeStartMs && videoView.isPlaying() == true) {

			if (audioPlayer != null && audioPlayer.isPlaying()) {
				audioPlayer.pause();
				audioPlayer.release();
				audioPlayer = null;

			}

			if (mainAudioPlayer != null) {
				mainAudioPlayer.setVolume(1.0f, 1.0f);
			}
			Log.e("MediaPlayer", "start33");

		}

		// Reposts whether or not anything changed, so the check keeps running until onDestroy
		// removes the callback.
		handler.postDelayed(audioSyncTask, 200);
	}

	/**
	 * Multiplies dp by densityDpi over 160 (DENSITY_DEFAULT); 25 dp at 480 dpi gives 25 × 3 = 75
	 * px.
	 */
	public float dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int deviceDpi = displayMetrics.densityDpi;
		return dp * ((float) deviceDpi / DisplayMetrics.DENSITY_DEFAULT);

	}

	private Dialog progressDialog;

	/**
	 * Below KitKat, secondary storage is used only if SECONDARY_STORAGE is set, has at least
	 * 150000000 bytes free, and the folder exists or can be made; every other case uses the folder
	 * on primary external storage. The name embeds currentTimeMillis, so each run gets a new file.
	 */
	public String createOutputPath() {

		File folderFile = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
			if (!folderFile.exists()) {
				folderFile.mkdirs();
			}

		} else if (System.getenv("SECONDARY_STORAGE") != null) {
			folderFile = new File(System.getenv("SECONDARY_STORAGE") + "/AddAudioToVideo");
			File secondStorageFile = new File(System.getenv("SECONDARY_STORAGE"));
			long availableMemory = secondStorageFile.getFreeSpace();
			if (availableMemory < 150000000) {
				folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
				if (!folderFile.exists()) {
					folderFile.mkdirs();
				}
			} else {
				// fall back to the primary storage if the folder cannot be created
				if (!folderFile.exists() && !folderFile.mkdirs()) {
					folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
					if (!folderFile.exists()) {
						folderFile.mkdirs();
					}
				}
			}
		} else {
			folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
			if (!folderFile.exists()) {
				folderFile.mkdirs();
			}
		}

		return folderFile.getAbsolutePath() + "/addAduiotoVideo" + System.currentTimeMillis() + ".mp4";
	}

	/**
	 * Static, so it outlives this instance and is shared with a relaunched SegmentActivity.
	 */
	public static String fileExtension;

	class DoneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			playPauseButton.setBackgroundResource(R.drawable.play);
			videoView.pause();
			if (audioPlayer != null) {
				audioPlayer.pause();
			}

			progressDialog = new Dialog(SegmentActivity.this);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.dialog_progress);
			progressDialog.setCancelable(false);
			progressText = (TextView) progressDialog.findViewById(R.id.textprogress);

			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);

			progressDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			progressDialog.show();

			try {

				// The video's duration from metadata becomes the denominator in
				// getProgressPercent; if reading fails the field keeps its earlier value, 0 on
				// first use.
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(videoPath);
					String timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					videoDurationMs = Integer.parseInt(timeString);
				} finally {
					retriever.release();
				}
			} catch (Exception e) {

			}

			// Registered before the service starts so its status broadcast is not missed;
			// onDestroy unregisters it.
			progressReceiver = new ProcessReceiver();
			receiverFilter = new IntentFilter("com.elvania.ffmpeg.FFMPEGBroadcast");
			registerReceiver(progressReceiver, receiverFilter);

			// 200 is neither 1 nor 0, so the monitor loop keeps running; a 1 or 0 left over from
			// an earlier run would end it at once. The progress file is emptied before the service
			// starts so no stale lines are read.
			processingState.setSuccessFlag(200);
			clearProgressLog();

			Intent intent = new Intent(SegmentActivity.this, AddExternalAudio.class);
			intent.putExtra("videoUri", videoPath);
			intent.putExtra("audioUri", audioUri);
			intent.putExtra("extension", fileExtension);
			intent.putExtra("openActivityFlag", "segment");
			MediaState.currentPath = createOutputPath();
			intent.putExtra("ouputPath", MediaState.currentPath);
			// The range goes to the service in whole seconds by integer division: 15750 ms becomes
			// "15".
			intent.putExtra("mintime", "" + rangeStartMs / 1000);
			intent.putExtra("maxvalue", "" + rangeEndMs / 1000);
			intent.putExtra("flag", "segments");
			startService(intent);

			// Created on the main thread, so progress updates posted from the worker thread run
			// there and can touch the dialog views.
			progressHandler = new Handler();
			startProgressMonitor();
		}
	}

	/**
	 * Starts a worker thread that parses the progress file every 100 ms and posts the percentage
	 * to the dialog. It stops when parseProgressFile sees the end marker or the shared flag
	 * becomes 1 or 0. Its last step posts to finishHandler: a 0 flag just closes; otherwise the
	 * output is scanned and ViewVideoActivity opens on it. Both paths empty the progress file and
	 * finish.
	 */
	public void startProgressMonitor() {
		// background thread to monitor progress and finish when done
		if (progressHandler != null)
			Log.e("progressActivity", "progressshowActivity mhandler is not null");
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				while (processingDone == false && processingState.getSuccessFlag() != 1 && processingState.getSuccessFlag() != 0) {
					Log.e("progressActivity", "progressshowActivity thread is running");

					try {
						parseProgressFile(AddExternalAudio.getProgressFilePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// post the current progress to the dialog
					progressHandler.post(new Runnable() {

						@Override
						public void run() {

							// The percentage is cast to int before it reaches the bar, so 49.9
							// shows as 49.
							progressPercent = (int) getProgressPercent();
							progressBar.setProgress(progressPercent);
							lastProgress = progressBar.getProgress();
							progressText.setText(progressBar.getProgress() + " %");
						}
					});

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

				try {

					// finishHandler was created in onCreate on the main thread, so this closing
					// step runs there rather than on the worker.
					finishHandler.post(new Runnable() {
						@Override
						public void run() {
							if (processingState.getSuccessFlag() == 0) {
							} else {
								for (int i = 0; i < 4; i++) {
									scanMediaFile(MediaState.currentPath);
								}
								progressHandler.removeCallbacks(null);
								finishHandler.removeCallbacks(null);
								Intent intent = new Intent(SegmentActivity.this, com.elvania.audiovideomixer.outout.ViewVideoActivity.class);
								intent.putExtra("path", MediaState.currentPath);
								startActivity(intent);
							}
							clearProgressLog();
							finish();
						}
					});
				} catch (Exception e) {
				}
			}
		});
		thread.start();
	}

	/**
	 * Opening a PrintWriter on the file truncates it, which empties it; any error, such as a
	 * missing directory, is ignored.
	 */
	public void clearProgressLog() {
		try {
			PrintWriter pw = new PrintWriter(new File(AddExternalAudio.getProgressFilePath()));
			pw.print("");
			pw.close();
		} catch (Exception e) {

		}

	}

	/**
	 * Asks the media scanner to index the file so other apps can list it; the completion callback
	 * does nothing.
	 */
	private void scanMediaFile(String path) {
		try {
			android.media.MediaScannerConnection.scanFile(SegmentActivity.this, new String[] { path }, null, new android.media.MediaScannerConnection.OnScanCompletedListener() {

				@Override
				public void onScanCompleted(String path, Uri uri) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every line and keeps the split of the last one that contains out_time_ms, so
	 * "out_time_ms=15000000" leaves outTime as "15000000". The file is then emptied.
	 */
	public void parseProgressFile(String progressFilePath) {
		String line = "";
		try {
			String[] outTimeParts = new String[] { "" };
			Scanner scanner = new Scanner(new File(progressFilePath));

			while (scanner.hasNextLine()) {
				line = scanner.nextLine();
				Log.d("string ==", line);
				if (line.contains("out_time_ms")) {
					outTimeParts = line.split("=");

				}
			}
			scanner.close();
			// outTimeParts holds the split of the last out_time_ms line. If no such line was read, it
			// has one element and [1] throws. The outer catch swallows that, and outTime keeps its
			// previous value.
			outTime = outTimeParts[1];

			getOutTime(outTime);
			clearProgressLog();
			// line is the last line read, so the end marker counts only when it is the final
			// line in the file.
			if (line.contains("progress=end")) {
				processingDone = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Ignores its argument and returns the stored outTime.
	 */
	public String getOutTime(String result) {
		return outTime;
	}

	long audioDurationMs;

	private ProcessReceiver progressReceiver;
	private IntentFilter receiverFilter;
	private Handler progressHandler;
	private Handler finishHandler;
	private boolean processingDone;
	private UploadFlagStore processingState;

	class ProgressUpdater implements Runnable {

		@Override
		public void run() {

			// The max is reset on each tick because getDuration only gives the real length once
			// the video is prepared.
			seekBar.setMax(videoView.getDuration());
			seekBar.setProgress(videoView.getCurrentPosition());
			long position = videoView.getCurrentPosition();
			maxPosLabel.setText("" + timeFormatter.format(videoView.getDuration()));
			currentPosLabel.setText("" + timeFormatter.format(position));
			// Reposts itself every 100 ms to keep the bar and labels current, until onDestroy
			// removes it.
			updateHandler.postDelayed(this, 100);
		}

	}

	/**
	 * Divides out_time_ms by the duration in ms, multiplies by 100 and divides by 1000.
	 * Out_time_ms 15000000 with a 30000 ms video gives 500, then 50000, then 50 percent. If
	 * outTime does not parse, 0 is returned.
	 */
	public double getProgressPercent() {
		double videoProgressMS = 0.0;
		double videoProgress = 0.0;
		try {
			videoProgressMS = Double.parseDouble(getOutTime("return"));
			videoProgress = videoProgressMS / videoDurationMs;
			videoProgress = videoProgress * 100;
			videoProgress = videoProgress / 1000;
		} catch (Exception e) {

		}

		return videoProgress;
	}

	private int videoDurationMs;
	private int lastProgress;
	private int progressPercent;

	/**
	 * Acts only on the first status broadcast, tracked by receivedCount. Success dismisses the
	 * dialog, sets the flag to 1 and finishes; any other status deletes the planned output file
	 * and its media row, clears currentPath and sets the flag to 0. Either value ends the monitor
	 * loop.
	 */
	class ProcessReceiver extends BroadcastReceiver {
		UploadFlagStore flagStore;
		public int receivedCount = 0;

		public ProcessReceiver() {
			receivedCount = 0;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			flagStore = UploadFlagStore.getInstance(context);
			if (receivedCount == 0) {
				receivedCount++;
				String status = intent.getStringExtra("status");
				if (status.equals("success")) {

					try {
						if (progressDialog != null)
							progressDialog.dismiss();
						flagStore.setSuccessFlag(1);

						finishAfterProcessing();
					} catch (Exception e) {

					}
				} else {
					deleteVideoFile(MediaState.currentPath);
					MediaState.currentPath = "";
					flagStore.setSuccessFlag(0);
					Toast.makeText(context, "There appears to be some issue with this file.\n Please try with another File.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Removes the file from disk and deletes the MediaStore video row whose DATA column equals the
	 * same path.
	 */
	public void deleteVideoFile(String filePath) {

		File fdelete = new File(filePath);
		fdelete.delete();

		getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[] { filePath });

	}

	/**
	 * Empties the progress file, requests four scans of the output and finishes; the monitor
	 * thread's closing step then opens the result screen.
	 */
	private void finishAfterProcessing() {

		clearProgressLog();

		for (int i = 0; i < 4; i++) {
			scanMediaFile(MediaState.currentPath);
		}
		finish();
	}

	/**
	 * Calls syncAudioToVideo first, which starts its 200 ms poll, then starts or pauses the video
	 * and the overlay together and swaps the icon.
	 */
	class PlayPauseListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			syncAudioToVideo();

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

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * Shows whichever interstitial is loaded, and its close callback then opens AudioActivity.
	 * With none loaded, opens AudioActivity directly and, if a StartApp id is set, also shows a
	 * StartApp ad.
	 */
	class EditClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (interstitialAd != null && interstitialAd.isAdLoaded()) {
				interstitialAd.show();
			} else if (adManager.isLoaded()) {
				adManager.show();
			} else {
				try {
					videoView.pause();
					if (audioPlayer != null) {
						audioPlayer.pause();
					}
					playPauseButton.setBackgroundResource(R.drawable.play);

					Intent intent = new Intent(SegmentActivity.this, AudioActivity.class);
					intent.putExtra("videoUri", videoPath);
					startActivityForResult(intent, 627);

				} catch (Exception e) {

				}

				if (!AppConfig.startAppId.equals("")) {
					StartAppAd.showAd(SegmentActivity.this);
				}
			}

		}
	}

	/**
	 * When the video ends, the overlay is reset and prepared again, looping on audioUri but not
	 * started, so the next play press starts it from the beginning.
	 */
	class CompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			playPauseButton.setBackgroundResource(R.drawable.play);

			if (audioPlayer != null) {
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

	/**
	 * Stops both the video and the overlay; returning true marks the error as handled, so
	 * VideoView shows no default error dialog.
	 */
	class ErrorListener implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

			videoView.pause();
			videoView.stopPlayback();
			if (audioPlayer != null) {
				audioPlayer.stop();
				audioPlayer.reset();
			}

			return true;
		}
	}

	/**
	 * Captures the video's player, mutes it and shows its duration. On the first preparation only,
	 * that duration becomes totalLengthMs, and one range row built from initialRange is added to
	 * the bottom layout.
	 */
	class PreparedListener implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			mainAudioPlayer = mp;
			mp.setVolume(0.0f, 0.0f);
			audioDurationMs = mp.getDuration();
			maxPosLabel.setText("" + timeFormatter.format(audioDurationMs));
			if (firstLoad) {
				totalLengthMs = audioDurationMs;
				firstLoad = false;
				RangeValues initialRange = new RangeValues("name-", 0, 100, 0.00, totalLengthMs);
				// The range shown at first is the one used until a thumb is dragged.
				rangeStartMs = (long) initialRange.getStart();
				rangeEndMs = (long) initialRange.getEnd();
				bottomLayout = (LinearLayout) findViewById(R.id.linearbottem);

				bottomLayout.addView(createRangeView(SegmentActivity.this, initialRange.getStart(), initialRange.getEnd(), 0));
				leftTimeLabel.setText("" + timeFormatter.format((int) initialRange.getStart()));
				rightTimeLabel.setText("" + timeFormatter.format((int) initialRange.getEnd()));
			}

		}

	}
}
