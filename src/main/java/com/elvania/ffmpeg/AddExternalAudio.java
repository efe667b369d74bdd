/*
 * Runs an ffmpeg job in a foreground service that puts an external audio file onto a video.
 * onStartCommand copies the video and audio paths, output path, extension and mode flag from the
 * start intent into static fields, then calls mixAudio. mixAudio picks an ffmpeg argument array
 * from three inputs: whether the video reported an audio track, whether the extension is mp4, and
 * whether the flag is single, multiple or segments. Each job runs on a new thread through
 * NativeKit and writes progress to the file from getProgressFilePath. When ffmpeg returns,
 * broadcastStatus announces success or failure, stops the service and kills the process whose pid
 * was looked up at start.
 */
package com.elvania.ffmpeg;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import com.elvania.audiovideomixer.activity.PreviewAddSelectedAudioActivity;
import com.elvania.audiovideomixer.activity.PreviewOriginalPlusSelectedAudioActivity;
import com.elvania.audiovideomixer.activity.SegmentActivity;

import java.io.File;
import java.util.List;

import micromp.video.audio.replace.R;

public class AddExternalAudio extends Service {

    /**
     * Mode chosen by the caller, one of "single", "multiple" or "segments", compared
     * case-insensitively. It selects the branch in mixAudio and decides which volume or segment
     * extras onStartCommand reads.
     */
    static String flag;
    /**
     * Result of the has-audio metadata query on the video. null means the retriever reported no
     * audio track, and mixAudio then just maps the new audio in. It is set to an empty string when
     * reading the video throws, and mixAudio treats that like a video with audio.
     */
    public static String videoMetadata;
    /**
     * Destination file for ffmpeg. The worker threads read it, and broadcastStatus hands it to
     * receivers on success.
     */
    public static String outputPath;
    public static String placeholder = "";
    public static int mode = 1;
    public static String segmentEnd = "0";
    public static String extension = "";
    /**
     * Volume factor for the added audio in multiple mode, as a decimal string from the "value"
     * extra. otherVolume is derived from it as 1.0 minus this value.
     */
    public static String audioVolume = "0";
    public static String otherVolume = "0";
    /**
     * Segment bounds come from the "mintime" and "maxvalue" extras and are parsed with
     * Long.parseLong, so they must be whole-number strings. As statics, they keep the last values
     * set in this process when a later start doesn't pass them.
     */
    public static String segmentStart = "0";
    /**
     * Pid of the running-service entry whose process name contains "addAudio". That process is
     * killed once the job reports back.
     */
    private int processId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    Notification notification;
    /**
     * Path of ffmpeg's -progress output. It is set at the start of mixAudio and read by the worker
     * threads that mixAudio launches.
     */
    private static String progressFile;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Chooses which activity the notification opens. The value must be non-null, because
        // equalsIgnoreCase is called on it.
        String openActivityFlag = intent.getStringExtra("openActivityFlag");

        Intent notificationIntent = null;

