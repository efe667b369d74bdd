/*
 * Shows all videos in the device's external media store in a three-column grid and narrows the
 * grid as the user types into a search box. onCreate first sets up an optional banner chain, then
 * calls setupToolbar, hideKeyboard, loadVideos and setupRecyclerView in that order. The order
 * matters because loadVideos must fill the shared videos list before setupRecyclerView builds the
 * adapter over it. Each text change goes from SearchTextWatcher to the adapter's filter, which
 * does the narrowing.
 */
package com.elvania.audiovideomixer.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import micromp.video.audio.replace.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.VideoSearchAdapter;
import unnamed.VideoItem;

public class SearchVideoActivity extends BaseActivity {

    /**
     * Filled by loadVideos and handed to VideoSearchAdapter in setupRecyclerView, so it must hold
     * its rows before the adapter is built.
     */
    public List<VideoItem> videos = new ArrayList<>();
    RecyclerView videoRecyclerView;
    EditText searchEditText;
    Toolbar toolbar;
    /**
     * Looked up from the layout. It is hidden whenever the Facebook or AdMob banner loads, and
     * shown only from the AdMob failure callback.
     */
    private Banner bannerAd;
    private VideoSearchAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchvideo);
        // The Facebook banner goes into banner_container first. bannerAd is found before the
        // listener is attached because every callback below uses it.
        if (AppConfig.adsEnabled) {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, AppConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

            bannerAd = (Banner) findViewById(R.id.startAppBanner);
            // Falls back to an AdMob banner when the Facebook banner fails
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // A loaded Facebook banner hides the StartApp banner so that only one banner
                    // is visible.
                    bannerAd.hideBanner();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // When the Facebook banner fails, an AdMob banner is built and added to the
                    // same container as the fallback.
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                    AdView adView = new AdView(SearchVideoActivity.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AppConfig.admobBannerId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);

                    // The StartApp banner stays hidden while AdMob loads; the AdMob listener below
                    // decides whether it appears.
                    bannerAd.hideBanner();
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            bannerAd.hideBanner();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // This is the last stage of the chain: the StartApp banner is shown
                            // only after AdMob has also failed to load.
                            if (AppConfig.startAppId != "") {
                                bannerAd.showBanner();
                            }
                        }
                    });
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }

        setupToolbar();
        // Runs before the search box is wired up, so it acts only if some view already holds focus
        // when the screen opens.
        hideKeyboard();
        loadVideos();
        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The keyboard is closed through the focused view's window token; with no focused view there
     * is no token, and the method does nothing.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        // The up arrow finishes this activity through BackClickListener instead of using parent
        // navigation, and the title text is hidden so that only the search box shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new BackClickListener());

    }

    /**
     * Queries the whole external video table with no selection or sort order and appends one
     * VideoItem per row to videos. A null cursor leaves the list as it was. The method never
     * clears the list, so each call adds every row again.
     */
    public void loadVideos() {

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
                null, null);

        if (cursor != null) {
            int count = cursor.getCount();

            while (cursor.moveToNext()) {
                VideoItem videoItem = new VideoItem();

                // The indexes are positions in projection: 0 is DATA, 1 is DISPLAY_NAME, 2 is
                // DATE_ADDED, 3 is DURATION and 5 is SIZE. Reordering projection means changing
                // these numbers too.
                String videoPath = cursor.getString(0);
                String videoName = cursor.getString(1);
                String videoDate = cursor.getString(2);
                String duration = cursor.getString(3);
                String size = cursor.getString(5);

                videoItem.setPath(videoPath);
                videoItem.setName(videoName);
                videoItem.setDateAdded(videoDate);
                videoItem.setDuration(duration);
                videoItem.setSize(size);
                videos.add(videoItem);
            }
            cursor.close();
        }
    }

    private void setupRecyclerView() {
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video);
        searchEditText = (EditText) findViewById(R.id.edt_search);
        videoAdapter = new VideoSearchAdapter(videos, this);
        // With three columns, seven videos fill three rows holding 3, 3 and 1 items.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoRecyclerView.setAdapter(videoAdapter);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes this screen and returns to whichever screen started it.
            finish();
        }
    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit sends the full current text, not just the changed part. Android's
            // Filter.filter runs the work on a background thread and publishes the results later,
            // so fast typing queues several requests.
            videoAdapter.getFilter().filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
