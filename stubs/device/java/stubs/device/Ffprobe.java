// Stand-in for the device's media decoder: reads a file's streams and length with Debian's ffprobe.
package stubs.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Ffprobe {

    /** The length in ms, or -1 when ffprobe cannot read the file. */
    public long durationMs = -1;
    public boolean hasAudio;
    public boolean hasVideo;

    public static Ffprobe read(String path) {
        Ffprobe info = new Ffprobe();
        if (path == null || !new File(path).isFile()) {
            return info;
        }
        try {
            // Needs ffprobe on the host's PATH; when it is absent, start throws an IOException,
            // caught below, so the length stays -1.
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:stream=codec_type", "-of", "default=noprint_wrappers=1", path)
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.equals("codec_type=audio")) {
                        info.hasAudio = true;
                    } else if (line.equals("codec_type=video")) {
                        info.hasVideo = true;
                    } else if (line.startsWith("duration=") && !line.endsWith("N/A")) {
                        info.durationMs = Math.round(Double.parseDouble(line.substring(9)) * 1000);
                    }
                }
            }
            if (process.waitFor() != 0) {
                info.durationMs = -1;
            }
        } catch (Exception e) {
            info.durationMs = -1;
        }
        return info;
    }
}
