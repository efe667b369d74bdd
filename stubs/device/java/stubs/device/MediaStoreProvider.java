// Stand-in for the device's media store: the "media" provider's video and audio tables, served
// from the real files under the external storage folder (folders and files named with a leading
// dot are hidden, as on a device).
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {

    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "bucket_display_name", "_size",
            "date_added", "duration", "mime_type"};
    static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v");
    static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr", "opus");
    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");

    /** The folder whose files make the tables; the external storage folder when null. */
    public static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : sort(select(uri, selection, selectionArgs), sortOrder)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (!row.containsKey(columns[i])) {
                    throw new IllegalArgumentException("no such column: " + columns[i]);
                }
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Map<String, Object> row : select(uri, selection, selectionArgs)) {
            if (new File((String) row.get("_data")).delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike Android's media provider, which gives a type for its
        // table and item URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike the real media store, which accepts new rows, both insert and update throw here,
        // so rows come only from files on disk.
        throw new UnsupportedOperationException("the media store stand-in is read from the files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read from the files");
    }

    /** The table's rows that match "column = ?" terms joined by AND. */
    private List<Map<String, Object>> select(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        List<String> extensions = segments.contains("video") ? VIDEO : segments.contains("audio") ? AUDIO : null;
        if (extensions == null) {
            throw new IllegalArgumentException("unknown table: " + uri);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        collect(root == null ? Environment.getExternalStorageDirectory() : root, extensions, rows);
        if (selection == null || selection.trim().isEmpty()) {
            return rows;
        }
        // Other SQL that the real provider accepts, such as OR, LIKE or literal values, throws
        // here.
        String[] terms = selection.split("(?i)\\s+and\\s+");
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean matches = true;
            for (int i = 0; i < terms.length; i++) {
                Matcher term = TERM.matcher(terms[i]);
                if (!term.matches()) {
                    throw new IllegalArgumentException("unsupported selection: " + selection);
                }
                matches &= String.valueOf(row.get(term.group(1))).equals(selectionArgs[i]);
            }
            if (matches) {
                selected.add(row);
            }
        }
        return selected;
    }

    private static void collect(File folder, List<String> extensions, List<Map<String, Object>> rows) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, extensions, rows);
                continue;
            }
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (!extensions.contains(extension)) {
                continue;
            }
            Map<String, Object> row = new HashMap<>();
            // _id is the path's hash read as unsigned, not a sequential row number as in the real
            // store; it stays the same across queries.
            row.put("_id", (long) file.getAbsolutePath().hashCode() & 0xffffffffL);
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", name.substring(0, name.lastIndexOf('.')));
            row.put("bucket_display_name", folder.getName());
            row.put("_size", file.length());
            row.put("date_added", file.lastModified() / 1000);
            row.put("duration", Ffprobe.read(file.getAbsolutePath()).durationMs);
            row.put("mime_type", (extensions == VIDEO ? "video/" : "audio/") + extension);
            rows.add(row);
        }
    }

    /** Sorts by "column [ASC|DESC]", numbers as numbers. */
    private static List<Map<String, Object>> sort(List<Map<String, Object>> rows, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            return rows;
        }
        // Only the first column and an optional DESC are read; anything after them, such as
        // further columns or COLLATE, is ignored here.
        String[] words = sortOrder.trim().split("\\s+");
        final String column = words[0];
        Comparator<Map<String, Object>> order = new Comparator<Map<String, Object>>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return ((Comparable<Object>) a.get(column)).compareTo(b.get(column));
            }
        };
        Collections.sort(rows, words.length > 1 && words[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        return rows;
    }
}