        if (openActivityFlag.equalsIgnoreCase("singleAudio")) {
            notificationIntent = new Intent(this, PreviewAddSelectedAudioActivity.class);

        } else if (openActivityFlag.equalsIgnoreCase("multiAudio")) {
            notificationIntent = new Intent(this, PreviewOriginalPlusSelectedAudioActivity.class);

        } else if (openActivityFlag.equalsIgnoreCase("segment")) {
            notificationIntent = new Intent(this, SegmentActivity.class);
        }

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the new one
        // carries the current target. Auto-cancel is off, so tapping the notification does not
        // remove it while the job runs.
        notification = new NotificationCompat.Builder(
                this).setContentTitle("Add Audio To Video Notification").setContentText("Video generation in Progress...").setTicker("Notification!").setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)).setAutoCancel(false).setSmallIcon(R.drawable.icon128)
                .build();

        // Runs the service in the foreground under notification id 2000 while the job is in
        // progress.
        startForeground(2000, notification);

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
                .getRunningServices(1000);

        // Scans up to 1000 running services. If several process names contain "addAudio", the last
        // match wins; if none does, processId keeps its previous value.
        for (int i = 0; i < runningServiceInfos.size(); i++) {

            if (runningServiceInfos.get(i).process.contains("addAudio")) {

                processId = runningServiceInfos.get(i).pid;
            }
        }

        String videoPath = intent.getStringExtra("videoUri");

        try {
            // Only the has-audio key is read. The retriever is released in finally, so it is freed
            // even when setDataSource throws.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);

                videoMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            } finally {
                retriever.release();
            }

        } catch (Exception e) {
            AddExternalAudio.videoMetadata = "";
        }

        // Extras are stored in statics before mixAudio is called, because the branch choice and
        // the worker threads read them from those fields.
        String audioPath = intent.getStringExtra("audioUri");
        outputPath = intent.getStringExtra("ouputPath");
        extension = intent.getStringExtra("extension");
        flag = intent.getStringExtra("flag");

        // Only the extras for the current mode are read: the volume for multiple and the segment
        // bounds for segments. Single uses neither.
        if (flag.equalsIgnoreCase("multiple")) {
            audioVolume = intent.getStringExtra("value");

        } else if (flag.equalsIgnoreCase("segments")) {
            segmentStart = intent.getStringExtra("mintime");
            segmentEnd = intent.getStringExtra("maxvalue");
        }

        mixAudio(videoPath, audioPath, this);

        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless start intents are still pending.
        return START_NOT_STICKY;
    }

    /**
     * Returns at once after starting one worker thread; the result arrives only through the
     * broadcast from broadcastStatus. It relies on onStartCommand having already set
     * videoMetadata, extension, flag and the mode's volume or segment fields.
     */
    public void mixAudio(final String videoPath, final String audioPath, final Context context) {

        // Computed before any thread starts, so the chosen command reads a ready path.
        progressFile = getProgressFilePath();

        // No audio track reported for the video: only map its video stream with the new audio
        if (videoMetadata == null) {
            // For mp4 the video stream is copied unchanged with -c:v copy. -shortest ends the
            // output when the shorter of the video and the new audio ends.
            if (extension.equals("mp4")) {
                new Thread(new Runnable() {
                    public void run() {
                        String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", "-y", outputPath};
                        if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                            broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                        } else {
                            broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                        }
                    }
                }).start();
            } else {
                new Thread(new Runnable() {

                    public void run() {
                        // Other containers re-encode the video at quality scale 5 and the audio at
                        // 32 kbit/s.
                        String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-map", "0:v:0", "-map", "1:a:0", "-b:a", "32k", "-qscale:v", "5", "-shortest", "-y", outputPath};
                        if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                            broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                        } else {
                            broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                        }
                    }
                }).start();
            }
        } else {

            if (extension.equals("mp4")) {

                if (flag.equalsIgnoreCase("single")) {

                    if (AddExternalAudio.extension.equals("3gp")) {
                        new Thread(new Runnable() {
                            public void run() {
                                String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-map", "0:v:0", "-map", "1:a:0", "-q:v", "5", "-b:a", "32k", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();

                    } else {
                        new Thread(new Runnable() {

                            public void run() {
                                // Copies the video stream and takes audio only from the new file,
                                // so the video's own track is dropped from the output.
                                String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-q:v", "5", "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();
                    }

                } else if (flag.equalsIgnoreCase("multiple")) {
                    // The two volumes add up to 1: for example, value "0.25" gives otherVolume
                    // "0.75". Values that are not exact in float, such as 0.7, produce long
                    // decimals that are passed to ffmpeg as written.
                    otherVolume = "" + (1.0 - Float.parseFloat(audioVolume));

                    new Thread(new Runnable() {
                        public void run() {
                            // Here the audio file is input 0 and the video is input 1, hence -map
                            // 1:v. Both tracks are converted to 44.1 kHz stereo float and scaled
                            // by their volumes. amerge stacks them into four channels, and pan
                            // sums channels 0 and 2 into left and 1 and 3 into right, so the
                            // tracks are mixed rather than laid side by side.
                            final String[] complexCommand = {"-progress", progressFile, "-i", audioPath, "-i", videoPath, "-q:v", "5", "-strict", "experimental", "-filter_complex", "[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" + audioVolume + "[a1];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" + otherVolume + "[a2];[a1][a2]amerge,pan=stereo|c0<c0+c2|c1<c1+c3[out]", "-map", "1:v", "-map", "[out]", "-ac", "2", "-c:v", "copy", "-shortest", "-y", outputPath};
                            if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                            } else {
                                broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                            }
                        }
                    }).start();


                } else if (flag.equalsIgnoreCase("segments")) {

                    // Parsed on the calling thread, so non-integer strings throw
                    // NumberFormatException before any thread starts. Example: start 10 and end 25
                    // give lengths 15.
                    long min = Long.parseLong(segmentStart);
                    long max = Long.parseLong(segmentEnd);

                    final String lengths = "" + (max - min);

                    if (extension.equals("mp4")) {

                        new Thread(new Runnable() {
                            public void run() {
                                // Splices the audio in three pieces: the video's own audio up to
                                // segmentStart, the first lengths seconds of the new audio, and
                                // the video's audio from segmentEnd on. asetpts restarts each
                                // piece at zero so concat joins them end to end. With start 10 and
                                // end 25, the new audio plays from 10 s to 25 s and the video
                                // stream is copied.
                                final String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-filter_complex", "[0:a]atrim=end=" + segmentStart + ",asetpts=PTS-STARTPTS[aud1];[1:a]atrim=0:" + lengths + ",asetpts=PTS-STARTPTS[aud2];[0:a]atrim=start=" + segmentEnd + ",asetpts=PTS-STARTPTS[aud3];[aud1][aud2][aud3]concat=n=3:v=0:a=1[aout]", "-map", "0:v", "-map", "[aout]", "-c:v", "copy", "-q:v", "5", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();

                    } else {
                        new Thread(new Runnable() {
                            public void run() {
                                final String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-filter_complex", "[0:a]atrim=end=" + segmentStart + ",asetpts=PTS-STARTPTS[aud1];[1:a]atrim=0:" + lengths + ",asetpts=PTS-STARTPTS[aud2];[0:a]atrim=start=" + segmentEnd + ",asetpts=PTS-STARTPTS[aud3];[aud1][aud2][aud3]concat=n=3:v=0:a=1[aout]", "-map", "0:v", "-map", "[aout]", "-b:a", "32k", "-q:v", "5", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();
                    }
                }
            } else {


                if (flag.equalsIgnoreCase("single")) {

                    // 3gp output re-encodes the video at quality 5 and the audio at 32 kbit/s.
                    if (AddExternalAudio.extension.equals("3gp")) {

                        new Thread(new Runnable() {
                            public void run() {
                                String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-q:v", "5", "-map", "0:v:0", "-map", "1:a:0", "-b:a", "32k", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();

                    } else {

                        new Thread(new Runnable() {

                            public void run() {
                                String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-map", "0:v:0", "-map", "1:a:0", "-b:a", "32k", "-qscale:v", "5", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();
                    }


                } else if (flag.equalsIgnoreCase("multiple")) {

                    // Uses the same complementary volume as the mp4 case, but the command below
                    // re-encodes the video instead of copying it.
                    otherVolume = "" + (1.0 - Float.parseFloat(audioVolume));

                    new Thread(new Runnable() {
                        public void run() {
                            final String[] complexCommand = {"-progress", progressFile, "-i", audioPath, "-i", videoPath, "-strict", "experimental", "-filter_complex", "[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" + audioVolume + "[a1];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" + otherVolume + "[a2];[a1][a2]amerge,pan=stereo|c0<c0+c2|c1<c1+c3[out]", "-map", "1:v", "-map", "[out]", "-ac", "2", "-q:v", "5", "-shortest", "-y", outputPath};
                            if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                            } else {
                                broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                            }
                        }
                    }).start();

                } else if (flag.equalsIgnoreCase("segments")) {


                    long min = Long.parseLong(segmentStart);
                    long max = Long.parseLong(segmentEnd);

                    final String lengths = "" + (max - min);

                    if (extension.equals("mp4")) {

                        new Thread(new Runnable() {
                            public void run() {
                                final String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-filter_complex", "[0:a]atrim=end=" + segmentStart + ",asetpts=PTS-STARTPTS[aud1];[1:a]atrim=0:" + lengths + ",asetpts=PTS-STARTPTS[aud2];[0:a]atrim=start=" + segmentEnd + ",asetpts=PTS-STARTPTS[aud3];[aud1][aud2][aud3]concat=n=3:v=0:a=1[aout]", "-map", "0:v", "-map", "[aout]", "-q:v", "5", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();

                    } else {
                        new Thread(new Runnable() {
                            public void run() {
                                // Same three-piece splice as the mp4 case, re-encoding the video
                                // at quality 5 and the audio at 32 kbit/s.
                                final String[] complexCommand = {"-progress", progressFile, "-i", videoPath, "-i", audioPath, "-strict", "experimental", "-filter_complex", "[0:a]atrim=end=" + segmentStart + ",asetpts=PTS-STARTPTS[aud1];[1:a]atrim=0:" + lengths + ",asetpts=PTS-STARTPTS[aud2];[0:a]atrim=start=" + segmentEnd + ",asetpts=PTS-STARTPTS[aud3];[aud1][aud2][aud3]concat=n=3:v=0:a=1[aout]", "-map", "0:v", "-map", "[aout]", "-q:v", "5", "-b:a", "32k", "-shortest", "-y", outputPath};
                                if (NativeKit.getInstance().runFfmpeg(complexCommand)) {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "success", context);

                                } else {
                                    broadcastStatus("com.elvania.ffmpeg.FFMPEGBroadcast", "fail", context);
                                }
                            }
                        }).start();
                    }

                }
            }
        }
    }

    /**
     * Called from a worker thread when ffmpeg returns. The broadcast is sent before the service
     * stops and the process is killed. Only a success carries the output path, under the
     * "outputpath" extra.
     */
    private void broadcastStatus(String action, String status, Context context) {
        if (status.equals("success")) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("status", status);
            intent.putExtra("outputpath", outputPath);
            context.sendBroadcast(intent);
            stopSelf();
            Process.killProcess(processId);

        } else {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("status", status);
            context.sendBroadcast(intent);
            stopSelf();
            Process.killProcess(processId);
        }
    }


    /**
     * Returns progress.txt inside an AddAudioToVideo/.temp directory under the chosen storage
     * root, creating that directory when it is missing.
     */
    public static String getProgressFilePath() {

        File file = null;

        // From KitKat on, primary external storage is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/AddAudioToVideo/.temp");

            if (!file.exists()) {
                file.mkdirs();
            }

        } else if (System.getenv("SECONDARY_STORAGE") != null) {

            // Before KitKat, a SECONDARY_STORAGE root is preferred when that variable is set.
            file = new File(System.getenv("SECONDARY_STORAGE")
                    + "/AddAudioToVideo/.temp");

            // Falls back to primary storage when the secondary root has under 150,000,000 bytes
            // free, or when its directory can't be created (checked below).
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000) {
                file = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/AddAudioToVideo/.temp");
                if (!file.exists()) {
                    file.mkdirs();
                }

            } else if (!file.exists()) {
                if (!file.mkdirs()) {

                    file = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/AddAudioToVideo/.temp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }

        } else {
            file = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/AddAudioToVideo/.temp");
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // ffmpeg's -progress option writes its periodic key=value status lines to this file.
        return file.getAbsolutePath() + "/progress.txt";
    }
}
