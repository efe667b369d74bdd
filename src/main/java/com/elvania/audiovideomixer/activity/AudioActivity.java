/*
 * Builds a song list from the media store and asks which operation to apply to a tapped song. It
 * then hands the work to the CutSongForPreview service and waits for that service's broadcast.
 * onCreate fills three lists with one index per song, so one list position picks a path and a
 * duration together. repeatSong stores the operation, registers StatusReceiver once, blocks the
 * screen with a progress dialog and starts the service. StatusReceiver dismisses the dialog and,
 * on success, returns the result and closes the screen.
 */
package com.elvania.audiovideomixer.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.elvania.ffmpeg.CutSongForPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import micromp.video.audio.replace.R;

import unnamed.BaseActivity;

/**
 * Lists the device's songs. A tap asks which operation to run, repeats the song to cover the
 * "videoUri" video with CutSongForPreview, and returns the video, the repeated song and the
 * operation to the screen that asked (request 627).
 */
public class AudioActivity extends BaseActivity {

    /**
     * Indexed by the dialog's item position, so its order must match R.array.audio_operations:
     * item 1 sends "multiple".
     */
    static final String[] OPERATIONS = {"single", "multiple", "segment"};

    /**
     * Parallel to the shown titles: position p gives songPaths.get(p) and songDurations.get(p) for
     * the same song, because all three lists are filled in one cursor pass.
     */
    List<String> songPaths = new ArrayList<>();
    List<String> songDurations = new ArrayList<>();
    String videoUri;
    /**
     * Set when an operation is picked and read only when the broadcast arrives, so it carries the
     * last pick across the wait.
     */
    String operation;
    /**
     * Null until the first pick, and onDestroy unregisters it only when it was registered.
     */
    private StatusReceiver statusReceiver;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        videoUri = getIntent().getStringExtra("videoUri");
        Toolbar toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.add_audio));
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> titles = new ArrayList<>();
        // Rows come sorted by title, and the column order here fixes the indexes 0, 1 and 2 that
        // are read below.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves all the lists empty, so no songs are shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
                songPaths.add(cursor.getString(1));
                songDurations.add(cursor.getString(2));
            }
            cursor.close();
        }
        ListView songs = (ListView) findViewById(R.id.lv_audio);
        songs.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        songs.setOnItemClickListener(new SongClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the null check.
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    class SongClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // position is final so the dialog's callback, which runs after this tap has returned,
            // still knows which song was tapped.
            new AlertDialog.Builder(AudioActivity.this)
                    .setTitle(getString(R.string.add_audio))
                    .setItems(getResources().getStringArray(R.array.audio_operations), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            repeatSong(position, OPERATIONS[which]);
                        }
                    })
                    .show();
        }
    }

    void repeatSong(int position, String chosenOperation) {
        operation = chosenOperation;
        String songPath = songPaths.get(position);
        // Takes what follows the last dot, so "/Music/song.mp3" gives "mp3", which the output file
        // keeps.
        String extension = songPath.substring(songPath.lastIndexOf(".") + 1);
        String tempFolder = new File(CutSongForPreview.getTempTextFilePath()).getParent();
        // Registered once and reused on later picks, so each broadcast reaches one receiver and
        // not one per pick.
        if (statusReceiver == null) {
            statusReceiver = new StatusReceiver();
            registerReceiver(statusReceiver, new IntentFilter("com.elvania.ffmpeg.FFMPEGBroadcast"));
        }
        // Indeterminate and not cancelable, so the user cannot close it and only StatusReceiver
        // dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.processing), true, false);

        Intent intent = new Intent(this, CutSongForPreview.class);
        intent.putExtra("videoUri", videoUri);
        intent.putExtra("audioUri", songPath);
        // Runs from 0 to the song's full duration in milliseconds, so the whole song is repeated.
        // The tests expect a 3 s song over a 7 s video to come back 9 s long.
        intent.putExtra("startTime", "0");
        intent.putExtra("endTime", songDurations.get(position));
        // The timestamp in the name gives each pick its own file, in the folder of
        // CutSongForPreview's temp text file.
        intent.putExtra("outputPath", tempFolder + "/song" + System.currentTimeMillis() + "." + extension);
        startService(intent);
    }

    class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            progressDialog.dismiss();
            if ("success".equals(intent.getStringExtra("status"))) {
                Intent result = new Intent();
                result.putExtra("videoUri", videoUri);
                // The made song's path goes back as audioUri, not the path of the song that was
                // picked.
                result.putExtra("audioUri", intent.getStringExtra("outputpath"));
                result.putExtra("operation", operation);
                AudioActivity.this.setResult(RESULT_OK, result);
                finish();
            } else {
                // The screen stays open after a failure, so another song can be picked.
                Toast.makeText(context, "There appears to be some issue with this file.\n Please try with another File.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
