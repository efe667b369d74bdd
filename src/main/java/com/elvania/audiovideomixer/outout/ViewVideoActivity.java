/*
 * Plays the single video file whose path arrives in the "path" extra, with a MediaController, and
 * offers sharing or deleting it. Delete is confirmed first and removes both the file and its
 * MediaStore row. Playback is set up in onStart and stopped in onPause, so each return to the
 * screen reloads the path. When ads are enabled, native ads fall through three sources in order:
 * Facebook ads in a horizontal scroll container, then an AdMob app-install or content ad in
 * fl_adplaceholder, then a StartApp ad shown in the ll_native container. Each step is started only
 * by the previous step's failure callback.
 */
package com.elvania.audiovideomixer.outout;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import micromp.video.audio.replace.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;

public class ViewVideoActivity extends BaseActivity implements View.OnClickListener {

    VideoView videoView;
    MediaController mediaController;
    LinearLayout videoViewParent;
    ImageView shareImage;
    ImageView deleteImage;
    private String videoPath;
    Toolbar toolbar;
    private NativeAdsManager nativeAdsManager;
    private NativeAdScrollView adView;
    /**
     * Decides what onStart does: when true it starts playback, otherwise it seeks to 1 ms so a
     * frame is shown without playing.
     */
    boolean shouldPlay = true;
    private NativeAdDetails nativeAd;
    /**
     * A single instance: loadStartAppNativeAd both starts the load on it and reads the delivered
     * ads back from it in onReceiveAd.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private LinearLayout nativeAdContainer;
    private ImageView freeAppImage;
    private TextView freeAppText;

    /**
     * Asks for up to 5 ads, with all media cached before they are reported loaded. On each load,
     * any earlier scroll view is removed from hscrollContainer before the new one is added, so
     * repeated loads do not stack views. An error moves on to the AdMob native ad.
     */
    public void loadFacebookNativeAds() {
        nativeAdsManager = new NativeAdsManager(this, AppConfig.interstitialPlacementId, 5);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            public void onAdsLoaded() {
                if (adView != null) {
                    ((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(adView);
                }
                adView = new NativeAdScrollView(ViewVideoActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_300);
                ((LinearLayout) findViewById(R.id.hscrollContainer)).addView(adView);
            }

            public void onAdError(AdError error) {
                loadNativeAd();
            }
        });
        nativeAdsManager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * The StartApp container is hidden first so only one ad source shows at a time. Both AdMob
     * formats are registered; whichever one arrives replaces everything in fl_adplaceholder. A
     * load failure moves on to StartApp.
     */
    private void loadNativeAd() {
        nativeAdContainer.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativePlacementId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAd(appInstallAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }


        });


        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateContentAd(contentAd, adView);


                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Default video options, which are passed with the native ad options so app-install ads
        // can carry video.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadStartAppNativeAd();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * The container is shown before the request and hidden again in onFailedToReceiveAd. The
     * preferences ask for 3 ads with bitmaps downloaded automatically, but only the first
     * delivered ad is used.
     */
    private void loadStartAppNativeAd() {

        nativeAdContainer.setVisibility(View.VISIBLE);
        AdEventListener nativeAdListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Get all details in the loadedAds list:
                ArrayList<NativeAdDetails> loadedAds = startAppNativeAd.getNativeAds();
                // With an empty list, nativeAd keeps its earlier value, which starts as null, so
                // the null check below is what protects the rest of this method.
                if (loadedAds.size() > 0)
                    nativeAd = loadedAds.get(0);
                if (nativeAd != null) {
                    nativeAd.sendImpression(ViewVideoActivity.this);

                    // The impression is sent even when these views are missing; only the display
                    // step depends on them.
                    if (freeAppImage != null && freeAppText != null) {
                        freeAppImage.setEnabled(true);
                        freeAppText.setEnabled(true);

                        freeAppImage.setImageBitmap(nativeAd.getImageBitmap());
                        freeAppText.setText(nativeAd.getTitle());


                    }

                }

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                nativeAdContainer.setVisibility(View.GONE);
                Log.e("MyApplication", "Error while loading Ad");
            }
        };


        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(3)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3), nativeAdListener);

    }


    /**
     * Each asset view is registered with the ad view before setNativeAd is called, so the SDK
     * knows which views show which asset. Only the first image is shown. A missing logo uses
     * INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private void populateContentAd(NativeContentAd contentnativeAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(contentnativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentnativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentnativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentnativeAd.getAdvertiser());
        List<NativeAd.Image> images = contentnativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentnativeAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(contentnativeAd);
    }


    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView) {
        // The video lifecycle callback only defers to the default behaviour. The controller itself
        // decides below whether the media slot shows video or a still image.
        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        // With video content the MediaView is registered and the still image is hidden. Without
        // it, the first image fills the ImageView and the MediaView is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }
        // Price, store and star rating are optional. When one is null its view becomes INVISIBLE
        // so the row layout does not shift.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * The native-ad container and free-app views are looked up before loadFacebookNativeAds runs,
     * because the fallback callbacks use them. Video playback itself is configured later, in
     * onStart.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onInitialize();
        setContentView(R.layout.videoplayer_activity);
        nativeAdContainer = (LinearLayout) findViewById(R.id.ll_native);
        nativeAdContainer.setVisibility(View.GONE);
        freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
        freeAppText = (TextView) findViewById(R.id.txtFreeApp);
        if (AppConfig.adsEnabled) {
            loadFacebookNativeAds();
        }
        setupToolbar();
        videoView = (VideoView) findViewById(R.id.videoplayer);
        shareImage = (ImageView) findViewById(R.id.img_share);
        deleteImage = (ImageView) findViewById(R.id.img_delete);
        shareImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        videoViewParent = (LinearLayout) findViewById(R.id.videoviewParent);
        videoView.setOnCompletionListener(new PlaybackCompletionListener());

    }

    private void onInitialize() {

    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new ToolbarBackListener());

    }

    /**
     * The path is read and set again on every start, because onPause calls stopPlayback. The
     * MediaController is anchored to the parent layout rather than to the VideoView.
     */
    protected void onStart() {
        super.onStart();

        this.videoPath = getIntent().getExtras().getString("path");
        videoView.setVideoPath(this.videoPath);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoViewParent);

        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        if (shouldPlay) {
            videoView.start();
        } else {
            videoView.seekTo(1);
        }
    }

    protected void onStop() {
        super.onStop();
    }

    public void onBackPressed() {
        super.onBackPressed();

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pausing and then stopping playback releases the player, so leaving the screen ends playback.
     * The next onStart sets the path again.
     */
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When a video finishes, shouldPlay is set to true, so the next onStart starts playback again.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

        public void onCompletion(MediaPlayer mp) {
            shouldPlay = true;
        }
    }

    /**
     * Dispatches on the clicked view's id; only the delete and share icons are registered with
     * this listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                confirmDelete();
                break;
            case R.id.img_share:

                shareVideo();
                break;
        }

    }

    public void shareVideo() {
        final String fileUri = "file://" + videoPath;
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Intent sharing = new Intent(Intent.ACTION_SEND);
                sharing.putExtra(Intent.EXTRA_SUBJECT, "Share");
                sharing.setType("video/mp4");
                sharing.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri));
                try {
                    startActivity(Intent.createChooser(sharing, "Upload video via:"));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    public void confirmDelete() {
        AlertDialog.Builder builder;
        // On API 21 and later the Material alert theme is used; older versions get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Delete Video").setMessage("Are you sure you want to delete this Video?")
                .setPositiveButton(android.R.string.yes, new DeleteConfirmListener())
                .setNegativeButton(android.R.string.no, new DeleteCancelListener())
                .show();
    }

    /**
     * The positive button deletes the current videoPath, and that deletion also finishes the
     * activity.
     */
    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        DeleteConfirmListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            deleteVideo(videoPath);
        }
    }

    class DeleteCancelListener implements DialogInterface.OnClickListener {
        DeleteCancelListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Removes the file, then deletes the MediaStore rows whose DATA column equals the same path,
     * so media queries such as the bucket query in OutputActivity no longer return it. The
     * activity then finishes, because the video it was showing is gone.
     */
    public void deleteVideo(String path) {
        new File(path).delete();
        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});
        finish();
    }

    /**
     * The toolbar's up arrow finishes the activity, as the back button would.
     */
    class ToolbarBackListener implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }
    }
}
