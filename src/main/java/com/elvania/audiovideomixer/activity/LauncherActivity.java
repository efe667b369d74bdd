/*
 * Builds the start list from the media store's video folder names and opens a screen for the
 * tapped row. Row 0 is My Studio, which opens OutputActivity on AddAudioToVideo. Every other row
 * opens VideoActivity with that row's folder name, read from the same list that the adapter shows.
 */
package com.elvania.audiovideomixer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvania.audiovideomixer.outout.OutputActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import micromp.video.audio.replace.R;

import unnamed.BaseActivity;

/**
 * The start screen: "My Studio" first, then the device's video folders.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Backs both the adapter and the click lookup, so the folder name of row p is entries.get(p).
     */
    List<String> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        Toolbar toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.actionbar_text));

        entries.add(getString(R.string.my_studio));
        // One row per video would repeat names, so the set keeps each name once and sorts them:
        // videos in Camera, Download and Camera give the rows Camera and Download.
        TreeSet<String> buckets = new TreeSet<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // Without a cursor the list holds only My Studio.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                buckets.add(cursor.getString(0));
            }
            cursor.close();
        }
        entries.addAll(buckets);

        ListView folders = (ListView) findViewById(R.id.lv_folders);
        folders.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        folders.setOnItemClickListener(new FolderClickListener());
    }

    class FolderClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // My Studio lists the folder that the app writes its results into.
            Intent intent = new Intent(LauncherActivity.this, position == 0 ? OutputActivity.class : VideoActivity.class);
            intent.putExtra("bucketName", position == 0 ? "AddAudioToVideo" : entries.get(position));
            startActivity(intent);
        }
    }
}
