/*
 * Cuts a time range out of an audio file with ffmpeg, then repeats that audio enough times to last
 * as long as a given video and writes the joined audio to outputPath. onStartCommand reads the
 * paths and times from the intent and runs the cut on a worker thread. A cut that plays, or a copy
 * of the source when it does not, goes to cutAndMerge, which writes an ffmpeg concat list and
 * hands it to mergeConcatenatedAsync on another thread. Results go out through
 * sendResultBroadcast, which stops the service and kills the process found at start. The fields
 * carry state between these steps, so a merge expects onStartCommand to have set outputPath and
 * audioExtension first.
 */
package com.elvania.ffmpeg;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CutSongForPreview extends Service {
    Context context;
    /**
     * Number of concat list entries written by the current cutAndMerge; reset at its start.
     */
    int segmentCount = 0;
    public String outputPath;
    /**
     * Text of the ffmpeg concat list, one "file '<path>'" line per repeat of the audio.
     */
    public String concatList = "";
    /**
     * Pid taken from the running-service lookup in onStartCommand and passed to killProcess after
     * each result; stays 0 if no process name matches.
     */
    private int processId;
    /**
     * After onStartCommand these hold ffmpeg time strings: startTime is where the cut begins and
     * endTime is its length (end minus start), not its end point.
     */
    String startTime, endTime;
    String audioUri;
    /**
     * Extension of audioUri, reused as the extension of the temporary cut file.
     */
    String audioExtension;
    /**
     * Sum, in milliseconds, of the audio lengths listed in the concat file.
     */
    long totalDuration;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
        // Later matches overwrite earlier ones, so the last service in the list whose process name
        // contains "cutAudio" supplies the pid.
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).process.contains("cutAudio")) {
                processId = services.get(i).pid;
            }
        }
        String videoUri = intent.getStringExtra("videoUri");
        audioUri = intent.getStringExtra("audioUri");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // The extras are millisecond counts as strings; a missing or non-numeric value throws
        // NumberFormatException here, before any work starts.
        long startTimeMilli = Long.parseLong(startTime);
        long endTimeMilli = Long.parseLong(endTime);
        // For example, start 65000 and end 95000 give "00:01:05" and "00:00:30", used below as -ss
        // and -t.
        startTime = formatDuration(startTimeMilli);
        endTime = formatDuration(endTimeMilli - startTimeMilli);

        Log.e("starttimeeeeeeeeeee", "" + startTime);
        Log.e("starttimeeeeeeeeeee", "" + endTime);
        // Takes the text after the last dot, e.g. "/music/song.mp3" gives "mp3"; with no dot
        // lastIndexOf is -1 and the whole trimmed uri is used.
        audioExtension = audioUri.trim().substring(audioUri.trim().lastIndexOf(".") + 1, audioUri.trim().length());
        outputPath = intent.getStringExtra("outputPath");
        // Resolved once before the thread starts so the cut and the check use one path.
        final String tempAudioPath = getTempAudioPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -ss and -t select the range, -vn drops any video stream, -acodec copy keeps the
                // audio stream without re-encoding, and -y overwrites a temp file left by an
                // earlier run.
                boolean audioCutSuccess = NativeKit.getInstance().runFfmpeg(new String[]{"-i", audioUri, "-ss", startTime, "-t",
                        endTime, "-vn", "-acodec", "copy", "-y", tempAudioPath});
                if (audioCutSuccess) {
                    // Prepares, starts and stops the cut file muted as a check. Any exception here
                    // sends control to the copy fallback below.
                    MediaPlayer checkPlayer = new MediaPlayer();
                    try {
                        checkPlayer.setDataSource(tempAudioPath);
                        checkPlayer.prepare();
                        checkPlayer.setVolume(0.0f, 0.0f);
                        checkPlayer.start();
                        checkPlayer.stop();
                        checkPlayer.release();
                        // Returning skips the fail broadcast at the end; the merge reports its own
                        // result.
                        cutAndMerge(videoUri, tempAudioPath, context);
                        return;
                    } catch (Exception e) {
                        checkPlayer.release();
                        // the cut file is not playable, fall back to a plain copy of the source audio
                        try {
                            // The name depends only on audioExtension, which has not changed, so
                            // this is the same path as tempAudioPath and the copy replaces the cut
                            // file with the whole source audio.
                            String copyPath = getTempAudioPath();
                            try (FileChannel src = new FileInputStream(audioUri).getChannel();
                                 FileChannel dst = new FileOutputStream(copyPath).getChannel()) {
                                dst.transferFrom(src, 0, src.size());
                            }
                            cutAndMerge(videoUri, copyPath, context);
                            return;
                        } catch (Exception e2) {
                            try {
                                // If even the copy fails, the merge goes ahead with whatever is at
                                // tempAudioPath; an error here ends the thread without any
                                // broadcast.
                                cutAndMerge(videoUri, tempAudioPath, context);
                                return;
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                return;
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }


                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // Reached when the ffmpeg cut reports failure, or when a Throwable that is not an
                // Exception escapes the check or copy steps.
                sendResultBroadcast("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
            }
        }).start();
        // The work runs on its own thread, so this returns at once; START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    /**
     * Both branches send filterName as the action with a "status" extra; only "success" adds
     * "outputpath". Either way the service then stops and killProcess is called with processId.
     */
    private void sendResultBroadcast(String filterName, String status, Context context) {
        if (status.equals("success")) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(filterName);
            broadcastIntent.putExtra("status", status);
            broadcastIntent.putExtra("outputpath", outputPath);
            context.sendBroadcast(broadcastIntent);
            stopSelf();
            android.os.Process.killProcess(processId);
        } else {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(filterName);
            broadcastIntent.putExtra("status", status);
            context.sendBroadcast(broadcastIntent);
            stopSelf();
            android.os.Process.killProcess(processId);
        }
    }


    /**
     * Reads the video and audio lengths, builds a concat list long enough for the audio to cover
     * the video, writes it and starts the merge. Metadata errors are swallowed and leave a length
     * at 0.
     */
    public void cutAndMerge(String videoPath, String audioPath, Context context) throws Throwable {
        // Each merge starts a new list, so a later start command on the same service, or the
        // fallback's second call, adds nothing to the entries of an earlier one.
        segmentCount = 0;
        concatList = "";
        totalDuration = 0;
        Log.e("trim service call yes", "yes" + segmentCount);
        long maxVideoduration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // METADATA_KEY_DURATION is in milliseconds; dividing by 1000 truncates to whole
                // seconds, e.g. 95800 gives 95. An unreadable source or a missing key throws,
                // which is caught and leaves 0.
                maxVideoduration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            } finally {
                retriever.release();
            }
        } catch (Exception e) {

        }
        Log.e("trim service call yes", "max video time" + maxVideoduration + "==" + videoPath);
        long maxAudioduration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(audioPath);
                maxAudioduration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            } finally {
                retriever.release();
            }
        } catch (Exception e) {

        }
        Log.e("trim service call yes", "max audio time time" + maxAudioduration + "==" + audioPath);

        // With 0 the loop below would compare segmentCount * 0 against the video length and never
        // end; with 1, a 95 s video gets 95 entries.
        if (maxAudioduration == 0) {
            maxAudioduration = 1;
        }
        long durationAudio = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(audioPath);
                // Kept in milliseconds, unlike maxAudioduration, so totalDuration adds exact
                // lengths.
                durationAudio = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
        } catch (Exception e) {

        }
        // repeat the audio in the concat list until it covers the video length
        if (maxAudioduration < maxVideoduration) {
            // Adds ceil(video / audio) entries. For example, a 95 s video and 30 s audio give 4
            // entries, 120 s of audio.
            while ((segmentCount * maxAudioduration) < maxVideoduration) {
                segmentCount++;
                Log.e("path call", "yes" + segmentCount);
                // Each pass appends the same audioPath, quoted as the concat demuxer reads file
                // lines.
                concatList = concatList + "file '" + audioPath + "'" + "\n";
                totalDuration = totalDuration + durationAudio;
                if (concatList == null) {
                    Log.e("path==null", "yes");
                } else {
                    // Rewrites the whole list file each pass, so after the loop it holds every
                    // entry.
                    writeConcatFile(concatList);
                }
            }
        }
        Log.d("after finishing while", "yes");
        // If the video length could not be read it is 0 and this takes the else branch: one entry,
        // no repeat.
        if (maxAudioduration < maxVideoduration) {
            try {
                File textFile = new File(getTextFilePath());
                // Asks the media scanner to index the list file and then the audio path; the
                // listeners ignore the results and failures are swallowed.
                scanMediaFile(context, textFile);
            } catch (Exception e) {

            }
            for (int m = 0; m < 2; m++) {
                try {
                    scanMediaPath(audioPath, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mergeConcatenatedAsync(context, totalDuration);
        } else {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(audioPath);
                    // totalDuration was reset to 0 at the top, so here it ends as this single
                    // audio length.
                    durationAudio = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    totalDuration = totalDuration + durationAudio;
                } finally {
                    retriever.release();
                }
            } catch (Exception e) {

            }
            // Audio at least as long as the video is listed once and merged uncut.
            concatList = concatList + "file '" + audioPath + "'" + "\n";
            writeConcatFile(concatList);
            mergeConcatenatedAsync(context, totalDuration);
        }

    }

    /**
     * Runs the merge on a new thread so cutAndMerge returns at once. -f concat reads the list,
     * -safe 0 lets it hold absolute paths, -codec copy joins without re-encoding and -y overwrites
     * outputPath.
     */
    public void mergeConcatenatedAsync(Context context, long totalDuration) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("merge audio fileeeeee", "yes");
                Log.e("merge audio fileeeeee", "yes" + outputPath);
                boolean success = NativeKit.getInstance().runFfmpeg(new String[]{"-f", "concat", "-safe", "0", "-i", getTextFilePath(), "-codec", "copy", "-y", outputPath});
                if (success) {
                    sendResultBroadcast("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);
                    try {
                        // Empties the list file after a successful merge; errors here are ignored.
                        PrintWriter writer = new PrintWriter(new File(getTextFilePath()));
                        writer.print("");
                        writer.close();
                    } catch (Exception e) {

                    }

                } else {
                    sendResultBroadcast("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);

                }
            }
        }).start();

    }

    /**
     * Splits a millisecond count into hours, minutes within the hour and seconds within the
     * minute, dropping leftover milliseconds: 3725999 gives 1 h, 62 - 60 = 2 min and 3725 - 3720 =
     * 5 s, so "01:02:05". Hours above 99 print with more digits.
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * FileOutputStream creates or truncates the file when opened, so createNewFile finds it
     * already there; a write error is swallowed and leaves the file as far as it got.
     */
    public void writeConcatFile(String text) throws Throwable {
        FileOutputStream out = null;

        try {
            File file = new File(getTextFilePath());
            out = new FileOutputStream(file);
            file.createNewFile();
            out.write(text.getBytes());
            out.flush();
        } catch (Exception e) {

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Instance access to the static list path, so the writer, the scanner and ffmpeg all name one
     * file.
     */
    public String getTextFilePath() {
        return getTempTextFilePath();
    }

    /**
     * Both listeners have empty callbacks; scans are started without waiting for or using a
     * result.
     */
    static class ScanFileListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String s, Uri uri) {
        }
    }

    static class ScanPathListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String s, Uri uri) {
        }
    }

    private static void scanMediaFile(Context context, File file) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ScanFileListener());
        } catch (Exception e) {

        }
    }

    private static void scanMediaPath(String file, Context context) {

        try {
            MediaScannerConnection.scanFile(context, new String[]{file}, null, new ScanPathListener());
        } catch (Exception e) {

        }
    }

    /**
     * From KitKat on, the directory is always AddAudioToVideo/.temp under primary external
     * storage. Before that, SECONDARY_STORAGE is used when set, when it has at least 150 * 1000000
     * = 150,000,000 bytes free, and when the directory exists or can be made; otherwise primary
     * storage. The file name is fixed, so calls with one extension return one path.
     */
    public String getTempAudioPath() {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + "AddAudioToVideo/" + ".temp");
            if (!file.exists())
                file.mkdirs();
        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                file = new File(System.getenv("SECONDARY_STORAGE") + "/" + "AddAudioToVideo/" + ".temp");
                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));
                if (secondaryStorage.getFreeSpace() < (150 * 1000000)) {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + "AddAudioToVideo/" + ".temp");
                    if (!file.exists())
                        file.mkdirs();
                } else if (!file.exists()) {
                    if (!file.mkdirs()) {
                        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                + "AddAudioToVideo/" + ".temp");
                        if (!file.exists())
                            file.mkdirs();
                    }
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + "AddAudioToVideo/" + ".temp");
                if (!file.exists())
                    file.mkdirs();
            }
        }
        return file.getAbsolutePath() + "/" + "AdToV1" + "." + audioExtension;
    }

    /**
     * Chooses the directory exactly as getTempAudioPath does; the list is always textFile.txt
     * inside it.
     */
    public static String getTempTextFilePath() {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + "AddAudioToVideo/" + ".temp");
            if (!file.exists())
                file.mkdirs();
        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                file = new File(System.getenv("SECONDARY_STORAGE") + "/" + "AddAudioToVideo/" + ".temp");
                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));
                if (secondaryStorage.getFreeSpace() < (150 * 1000000)) {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + "AddAudioToVideo/" + ".temp");
                    if (!file.exists())
                        file.mkdirs();
                } else if (!file.exists()) {
                    if (!file.mkdirs()) {
                        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                + "AddAudioToVideo/" + ".temp");
                        if (!file.exists())
                            file.mkdirs();
                    }
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + "AddAudioToVideo/" + ".temp");
                if (!file.exists())
                    file.mkdirs();
            }
        }
        return file.getAbsolutePath() + "/" + "textFile" + "." + "txt";
    }


}
