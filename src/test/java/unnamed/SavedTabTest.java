/*
 * Covers the Saved tab inside sp_MainActivity: which files SavedStatusFragment lists, sharing from
 * a row through the app's file provider, the action_filter menu item that toggles selection mode,
 * and reloads by swipe and by resume. Before each test, storage is granted and the intro is marked
 * shown. startMain() then sets up the activity, idles so the first load completes, and finds the
 * tab among the activity's pages by class. filterItem is a static field of the fragment and is
 * read directly.
 */
package unnamed;

import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.HOUR;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.idle;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.resource;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures;
import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.sp_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Saved tab of the main screen: SavedStatusFragment with SavedListAdapter in mode 6.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTabTest {

    private ActivityController<sp_MainActivity> main;
    private SavedStatusFragment tab;

    @Before
    public void start() {
        Fixtures.grantStorage();
        // This is set before any activity is built, so the preference is already in place at
        // startup.
        new AppPreferences(RuntimeEnvironment.getApplication()).setIntroShown();
    }

    private void startMain() {
        main = Robolectric.buildActivity(sp_MainActivity.class).setup();
        idle();
        tab = Fixtures.page(main.get(), SavedStatusFragment.class);
    }

    private View row(int position, int view) {
        return Fixtures.row(tab.getView(), R.id.recycler, position, view);
    }

    @Test
    public void listsEveryImageAndVideoOfTheSaveFolderNewestFirst() {
        saved("old.mp4", 72 * HOUR);
        saved("notes.txt", HOUR);
        saved("new.jpg", HOUR);
        startMain();

        // The ages match the standalone saved screen: a file 72 hours old is still listed, so
        // there is no one-day limit, and the .txt file is skipped.
        assertEquals(Arrays.asList("new.jpg", "old.mp4"), Fixtures.names(tab.files));
    }

    @Test
    public void type5ListsTheFilesSavedInTheLastDay() {
        saved("old.jpg", 25 * HOUR);
        saved("new.jpg", HOUR);

        // With type 5 the 25-hour file is cut and the 1-hour file is kept.
        assertEquals(Arrays.asList("new.jpg"), Fixtures.names(SavedStatusFragment.loadFiles(5, new ArrayList<SavedModel>())));
    }

    /**
     * Checks the outcome of one click: a chooser wrapping an ACTION_SEND of image/jpeg, whose
     * stream is a content URI under the provider authority. getNextStartedActivity consumes the
     * intent, so two checks can run back to back.
     */
    private void assertShares(View button) {
        button.performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(main.get().getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void saveAndShareButtonsShareTheFileThroughTheFileProvider() {
        saved("photo.jpg", HOUR);
        startMain();

        // In this tab the save button shows the share icon and behaves like the share button.
        assertEquals(R.drawable.ic_share, resource(((ImageView) row(0, R.id.save_button)).getDrawable()));
        assertShares(row(0, R.id.save_button));
        assertShares(row(0, R.id.share_button));
    }

    @Test
    public void filterItemSwitchesSelectionModeAndLeavingTheScreenTurnsItOff() {
        saved("photo.jpg", HOUR);
        startMain();
        ((TabLayout) main.get().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        assertEquals(View.GONE, row(0, R.id.delete_button).getVisibility());

        shadowOf(main.get()).clickMenuItem(R.id.action_filter);
        assertEquals(View.VISIBLE, row(0, R.id.delete_button).getVisibility());
        assertEquals(R.drawable.ic_filter_on, resource(SavedStatusFragment.filterItem.getIcon()));
        // While selection mode is on, share does nothing, and no activity is started.
        row(0, R.id.share_button).performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        shadowOf(main.get()).clickMenuItem(R.id.action_filter);
        assertEquals(View.GONE, row(0, R.id.delete_button).getVisibility());
        assertEquals(R.drawable.ic_filter, resource(SavedStatusFragment.filterItem.getIcon()));

        // Selection mode is switched on once more, then pause and stop must switch it off,
        // resetting both the delete buttons and the icon.
        shadowOf(main.get()).clickMenuItem(R.id.action_filter);
        main.pause().stop();
        assertEquals(View.GONE, row(0, R.id.delete_button).getVisibility());
        assertEquals(R.drawable.ic_filter, resource(SavedStatusFragment.filterItem.getIcon()));
    }

    @Test
    public void swipeReloadsOnTheMainThreadAndResumeReloads() throws Exception {
        startMain();
        saved("first.jpg", HOUR);
        List<Runnable> held = Fixtures.holdTasks();
        Fixtures.swipe(tab.getView().findViewById(R.id.swipe_refresh));
        Fixtures.runHeld(held);
        // After the held tasks run, files is still empty until the main looper idles.
        assertTrue(tab.files.isEmpty());
        idle();
        assertEquals(Arrays.asList("first.jpg"), Fixtures.names(tab.files));

        saved("second.mp4", 2 * HOUR);
        // Pause then resume triggers a new load, and the same held list is run again before
        // idling. second.mp4, two hours old, sorts after the one-hour first.jpg.
        main.pause().resume();
        Fixtures.runHeld(held);
        idle();
        assertEquals(Arrays.asList("first.jpg", "second.mp4"), Fixtures.names(tab.files));
    }
}
