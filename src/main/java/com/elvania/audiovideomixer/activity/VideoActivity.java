/*
 * Lists the videos of one media-store bucket, named by the "bucketName" intent extra, newest first
 * in a three-column grid. onCreate keeps the screen on, optionally sets up a banner chain, and
 * then calls setupToolbar, loadVideos and setupRecyclerView, with the list filled before the
 * adapter is built. RecyclerTouchListener turns a tap into an adapter position for
 * VideoItemClickHandler. That handler reads the file's real duration and opens PlayerActivity for
 * clips of at least one second, or shows an info dialog otherwise. The search icon opens
 * SearchVideoActivity.
 */
package com.elvania.audiovideomixer.activity;

import android.app.AlertDialog;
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
import android.view.WindowManager;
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

public class VideoActivity extends BaseActivity {

    /**
     * Cleared and refilled by loadVideos. The adapter and VideoItemClickHandler both read it, and
     * the handler indexes it by adapter position, so list order must match grid order.
     */
    public List<VideoItem> videos = new ArrayList<>();
    RecyclerView videoRecyclerView;
    Toolbar toolbar;
    VideoAdapter videoAdapter;
    String bucketName;
    private ImageView searchImage;
    private Banner bannerAd;
    /**
     * loadVideos looks each column up by these names, so projection[0] is the name, [1] the path,
     * [2] the duration and [3] the size.
     */
    private final String[] projection = {MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.SIZE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevent the screen going to sleep while app is on foreground
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video);
        // Uses the same three-stage banner chain as the search screen: Facebook first, AdMob when
        // Facebook reports an error, and StartApp only when AdMob also fails.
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
                    bannerAd.hideBanner();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                    AdView adView = new AdView(VideoActivity.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AppConfig.admobBannerId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);

                    // The StartApp banner is kept hidden until the AdMob result is known.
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
        // Read before setupToolbar and loadVideos, because the first uses it as the title and the
        // second as the query argument.
        bucketName = getIntent().getStringExtra("bucketName");
        setupToolbar();
        loadVideos(bucketName);
        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(bucketName);
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new BackClickListener());
    }

    private void setupRecyclerView() {
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video);
        videoAdapter = new VideoAdapter(videos, this);
        searchImage = (ImageView) findViewById(R.id.img_search);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoRecyclerView.setAdapter(videoAdapter);
        // Item taps are caught at the RecyclerView level through RecyclerTouchListener rather than
        // by the adapter's item views.
        videoRecyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(this, videoRecyclerView, new VideoItemClickHandler()));
        searchImage.setOnClickListener(new SearchButtonClickListener());
    }

    /**
     * Clears the list, then asks for rows whose BUCKET_DISPLAY_NAME equals bucketName, bound
     * through the "?" argument, sorted by DATE_ADDED ascending. Reading from the last row back to
     * the first reverses that order. For example, dates 10, 20 and 30 come out as 30, 20, 10. If
     * no rows match, moveToLast returns false and the list stays empty.
     */
    public void loadVideos(String bucketName) {

        videos.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName},
                MediaStore.Video.Media.DATE_ADDED);

        // Walk backwards so the newest videos come first
        if (cursor.moveToLast()) {
            do {

                VideoItem videoItem = new VideoItem();

                // getColumnIndex maps each projection name to its cursor position, so these reads
                // do not depend on fixed numbers.
                String videoPath = cursor
                        .getString(cursor.getColumnIndex(projection[1]));
                String videoName = cursor
                        .getString(cursor.getColumnIndex(projection[0]));
                String videoDuration = cursor
                        .getString(cursor.getColumnIndex(projection[2]));
                String videoSize = cursor
                        .getString(cursor.getColumnIndex(projection[3]));

                // Each row's name, path, duration and size are logged at error level.
                Log.e("", "getVideos: name="
                        + videoName);
                Log.e("", "getVideos: path="
                        + videoPath);

                Log.e("duration", "duration=" + videoDuration);

                Log.e("",
                        "getVideos: path=" + videoSize);

                videoItem.setName(videoName);
                videoItem.setPath(videoPath);
                videoItem.setDuration(videoDuration);
                videoItem.setSize(videoSize);

                videos.add(videoItem);

            } while (cursor.moveToPrevious());

        }
        cursor.close();
    }

    /**
     * The dialog cannot be dismissed by back press or an outside tap; only the Ok button, through
     * DialogCancelListener, closes it.
     */
    public void showInfoDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Info");
        alertDialog.setMessage("Video should be more than 1 second.");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Ok", new DialogCancelListener());
        alertDialog.create().show();
    }

    /**
     * The position passed to both methods is the adapter position of the touched child view.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into item clicks and long presses without consuming
     * the touches, so scrolling still works.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ItemClickListener listener;

        public RecyclerTouchListener(final Context context, final RecyclerView recyclerView,
                                     ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the
                    // finger-up of a tap, and onInterceptTouchEvent treats that as a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press over empty space between items finds no child and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of short-circuit evaluation, the detector sees only events that land on a
            // child while a listener exists. A gesture that starts in a gap between items never
            // reaches it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // A single tap on an item counts as a click; touches are never consumed
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false keeps the event flowing to the RecyclerView and its children for
            // scrolling and flinging.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class VideoItemClickHandler implements ItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The duration comes from the file's own metadata, not from the media-store column.
            // Any exception, such as an unreadable path or missing metadata that makes parseLong
            // fail, is caught and leaves the value at 0.
            long timeInMilliseconds = 0;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videos.get(position).getPath());
                    String time = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    timeInMilliseconds = Long.parseLong(time);
                } finally {
                    // The retriever is released in finally, so it is freed even when reading the
                    // metadata fails.
                    retriever.release();
                }
            } catch (Exception e) {
            }

            // The threshold is in milliseconds: 2500 ms or exactly 1000 ms opens the player, while
            // 999 ms or a failed read (0) shows the info dialog.
            if (timeInMilliseconds >= 1000) {
                Intent intent = new Intent(VideoActivity.this, PlayerActivity.class);
                // The player receives the file path under the "path" key.
                intent.putExtra("path", videos.get(position).getPath());
                startActivity(intent);
            } else {
                showInfoDialog();
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }

    class DialogCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling closes the dialog and leaves the user on this list.
            dialog.cancel();
        }
    }

    class SearchButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The search screen loads every video on the device itself, not just this bucket.
            Intent intentGallery = new Intent(VideoActivity.this, SearchVideoActivity.class);
            startActivity(intentGallery);
        }
    }
}
