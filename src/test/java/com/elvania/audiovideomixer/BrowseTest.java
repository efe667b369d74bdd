/*
 * Drives the browsing screens under Robolectric over video files made in the external storage
 * folder: the launcher's folder list, one folder's video grid, the search grid and the results
 * list. Each test makes clips with the DeviceTest helpers, builds an activity, then taps list rows
 * or grid cells. It then checks the class and string extra of the next started activity, or the
 * info dialog shown for clips under a second. assertOpened takes that start off Robolectric's
 * queue, so each check sees only the starts that came after the one before.
 */
package com.elvania.audiovideomixer;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvania.audiovideomixer.activity.LauncherActivity;
import com.elvania.audiovideomixer.activity.PlayerActivity;
import com.elvania.audiovideomixer.activity.SearchVideoActivity;
import com.elvania.audiovideomixer.activity.VideoActivity;
import com.elvania.audiovideomixer.outout.OutputActivity;
import com.elvania.audiovideomixer.outout.ViewVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import micromp.video.audio.replace.R;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends DeviceTest {

    @Test
    public void launcherListsTheVideoFoldersAndOpensThem() throws Exception {
        // Movies is made before Camera, so the order expected below does not come from creation
        // order.
        video(folder("Movies"), "b.mp4", 1, 0);
        video(folder("Camera"), "a.mp4", 1, 0);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.lv_folders);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        // "My Studio" leads the list, ahead of the folders that hold videos.
        assertEquals(Arrays.<Object>asList("My Studio", "Camera", "Movies"), shown);

        // Row 2 is Movies and opens its own grid, while row 0 opens OutputActivity on the
        // AddAudioToVideo folder instead of a VideoActivity.
        shadowOf(list).performItemClick(2);
        assertOpened(launcher, VideoActivity.class, "bucketName", "Movies");
        shadowOf(list).performItemClick(0);
        assertOpened(launcher, OutputActivity.class, "bucketName", "AddAudioToVideo");
    }

    @Test
    public void folderShowsItsVideosNewestFirstAndPlaysOnlyThoseOfASecondOrMore() throws Exception {
        File camera = folder("Camera");
        // Times are in milliseconds: old 1e9, short 2e9, new 3e9, so newest first gives new,
        // short, old.
        video(camera, "old.mp4", 1, 0).setLastModified(1000000000L);
        video(camera, "short.mp4", 0.5, 0).setLastModified(2000000000L);
        video(camera, "new.mp4", 2, VIDEO_TONE).setLastModified(3000000000L);
        // A clip in another folder must not appear in the Camera grid.
        video(folder("Movies"), "other.mp4", 1, 0);
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class,
                new Intent().putExtra("bucketName", "Camera")).setup().get();
        assertEquals(Arrays.asList("new.mp4", "short.mp4", "old.mp4"), names(screen.videos));
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_video);

        // Position 2 is old.mp4, one second long, so it plays; position 1 is short.mp4 at 0.5 s,
        // so nothing starts and the dialog appears instead.
        tapItem(grid, 2);
        assertOpened(screen, PlayerActivity.class, "path", new File(camera, "old.mp4").getPath());
        tapItem(grid, 1);
        // Null here means no start was queued after the one assertOpened already took.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertInfoDialog();

        screen.findViewById(R.id.img_search).performClick();
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheGridToMatchingNamesAndPlaysATappedVideo() throws Exception {
        // "Cat walk.mp4" and "concat.mp4" both contain "cat" when case is ignored, and they sit in
        // different folders, so the search spans folders and "cat" leaves 2 of 3.
        video(folder("Camera"), "Cat walk.mp4", 1, 0);
        video(folder("Camera"), "dog.mp4", 1, 0);
        video(folder("Movies"), "concat.mp4", 1, 0);
        SearchVideoActivity screen = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_video);
        EditText search = (EditText) screen.findViewById(R.id.edt_search);
        assertEquals(3, grid.getAdapter().getItemCount());

        search.setText("cat");
        // The count changes only after the main loop runs, so runUntil idles the looper between
        // checks.
        runUntil(() -> grid.getAdapter().getItemCount() == 2);
        search.setText("");
        runUntil(() -> grid.getAdapter().getItemCount() == 3);
        search.setText("dog");
        // Waiting for one laid-out child too means getChildAt(0) below has a view to click.
        runUntil(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);

        grid.getChildAt(0).performClick();
        assertOpened(screen, PlayerActivity.class, "path", new File(folder("Camera"), "dog.mp4").getPath());
    }

    @Test
    public void myStudioListsTheResultsNewestFirstAndOpensThem() throws Exception {
        File results = folder("AddAudioToVideo");
        video(results, "first.mp4", 1, 0).setLastModified(1000000000L);
        video(results, "second.mp4", 0.5, 0).setLastModified(2000000000L);
        OutputActivity screen = Robolectric.buildActivity(OutputActivity.class,
                new Intent().putExtra("bucketName", "AddAudioToVideo")).setup().get();
        // second.mp4 is newer, so it is listed first even though it is shorter.
        assertEquals(Arrays.asList("second.mp4", "first.mp4"), names(screen.videos));
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_video);

        // Position 1 is first.mp4 (1 s) and opens ViewVideoActivity; position 0 is second.mp4 (0.5
        // s) and only shows the dialog.
        tapItem(grid, 1);
        assertOpened(screen, ViewVideoActivity.class, "path", new File(results, "first.mp4").getPath());
        tapItem(grid, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertInfoDialog();
    }

    private static List<String> names(List<VideoItem> videos) {
        List<String> names = new ArrayList<>();
        for (VideoItem video : videos) {
            names.add(video.getName());
        }
        return names;
    }

    private static void tapItem(RecyclerView grid, int position) {
        // findViewByPosition gives only laid-out items, so the position must be on screen.
        View child = grid.getLayoutManager().findViewByPosition(position);
        // The centre of the cell in the grid's own coordinates, so the touch lands on that cell.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // Passing x as the end point makes touch send a down and an up with no move, a plain tap.
        touch(grid, x, y, x);
    }

    private static void assertInfoDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Video should be more than 1 second.", shadowOf(dialog).getMessage().toString());
    }

    static void assertOpened(android.app.Activity from, Class<?> screen, String extra, String value) {
        // Taking the start consumes it, so a second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }
}
