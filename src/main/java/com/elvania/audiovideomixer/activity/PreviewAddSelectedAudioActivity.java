/*
 * Previews a video with its own sound muted while a separately chosen audio file plays in a loop,
 * keeping the two players at the same position through play, pause, seek, pause/resume and
 * completion. Pressing Done starts the AddExternalAudio service with both paths and a new output
 * path, then shows a progress dialog. A background thread polls the service's progress file every
 * 100 ms and posts percentage updates to the UI. A broadcast receiver and a shared success flag
 * (200 while running, 1 on success, 0 on failure) end the polling. On success the result is
 * media-scanned and opened in ViewVideoActivity. The edit button, directly or after an
 * interstitial ad closes, opens AudioActivity with request code 627, and its result relaunches one
 * of three preview or segment screens.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.elvania.audiovideomixer.outout.ViewVideoActivity;
import com.elvania.ffmpeg.AddExternalAudio;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

import micromp.video.audio.replace.R;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.MediaState;
import unnamed.TimeFormatter;
import unnamed.UploadFlagStore;

public class PreviewAddSelectedAudioActivity extends BaseActivity implements OnPreparedListener, OnSeekBarChangeListener {
	VideoView videoView;
    Button playPauseButton;
    Button editButton;
    TextView doneButton;
    String videoUri;
    String audioUri;
    TextView currentPositionText, maxPositionText;
    long videoDuration;
    TimeFormatter timeFormatter;
    /**
     * Player for the chosen audio track; every play, pause and seek handler applies the same
     * action to it as to videoView, and it is null after onDestroy.
     */
    MediaPlayer audioPlayer;
    private SeekBar seekBar;
    private Handler positionHandler = new Handler();
    private IntentFilter receiverFilter;
    private boolean flagged = false;
    /**
     * Video position in milliseconds saved in onPause and applied to both players in onResume.
     */
    private int savedPosition = 0;
    Toolbar toolbar;
    public String extension;
    //======progrssbar======//	
	ProgressBar progressBar;
	TextView progressText; 
	private Dialog progressDialog;
	private int progressPercent;
	private int lastProgress;
	/**
	 * Last out_time_ms value read from the progress file, kept as text; starts at "0" so the first
	 * percentage computed is 0.
	 */
	private String outTimeMs = "0";
	/**
	 * Set by the polling thread once a progress read ends with progress=end; it is one of the exit
	 * conditions of the polling loop.
	 */
	private boolean processingDone ;
	private Handler finishHandler;
	/**
	 * Shared success flag: Done sets it to 200, the receiver sets 1 on success or 0 on failure,
	 * and the polling loop runs only while it is neither.
	 */
	UploadFlagStore uploadFlags;
	private FfmpegStatusReceiver statusReceiver;
	private Handler progressHandler;
	/**
	 * Video length in milliseconds read from metadata when Done is pressed; stays 0 if that read
	 * fails.
	 */
	private int durationMs;
	private InterstitialAd adManager;
	/**
	 * Builds a request and loads it into adManager; it is called at creation and again after each
	 * close, so a new ad is ready for the next edit click.
	 */
	private void loadAdRequest() {
		  AdRequest adRequest=new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		   adManager.loadAd(adRequest);
	}
     private com.facebook.ads.InterstitialAd interstitialAd ;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on during preview and while the service processes the file.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_selected_audio_only);
        adManager = new InterstitialAd(this);
         if (AppConfig.adsEnabled) {
         try {	  
		  adManager.setAdUnitId(AppConfig.startAppId);
		  adManager.setAdListener(new AdListener() {
				// After the ad closes, pauses both players and opens AudioActivity with code 627,
				// as the edit button does when no ad is loaded.
				@Override
				public void onAdClosed() {
					try{
					videoView.pause();
		            if (audioPlayer != null)
		            	audioPlayer.pause();
		            
		            playPauseButton.setBackgroundResource(R.drawable.play);
		            videoView.pause();
		            Intent  data= new Intent(PreviewAddSelectedAudioActivity.this, AudioActivity.class);
		  				data.putExtra("videoUri", videoUri);
		  				startActivityForResult(data, 627);
					}
					catch(Exception e){}
					loadAdRequest();
				}
				@Override
				public void onAdLoaded() {
				}
			});
		  loadAdRequest(); 
		}
		catch(Exception e){}
        }
		// The object is created in every case, so the null check in the edit listener always
		// passes, but loadAd runs only when ads are enabled.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, AppConfig.facebookInterstitialId);
		if (AppConfig.adsEnabled) {
		interstitialAd.loadAd();
		try{
		 interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
			}

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
			}

			// Dismissal does the same work as the other ad's close handler, then loads a new ad.
			@Override
			public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
				try{
				 videoView.pause();
		        if (audioPlayer != null)
		        	audioPlayer.pause();
		        
		        playPauseButton.setBackgroundResource(R.drawable.play);
		        videoView.pause();
		        Intent  data= new Intent(PreviewAddSelectedAudioActivity.this, AudioActivity.class);
					data.putExtra("videoUri", videoUri);
					startActivityForResult(data, 627);
				}
				catch(Exception e){}
				interstitialAd.loadAd();
			}

		});
		}
		catch(Exception e){}
		}
        
	timeFormatter = new TimeFormatter();
			         outTimeMs="0";
			         uploadFlags = UploadFlagStore.getInstance(this);
			         finishHandler= new Handler();
			         processingDone=false;
        try {
        	videoUri = getIntent().getStringExtra("videoUri");
        	audioUri = getIntent().getStringExtra("audioUri");
        	// Extension is the text after the last dot, e.g. "/sdcard/clip.mp4" gives "mp4"; it is
        	// passed on to the service.
        	extension = videoUri.trim().substring(videoUri.trim().lastIndexOf(".") + 1, videoUri.trim().length());
        }
        catch (Exception e) {
	}
        setupToolbar();
        
        
        videoView = (VideoView) findViewById(R.id.videoView1);
        videoView.setVideoPath(videoUri);
        playPauseButton = (Button) findViewById(R.id.play_pause);
        seekBar = (SeekBar) findViewById(R.id.mplayer_seekbar);
        editButton = (Button) findViewById(R.id.btn_edit);
        doneButton = (TextView) findViewById(R.id.btn_done);
        currentPositionText = (TextView) findViewById(R.id.mplayer_curpos);
        maxPositionText = (TextView) findViewById(R.id.mplayer_maxpos);
        seekBar.setOnSeekBarChangeListener(this);
        
        audioPlayer = new MediaPlayer();
        // Clears any earlier output path; Done assigns a new one.
        MediaState.currentPath="";
        try {
            audioPlayer.setDataSource(audioUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
     
        // The audio is prepared synchronously and starts looping before the video starts, so both
        // begin at almost the same moment.
        try {
            audioPlayer.prepare();
            audioPlayer.start();
            audioPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
         
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.start();
        videoView.setOnErrorListener(new ErrorListener());
        long position = videoView.getCurrentPosition();
        maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
        currentPositionText.setText("" + timeFormatter.format(position));

        // Starts the 100 ms refresh loop of the seek bar and time labels.
        schedulePositionUpdate();

        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        
        doneButton.setOnClickListener(new DoneClickListener());
        
        videoView.setOnCompletionListener(new CompletionListener());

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

	/**
	 * Saves the video position and pauses both players so that onResume can seek both back to the
	 * same point.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
	    if (videoView != null) {	
	    	playPauseButton.setBackgroundResource(R.drawable.play);
	        savedPosition = videoView.getCurrentPosition();
	        videoView.pause();
	        if (audioPlayer != null)
	        	audioPlayer.pause();
	    }
		} catch (Exception e) {
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {}

   /**
    * Only drags by the user seek; setProgress calls from PositionUpdater arrive with fromUser
    * false and are ignored. Max is the video duration, so progress is in milliseconds and the same
    * value is passed to both players.
    */
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {
	 if (fromUser) {
	   this.seekBar.setMax(videoView.getDuration());
       videoView.seekTo(seekBar.getProgress());
       if (audioPlayer != null) {
	     audioPlayer.seekTo(seekBar.getProgress());
       }
	  }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
	/**
	 * Seeks both players to the position saved in onPause, so the audio stays aligned with the
	 * video after returning.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
      if (videoView != null ){
       videoView.seekTo(savedPosition);
       if (audioPlayer != null) {
        audioPlayer.seekTo(savedPosition);
       }
      }
		} catch (Exception e) {
		}
		}
		

/**
 * Stops the refresh loop, releases the audio player and unregisters the status receiver if Done
 * ever registered one.
 */
@Override
	protected void onDestroy() {
		super.onDestroy();
		positionHandler.removeCallbacks(positionUpdater);
		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}
		
		//========progressBar Reciever Unregister=======// 
		try {
		if (statusReceiver != null) {
			unregisterReceiver(statusReceiver);
		}
		}
		catch(Exception e){}
	}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
  
  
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
	
	class PreparedListener implements OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
        	// Silences the video's own sound so only the chosen audio is heard.
        	mp.setVolume(0f, 0f);
            // mp is the video's player here, so this is the video duration, which replaces the
            // value shown before preparation.
            videoDuration = mp.getDuration();
            maxPositionText.setText("" + timeFormatter.format(videoDuration));
        }
    }

    class PlayPauseClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Uses the video state to decide, then applies the same action to the audio so the two
            // stay together.
            if (videoView.isPlaying()) {
                playPauseButton.setBackgroundResource(R.drawable.play);
                videoView.pause();
                if (audioPlayer != null)
                	audioPlayer.pause();
            } else {
                playPauseButton.setBackgroundResource(R.drawable.pause);
                videoView.start();
                if (audioPlayer != null)
                	audioPlayer.start();
            }
        }
    }
    
    class DoneClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Pauses playback, shows a dialog that cannot be cancelled, then starts processing and
			// progress polling.
			playPauseButton.setBackgroundResource(R.drawable.play);
            videoView.pause();
            
             if (audioPlayer != null)
             	audioPlayer.pause();
             
             progressDialog = new Dialog(PreviewAddSelectedAudioActivity.this);
     		 progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     		 progressDialog.setContentView(R.layout.dialog_progress);
     		 progressDialog.setCancelable(false);
     	     progressText = (TextView) progressDialog.findViewById(R.id.textprogress);
     	     progressBar=(ProgressBar) progressDialog.findViewById(R.id.progressBar);
     	     progressDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     		 progressDialog.show();
					
				try {
				// Reads the video duration for the percentage calculation; the retriever is
				// released in finally even if parsing fails.
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
				retriever.setDataSource(videoUri);
				String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				durationMs = Integer.parseInt(time);
				} finally {
				retriever.release();
				}
				}
				catch (Exception e) {	}
				
				// The receiver is registered before the service starts, so a status broadcast sent
				// early is still received.
				statusReceiver = new FfmpegStatusReceiver();
				receiverFilter = new IntentFilter("com.elvania.ffmpeg.FFMPEGBroadcast");
				PreviewAddSelectedAudioActivity.this.registerReceiver(statusReceiver, receiverFilter);
				// 200 is neither 1 nor 0, so the polling loop will run until a result arrives.
				uploadFlags.setSuccessFlag(200);
				// Empties the progress file so values left from an earlier run are not read as
				// current progress.
				clearProgressFile(); 		
				 
		        Intent i=new Intent(PreviewAddSelectedAudioActivity.this,AddExternalAudio.class);
				i.putExtra("videoUri", videoUri);
				i.putExtra("audioUri", audioUri);
				i.putExtra("extension", extension);
				i.putExtra("openActivityFlag", "singleAudio");
		        //==========Selected single audio command for ffmpeg audio replace to video.================// 
		        MediaState.currentPath =createOutputPath();
		        i.putExtra("ouputPath", MediaState.currentPath);
		        i.putExtra("flag", "single");
				startService(i);
				
				// Created on the UI thread, so the progress updates posted to it by the polling
				// thread run there.
				progressHandler =new Handler();
				startProgressThread();
		}
    }

    class EditClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
        	// A loaded ad of the first kind is shown first, then one of the second kind; each ad's
        	// close handler opens AudioActivity. Only when neither is loaded does this open it
        	// directly.
        	if (interstitialAd != null && interstitialAd.isAdLoaded())
     	   {
     		   interstitialAd.show();
     	   }
        	else
        	{
        		if(adManager.isLoaded())
                {
                	adManager.show();
                }
        	else
        	{
        try {
        videoView.pause();
        
        if (audioPlayer != null)
        	audioPlayer.pause();
        
        playPauseButton.setBackgroundResource(R.drawable.play);
        videoView.pause();
        Intent data= new Intent(PreviewAddSelectedAudioActivity.this, AudioActivity.class);
			data.putExtra("videoUri", videoUri);
			startActivityForResult(data, 627);
		}
		catch(Exception e){}
        // On this direct path a StartApp ad is also shown, depending on the configured id.
        if (!AppConfig.startAppId.equals("")) {
    		StartAppAd.showAd(PreviewAddSelectedAudioActivity.this);
        }
        	}
        }
    }
    }
    
    class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
        	finish();
        }
    }
    
    class CompletionListener implements OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // When the video ends, the audio is reset and prepared again but not started, so the
            // next play begins both tracks from the start.
            playPauseButton.setBackgroundResource(R.drawable.play);
            
            if (audioPlayer != null){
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

    class ErrorListener implements OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Stops both players; returning true marks the error as handled, so VideoView does not
            // show its own error dialog or call the completion listener.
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
     * Keeps the seek bar and labels in step with the video; max is reset on each run because the
     * duration is only known after preparation.
     */
    class PositionUpdater implements Runnable {

        @Override
        public void run() {
            seekBar.setMax(videoView.getDuration());
            seekBar.setProgress(videoView.getCurrentPosition());
            long position = videoView.getCurrentPosition();
            maxPositionText.setText("" + timeFormatter.format(videoView.getDuration()));
            currentPositionText.setText("" + timeFormatter.format(position));
            // Reposts itself, refreshing the seek bar and labels every 100 ms until onDestroy
            // removes it.
            positionHandler.postDelayed(this, 100);
        }
    }

    /**
     * Posts the first run; each run then posts the next.
     */
    public void schedulePositionUpdate() {
        positionHandler.postDelayed(positionUpdater, 100);
    }

    Runnable positionUpdater = new PositionUpdater();
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles results from AudioActivity (code 627): the returned operation picks the next
		// screen, the new paths are passed to it, and this screen finishes in every RESULT_OK
		// case.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 627) {
            if (resultCode == Activity.RESULT_OK) {
           String videoPath = data.getStringExtra("videoUri");
           String audioPath = data.getStringExtra("audioUri");
            String operation = data.getStringExtra("operation");
            if (operation.equalsIgnoreCase("single")) {
                Intent i = new Intent(PreviewAddSelectedAudioActivity.this,
                                PreviewAddSelectedAudioActivity.class);
                        i.putExtra("videoUri", videoPath);
                        i.putExtra("audioUri", audioPath);
                        PreviewAddSelectedAudioActivity.this.startActivity(i);
            } else if (operation.equalsIgnoreCase("multiple")) {
                  Intent i = new Intent( PreviewAddSelectedAudioActivity.this, PreviewOriginalPlusSelectedAudioActivity.class);
                            i.putExtra("videoUri", videoPath);
                            i.putExtra("audioUri", audioPath);
                            PreviewAddSelectedAudioActivity.this.startActivity(i);
            } else if (operation.equalsIgnoreCase("segment")) {
                       Intent i = new Intent(PreviewAddSelectedAudioActivity.this, SegmentActivity.class);
                                i.putExtra("videoUri", videoPath);
                                i.putExtra("audioUri", audioPath);
                                PreviewAddSelectedAudioActivity.this.startActivity(i);
                            }
PreviewAddSelectedAudioActivity.this.finish();
}
		}
		
	}
	
	/**
	 * Picks the output folder and returns a unique .mp4 path inside it, e.g.
	 * "<storage>/AddAudioToVideo/addAduiotoVideo123456.mp4" when currentTimeMillis is 123456.
	 */
	public  String createOutputPath(){
	  File  mediaStorageDir=null;	
	  // From KitKat on, the primary external storage folder is always used.
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
		   mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
				}
			}
	     }
	else if (System.getenv("SECONDARY_STORAGE") != null) {
    mediaStorageDir = new File(System.getenv("SECONDARY_STORAGE")+ "/AddAudioToVideo");
	File secondary=new File(System.getenv("SECONDARY_STORAGE"));
	long externalMemory=secondary.getFreeSpace();
	//----Give atleast 150 mb space---// 
	if(externalMemory <	150000000){
		mediaStorageDir = new File(Environment.getExternalStorageDirectory()	.getAbsolutePath() + "/AddAudioToVideo");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
			}
		}
	}
	else{
			// If the secondary folder cannot be created, the primary folder is used instead.
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
					if (!mediaStorageDir.exists()) {
						if (!mediaStorageDir.mkdirs()) {
						}
					}
				}
			}
		}
	}
	else {
		mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AddAudioToVideo");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				}
			}
		 }
	return mediaStorageDir.getAbsolutePath()+ "/addAduiotoVideo"
	+ System.currentTimeMillis() + ".mp4";
	}
	/**
	 * Deletes the file from disk and also removes its MediaStore video row whose DATA column
	 * matches the same path.
	 */
	public void deleteMediaFile(String fileName) {
		  File file = new File(fileName);
		  file.delete();
		String selection = MediaStore.Video.Media.DATA + "=?";
		String[] selectionArgs = { fileName };
		Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		getContentResolver().delete(videoUri, selection, selectionArgs);
		
	}
	
	/**
	 * Called on a success broadcast: empties the progress file, requests four media scans of the
	 * output path, then finishes.
	 */
	private void cleanupAndFinish(){
		clearProgressFile();  
		for(int i=0; i<4; i++){
		scanMediaFile(MediaState.currentPath);
		}
	    finish();
	}

	
	
	/*
	 * progress receiver initialise on ffmpeg success or stop at ffmpeg faliure.
	 */
	class FfmpegStatusReceiver extends BroadcastReceiver {
	   /**
	    * A new receiver is made on each Done press, so receivedOnce limits handling to the first
	    * broadcast sent to that instance.
	    */
	   UploadFlagStore uploadFlags;
		public int receivedOnce =0;
		@Override
		public void onReceive(Context context, Intent intent) {
			uploadFlags =UploadFlagStore.getInstance(context);
			if (receivedOnce ==0) { // To the Broadcaster called only once.
									// Otherwise, result will shown many time.
				receivedOnce++;
				String result = intent.getStringExtra("status");
				  // On success the dialog is closed and the flag set to 1, which also ends the
				  // polling loop.
				  if (result.equals("success")) {
					try{
					if (progressDialog !=null) {
					progressDialog.dismiss();
					}
					uploadFlags.setSuccessFlag(1);
					cleanupAndFinish();
					}
					catch(Exception e){}
				} 
				  else {
					// On failure the partial output is removed, the path cleared and the flag set
					// to 0; the loop then exits and FinishRunnable finishes without opening the
					// viewer.
					deleteMediaFile(MediaState.currentPath);
					MediaState.currentPath="";
					uploadFlags.setSuccessFlag(0);
					Toast.makeText(context,"There appears to be some issue with this file.\n Please try with another File.",Toast.LENGTH_LONG).show();
				}
			}
		}

	}
	
    /*
	 * It will start the thread in background to get progress in every 100
	 * millisecond to ui thread.
	 */
	public void startProgressThread() {
		// The handler check only writes a log entry; the thread is started in either case.
		if (progressHandler != null) {
			Log.e("progressActivity", "progressshowActivity mhandler is not null");
		}
		Thread t = new Thread(new ProgressPoller());
		t.start();
	}
	
	/*
	 * To clear the progress file.
	 */
	  public void clearProgressFile() {
			// ========Clearing progressFile==========/
			try {
				// Truncates the progress file by opening it for writing and printing nothing;
				// failures are ignored.
				PrintWriter pw;
				pw = new PrintWriter(new File(AddExternalAudio.getProgressFilePath()));
				pw.print("");
				pw.close();
			} catch (Exception e) {}
		} 
	  
	/**
	 * Asks the media scanner to index the file so it appears in galleries; the completion callback
	 * does nothing.
	 */
	private void scanMediaFile(String path){
		 try {
			 
			 MediaScannerConnection.scanFile(this, new String[] { path }, null,
             new MediaScannerConnection.OnScanCompletedListener() {
       public void onScanCompleted(String path, Uri uri) {
    	   }
   });
		 } catch (Exception e) {
		 e.printStackTrace();
		 }
		 }

	/*
	 * To get the progress through reading the progress file.
	 */
	  @SuppressWarnings("resource")
		public void readProgressFile(String filepath) {

			// Keeps the value of the last out_time_ms line in the file, stores it in outTimeMs and
			// then empties the file.
			String line = "";
			String progressIdentifier = "out_time_ms";
			String progressCompleteIdentifier = "progress=end";
			String[] outTimeParts = { "" };
			try {
				Scanner scanner = new Scanner(new File(filepath));
				while (scanner.hasNextLine()) {
					line = scanner.nextLine();
					Log.d("string ==", line);
					if (line.contains(progressIdentifier)) {
						// For example, "out_time_ms=5000000" splits into ["out_time_ms",
						// "5000000"], and index 1 is the value.
						outTimeParts = line.split("=");
					}
				}
				scanner.close();
				// outTimeParts[1] exists only if some line contained out_time_ms. Otherwise the index
				// throws, the catch swallows it, and outTimeMs keeps its previous value.
				outTimeMs = outTimeParts[1];
				getProgressValue(outTimeMs);
				// Emptying after each read means the next poll sees only lines written since this
				// one.
				clearProgressFile();
				// line holds the last line read, so completion is detected only when
				// progress=end is that last line.
				if (line.contains(progressCompleteIdentifier)) {
					processingDone = true;
				}
			} catch (Exception e) {
			}
		}

		/*
		 * Returns the last read out_time_ms value.
		 */
		public String getProgressValue(String command) {
			// Returns the stored outTimeMs; the argument does not affect the result.
			return outTimeMs;
		}


		/*
		 * Computes the percentage of the processed progress.
		 */
		public double computeProgressPercent() {
			// out_time_ms is in microseconds and durationMs in milliseconds, hence the factor
			// 1000: 5000000 × 100 / (20000 × 1000.0) = 25 for a 20-second video. A value that
			// cannot be parsed gives 0.
			double progressPercent = 0;
			try {
				progressPercent = (Double.parseDouble(getProgressValue("return")) * 100) / (durationMs * 1000.0);
			} catch (Exception e) {
			}
			return progressPercent;
		}

		/*
		 * This class is created to get the progress file in the location asyncronily.
		 */
		class ProgressPoller implements Runnable {

			/**
			 * Reads the progress file and posts a UI update every 100 ms until progress=end is
			 * seen or the flag becomes 1 or 0, then posts FinishRunnable to the UI thread.
			 */
			@Override
			public void run() {
					// ========getting ffmpegProgress.txt for reading current
					// progress
					// on ffmpeg processing=========//

					while (!processingDone && uploadFlags.getSuccessFlag() != 1 && uploadFlags.getSuccessFlag() != 0) {
						Log.e("progressActivity",
								"progressshowActivity thread is running");
						try {
							readProgressFile(AddExternalAudio.getProgressFilePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
						progressHandler.post(new ProgressUiUpdater());
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
			try {
				finishHandler.post(new FinishRunnable());
			} catch (Exception e) {
			}
		}

			class FinishRunnable implements Runnable {
				@Override
				public void run() {
					// Any flag other than 0 counts as done: the output is scanned four times and
					// opened in the viewer; in every case the progress file is emptied and this
					// screen finishes.
					if(uploadFlags.getSuccessFlag() != 0){
					for (int i = 0; i < 4; i++) {
						scanMediaFile(MediaState.currentPath);
					}
					
					progressHandler.removeCallbacks(null);
					finishHandler.removeCallbacks(null);
					
					Intent intent = new Intent(PreviewAddSelectedAudioActivity.this, ViewVideoActivity.class);
					intent.putExtra("path", MediaState.currentPath);
					startActivity(intent);
				}
					clearProgressFile();
					finish();
				}
			}

			class ProgressUiUpdater implements Runnable {
				@Override
				public void run() {
					// Runs on the UI thread; the percentage is cut to an int, e.g. 25.7 shows as
					// "25 %".
					progressPercent =(int) computeProgressPercent();
					progressBar.setProgress(progressPercent);
					lastProgress = progressBar.getProgress();		
					progressText.setText(progressBar.getProgress()+ " %");
				}
			}
			}

}
