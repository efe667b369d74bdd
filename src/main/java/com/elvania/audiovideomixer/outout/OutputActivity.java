/*
 * Lists the videos that MediaStore files under one bucket, which is named by the "bucketName"
 * intent extra, newest first, in a three-column grid. Tapping a video measures its real duration
 * with MediaMetadataRetriever, then either opens ViewVideoActivity or shows an info dialog.
 * onCreate runs the ad setup first, then the toolbar, then loadVideos, then setupRecyclerView, so
 * the adapter is built around an already filled list. When ads are enabled, a Facebook banner is
 * tried first, with AdMob as the fallback and the StartApp banner as the last fallback.
 * RecyclerTouchListener turns raw touches into item clicks through a GestureDetector.
 */
package com.elvania.audiovideomixer.outout;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import unnamed.VideoAdapter;
import unnamed.VideoItem;

public class OutputActivity extends BaseActivity {

    /**
     * loadVideos clears and refills this same instance instead of replacing it, so the
     * VideoAdapter created in setupRecyclerView keeps pointing at the current items.
     */
    public List<VideoItem> videos = new ArrayList<>();
    RecyclerView videoList;
    Toolbar toolbar;

    VideoAdapter adapter;
    private ImageView searchImage;
    /**
     * The order of these columns matters: loadVideos reads index 0 as the name, 1 as the file
     * path, 2 as the duration and 3 as the size.
     */
    private final String[] projection = new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.Media.SIZE};
    String bucketName;

    private Banner startAppBanner;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Banner fallback chain: Facebook first; on its error an AdMob banner is added to the same
        // container; if AdMob also fails, the StartApp banner is shown.
        if (AppConfig.adsEnabled) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, AppConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
            startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            adView.setAdListener(new AdListener() {
                // Runs only when the Facebook banner fails. The AdMob banner goes into the same
                // banner_container.
                public void onError(Ad ad, AdError error) {
                    LinearLayout admobbanner = (LinearLayout) findViewById(R.id.banner_container);
                    AdView adView = new AdView(OutputActivity.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AppConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    admobbanner.addView(adView);
                    // The StartApp banner stays hidden while the AdMob banner loads, and again
                    // once the AdMob banner fires onAdLoaded().
                    startAppBanner.hideBanner();
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                        }
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Last step of the chain: the StartApp banner appears only after both
                            // Facebook and AdMob have failed, and only under this
                            // AppConfig.startAppId check.
                            if (AppConfig.startAppId != "") {
                                startAppBanner.showBanner();
                            }
                        }
                    });
                }

                public void onAdClicked(Ad ad) {
                }

                // A loaded Facebook banner keeps the StartApp banner hidden.
                public void onAdLoaded(Ad ad) {
                    startAppBanner.hideBanner();
                }

                public void onLoggingImpression(Ad ad) {
                }
            });
        }

        bucketName = getIntent().getStringExtra("bucketName");
        setupToolbar();
        loadVideos(bucketName);
        setupRecyclerView();
    }


    /**
     * Shows an up arrow whose click finishes the activity, returning to the previous screen.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Studio");
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
    }

    private void setupRecyclerView() {
        videoList = (RecyclerView) findViewById(R.id.rv_video);
        adapter = new VideoAdapter(videos, OutputActivity.this);
        searchImage = (ImageView) findViewById(R.id.img_search);
        // The search icon in the shared layout is not used on this screen.
        searchImage.setVisibility(View.GONE);
        videoList.setLayoutManager(new GridLayoutManager(this, 3));
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setAdapter(adapter);
        // Taps on grid cells are routed through RecyclerTouchListener to VideoClickListener, with
        // positions indexing into videos.
        videoList.addOnItemTouchListener(new RecyclerTouchListener(OutputActivity.this, videoList, new VideoClickListener()));
    }


    /**
     * The query matches rows whose BUCKET_DISPLAY_NAME equals folderName and sorts them by
     * DATE_ADDED ascending. The loop starts at the last row and steps backwards, so the newest
     * video comes first. On an empty result moveToLast returns false, and the list stays empty.
     * All four columns are read as strings and stored unchanged on each VideoItem.
     */
    public void loadVideos(String folderName) {
        videos.clear();
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{folderName}, MediaStore.Video.Media.DATE_ADDED);
        // Walk backwards so the most recently added videos come first
        if (cur.moveToLast()) {
            do {
                VideoItem item = new VideoItem();
                String path = cur.getString(cur.getColumnIndex(projection[1]));
                String name = cur.getString(cur.getColumnIndex(projection[0]));
                String duration = cur.getString(cur.getColumnIndex(projection[2]));
                String size = cur.getString(cur.getColumnIndex(projection[3]));
                Log.e("", "getVideos: name=" + name);
                Log.e("", "getVideos: path=" + path);
                Log.e("duration", "duration=" + duration);
                Log.e("", "getVideos: path=" + size);
                item.setName(name);
                item.setPath(path);
                item.setDuration(duration);
                item.setSize(size);
                videos.add(item);
            }while (cur.moveToPrevious());
        }
        cur.close();
    }


    class NavigationClickListener implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }
    }


    class VideoClickListener implements ItemClickListener {

        VideoClickListener() {
        }

        /**
         * The duration is read from the file itself. Any failure while reading it, such as an
         * unreadable source or missing metadata that makes parseLong throw, leaves timeInmillisec
         * at 0. For example, 850 ms or a failed read shows the short-video dialog, while 1000 ms
         * or more opens the player with the item's path.
         */
        public void onItemClick(View view, int position) {
            long timeInmillisec = 0;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videos.get(position).getPath());
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    timeInmillisec = Long.parseLong(time);
                } finally {
                    // Released in finally, so the retriever's resources are freed even when
                    // parsing throws.
                    retriever.release();
                }
            } catch (Exception e) {
            }
            if (timeInmillisec >= 1000) {
                Intent intent = new Intent(OutputActivity.this, ViewVideoActivity.class);
                intent.putExtra("path", videos.get(position).getPath());
                startActivity(intent);
                return;
            }
            showShortVideoDialog();
        }

        public void onItemLongClick(View view, int position) {
        }
    }


    /**
     * Item clicks are detected inside onInterceptTouchEvent. Returning false there never steals
     * the touch stream, so scrolling keeps working.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ItemClickListener listener;
        private GestureDetector gestureDetector;

        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event goes to the gesture detector. It returns true only on a single tap-up,
            // so the click fires on the finger-up of a tap and not on a scroll or a fling.
            if (!(child == null || listener == null || !gestureDetector.onTouchEvent(e))) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemClickListener itemListener) {

            listener = itemListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // Long presses are reported from the detector callback itself, using the
                // RecyclerView captured from the constructor.
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && itemListener != null) {
                        itemListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }
    }


    /**
     * Not cancelable, so the dialog closes only through its Ok button.
     */
    public void showShortVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OutputActivity.this);
        builder.setTitle("Info");
        builder.setMessage("Video should be more than 1 second.");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new OutputActivity.DialogCancelListener());
        builder.create().show();
    }


    class DialogCancelListener implements DialogInterface.OnClickListener {
        DialogCancelListener() {
        }


        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * The click contract RecyclerTouchListener uses: position is the adapter position of the
     * touched child view.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
