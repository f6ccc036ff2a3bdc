/*
 * Tests the Status tab of sp_MainActivity: which files WhatsAppStatusFragment lists and in what
 * order, the row icons and thumbnail, saving with its animated progress dialog, deleting, the
 * failure of both, opening details, swipe reload and the header button. Fixtures.status seeds a
 * status file aged in hours, and Fixtures.saved seeds one in the save folder. start() sets up the
 * activity, idles so the background load lands, and finds the page by class. names() reads
 * fileName from page.files in list order.
 */
package unnamed;

import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.HOUR;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.idle;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.latestDialog;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.saved;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures;
import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.sp_MainActivity;
import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.sp_StatusDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Status tab of the main screen: WhatsAppStatusFragment with StatusListAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    private sp_MainActivity activity;
    private WhatsAppStatusFragment page;

    @Before
    public void grant() {
        Fixtures.grantStorage();
        new AppPreferences(RuntimeEnvironment.getApplication()).setIntroShown();
    }

    private void start() {
        activity = Robolectric.setupActivity(sp_MainActivity.class);
        idle();
        page = Fixtures.page(activity, WhatsAppStatusFragment.class);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (StatusModel model : page.files) {
            names.add(model.fileName);
        }
        return names;
    }

    private View row(int position, int view) {
        return Fixtures.row(page.getView(), R.id.recycler, position, view);
    }

    /**
     * Reads the drawable resource id shown by an ImageView row child.
     */
    private static int drawable(View image) {
        return Fixtures.resource(((ImageView) image).getDrawable());
    }

    @Test
    public void listsRecentImagesAndVideosNewestFirstWithTypeIconsAndThumbnails() throws InterruptedException {
        status("clip.mp4", 2 * HOUR);
        // Only the photo is made into a real picture, so only row 0 is checked for a loaded
        // thumbnail. The photo, at one hour old, sorts ahead of the two-hour clip.
        Fixtures.picture(status("photo.jpg", HOUR));
        start();

        assertEquals(Arrays.asList("photo.jpg", "clip.mp4"), names());
        assertEquals(R.drawable.ic_type_image, drawable(row(0, R.id.isVideo)));
        assertEquals(R.drawable.ic_type_video, drawable(row(1, R.id.isVideo)));
        Fixtures.loaded(row(0, R.id.thumbnail));
    }

    @Test
    public void listLeavesOutOtherTypesFilesOlderThanADayAndSavedNames() {
        // Each file tests one rule. notes.txt fails the type check. old.jpg at 25 hours is past
        // one day, while edge.mp4 at 23 hours is inside it. kept.jpg is dropped because a file of
        // that name is already in the save folder. new.jpg, at half an hour, comes first.
        status("notes.txt", HOUR);
        status("old.jpg", 25 * HOUR);
        status("edge.mp4", 23 * HOUR);
        status("kept.jpg", HOUR);
        saved("kept.jpg", HOUR);
        status("new.jpg", HOUR / 2);
        start();

        assertEquals(Arrays.asList("new.jpg", "edge.mp4"), names());
    }

    @Test
    public void saveShowsTheMovingSpotsCopiesTheFileAndDropsTheRow() throws Exception {
        File source = status("photo.jpg", HOUR);
        start();
        row(0, R.id.save_button).performClick();

        // The save click shows a LoadingDialog at once, with five spots in progress_layout; 300 ms
        // of looper time must move the first spot, which proves the animation runs.
        LoadingDialog dialog = (LoadingDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Downloading", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        ViewGroup spots = dialog.findViewById(R.id.progress_layout);
        assertEquals(5, spots.getChildCount());
        float start = spots.getChildAt(0).getX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(start, spots.getChildAt(0).getX(), 0.01f);

        // The copy lands in the save directory under the same name and reads back as the one line
        // photo.jpg. The row then leaves the list.
        File copy = new File(SavedStatusFragment.getSaveDirectory(), "photo.jpg");
        assertEquals(Arrays.asList("photo.jpg"), Files.readAllLines(copy.toPath()));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertTrue(page.files.isEmpty());
        // After a further 1000 ms of looper time, the dialog is no longer showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveOfANameAlreadySavedCopiesNothing() throws Exception {
        status("photo.jpg", HOUR);
        start();
        // The saved copy is made after start, so the row is still listed while its name already
        // exists in the save folder.
        File earlier = saved("photo.jpg", HOUR);
        Files.write(earlier.toPath(), "earlier".getBytes());

        row(0, R.id.save_button).performClick();
        idle();
        assertEquals(Arrays.asList("earlier"), Files.readAllLines(earlier.toPath()));
        // No toast at all means the save was skipped without reporting either success or failure.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() {
        File file = status("photo.jpg", HOUR);
        start();
        row(0, R.id.delete_button).performClick();
        idle();

        assertFalse(file.exists());
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(page.files.isEmpty());
    }

    @Test
    public void failedDeleteAndSaveKeepTheRowAndSaySo() {
        File file = status("photo.jpg", HOUR);
        start();
        // Removing the file after the list has loaded leaves a row whose file is gone, so both
        // actions below must fail.
        file.delete();

        row(0, R.id.delete_button).performClick();
        idle();
        assertEquals("Failed to delete", ShadowToast.getTextOfLatestToast());
        row(0, R.id.save_button).performClick();
        idle();
        assertEquals("Failed to save", ShadowToast.getTextOfLatestToast());
        // The failed actions keep the row in the list.
        assertEquals(Arrays.asList("photo.jpg"), names());
    }

    @Test
    public void tapOpensTheDetailsWithTheListThePositionAndMode5() {
        status("clip.mp4", 2 * HOUR);
        status("photo.jpg", HOUR);
        start();
        row(1, R.id.detailsLayout).performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(sp_StatusDetails.class.getName(), details.getComponent().getClassName());
        // The list goes as model_status, with position 1 (the two-hour clip, behind the one-hour
        // photo) and mode 5.
        assertEquals(2, ((List<?>) details.getSerializableExtra("model_status")).size());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals(5, details.getIntExtra("status", -1));
    }

    @Test
    public void swipeReloadsTheListAndTheBackgroundLoadChangesItOnlyOnTheMainThread() throws Exception {
        start();
        status("late.jpg", HOUR);
        List<Runnable> held = Fixtures.holdTasks();
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_refresh);
        Fixtures.swipe(swipe);
        // The swipe's reload shows late.jpg at once, before any held task runs.
        assertEquals(Arrays.asList("late.jpg"), names());

        status("later.jpg", HOUR / 2);
        // later.jpg, added after that, appears only once the held background load has run and the
        // main looper has idled. By then the refresh indicator has stopped.
        Fixtures.runHeld(held);
        assertEquals(Arrays.asList("late.jpg"), names());
        idle();
        assertEquals(Arrays.asList("later.jpg", "late.jpg"), names());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void listShowsTheStatusesWhenTheSaveFolderCannotBeMade() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.getParentFile().mkdirs();
        // A plain file at the Pictures path means no directory can be made there, yet the status
        // list must still load.
        assertTrue(pictures.createNewFile());
        status("photo.jpg", HOUR);
        start();

        assertEquals(Arrays.asList("photo.jpg"), names());
    }

    @Test
    public void actionButtonOpensWhatsApp() {
        // The fixture installs the target package so the button has an activity to start; the test
        // checks that activity's package.
        Fixtures.installWhatsApp();
        start();
        page.getView().findViewById(R.id.action_open_button).performClick();

        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
