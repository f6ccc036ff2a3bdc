/*
 * Drives the sp_SavedStories screen under Robolectric against files that the Fixtures helpers
 * place in the save folder. It checks the listing order and filtering, selection mode with delete,
 * opening details, swipe reload, the folder link and back. Most tests seed files first and then
 * call start(), which builds the activity and idles the main looper so its load has finished
 * before the asserts run. The swipe test instead seeds after start, so only the reload can find
 * the file. grant() gives storage permission before every test.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.HOUR;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.idle;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.resource;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SavedModel;


@RunWith(RobolectricTestRunner.class)
public class SavedStoriesTest {

    private sp_SavedStories stories;

    @Before
    public void grant() {
        Fixtures.grantStorage();
    }

    private void start() {
        stories = Robolectric.setupActivity(sp_SavedStories.class);
        idle();
    }

    /**
     * Looks up a child view of the list row at a position; valid only after start() has set
     * stories.
     */
    private View row(int position, int view) {
        return Fixtures.row(stories.getWindow().getDecorView(), R.id.list_view, position, view);
    }

    @Test
    public void listsEveryImageAndVideoOfTheSaveFolderNewestFirst() {
        // Ages are in hours. The 72-hour video is still listed, so this screen applies no one-day
        // limit, while notes.txt is left out by its type.
        saved("old.mp4", 72 * HOUR);
        saved("notes.txt", HOUR);
        saved("new.jpg", HOUR);
        start();

        assertEquals(Arrays.asList("new.jpg", "old.mp4"), Fixtures.names(stories.statuses));
    }

    @Test
    public void toggleButtonSwitchesSelectionModeAndDeleteRemovesTheFileAndRow() {
        File file = saved("photo.jpg", HOUR);
        start();
        ImageView toggle = stories.findViewById(R.id.toggle_button);
        // Delete buttons stay hidden until the toggle turns selection mode on.
        assertEquals(View.GONE, row(0, R.id.delete_button).getVisibility());

        toggle.performClick();
        assertEquals(R.drawable.normal_mode, resource(toggle.getDrawable()));
        row(0, R.id.delete_button).performClick();
        // Idling lets the delete finish and the list update before the file, the toast and the
        // list are checked.
        idle();
        assertFalse(file.exists());
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(stories.statuses.isEmpty());

        toggle.performClick();
        assertEquals(R.drawable.selection_mode, resource(toggle.getDrawable()));
    }

    @Test
    public void tapOpensTheSavedDetailsWithTheListThePositionAndMode6() {
        saved("photo.jpg", HOUR);
        saved("clip.mp4", 2 * HOUR);
        start();
        // clip.mp4 is two hours old and photo.jpg one, so newest-first puts the clip at position
        // 1.
        row(1, R.id.detailsLayout).performClick();

        Intent details = shadowOf(stories).getNextStartedActivity();
        assertEquals(spSavedDetails.class.getName(), details.getComponent().getClassName());
        // The whole list travels as a serializable extra, and mode 6 marks it as saved content.
        assertEquals(2, ((List<?>) details.getSerializableExtra("model_saved")).size());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals(6, details.getIntExtra("status", -1));
    }

    @Test
    public void type5ListsTheFilesSavedInTheLastDay() {
        saved("old.jpg", 25 * HOUR);
        saved("new.jpg", HOUR);

        // loadStatuses is static and runs without an activity. With type 5, the 25-hour file falls
        // outside the last day and the 1-hour file stays.
        assertEquals(Arrays.asList("new.jpg"), Fixtures.names(sp_SavedStories.loadStatuses(5, new ArrayList<SavedModel>())));
    }

    @Test
    public void swipeReloadsTheListOnTheMainThread() throws Exception {
        start();
        // Seeding after start means the first load saw nothing, so only the reload can list
        // late.jpg.
        saved("late.jpg", HOUR);
        List<Runnable> held = Fixtures.holdTasks();
        Fixtures.swipe(stories.findViewById(R.id.refresh_layout));
        // Running the held background tasks is not enough: the list stays empty until the main
        // looper idles, which shows the result is applied there.
        Fixtures.runHeld(held);
        assertTrue(stories.statuses.isEmpty());
        idle();

        assertEquals(Arrays.asList("late.jpg"), Fixtures.names(stories.statuses));
    }

    @Test
    public void saveDirectoryRowOpensTheFolderAndBackGoesBack() {
        start();
        stories.findViewById(R.id.layout_save_directory).performClick();

        Intent chooser = shadowOf(stories).getNextStartedActivity();
        // The folder opens through a chooser wrapping an ACTION_VIEW intent whose URI carries the
        // app's file provider authority.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stories.getPackageName() + ".provider", view.getData().getAuthority());

        stories.findViewById(R.id.back_button).performClick();
        assertTrue(stories.isFinishing());
    }
}
