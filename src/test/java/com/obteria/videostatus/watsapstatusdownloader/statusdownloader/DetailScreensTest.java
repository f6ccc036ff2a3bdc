/*
 * Robolectric tests of the two detail pagers, sp_StatusDetails and spSavedDetails. Each is started
 * with an Intent that carries a model list, a start position and a mode number. Setup writes three
 * status files and turns the first into a real picture so the image loader can decode it. The
 * helpers build each screen and run the main looper, find a page by the fragment tag
 * FragmentPagerAdapter gives it, and read the shadow of the page's video view. The tests cover
 * paging, the up arrow, saving in mode 5 against sharing in other modes, closing a screen during a
 * save, and keeping the position and mode across a recreate.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.HOUR;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.idle;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.SavedModel;
import unnamed.StatusModel;

/**
 * The two full-screen pagers, started with the extras that the list adapters send.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    private File photo;
    private File clip;
    private File second;

    /**
     * grantStorage also makes AsyncTask work run inline, so a save finishes by the next idle
     * unless a test holds the tasks.
     */
    @Before
    public void files() {
        Fixtures.grantStorage();
        // All three files are an hour old, and the photo keeps that age after being rewritten as a
        // PNG.
        photo = Fixtures.picture(Fixtures.status("photo.jpg", HOUR));
        clip = Fixtures.status("clip.mp4", HOUR);
        second = Fixtures.status("second.mp4", HOUR);
    }

    private ActivityController<sp_StatusDetails> statusDetails(int position, int mode) {
        ArrayList<StatusModel> list = new ArrayList<>();
        for (File file : new File[]{photo, clip, second}) {
            // Type 1 marks the picture and type 2 the videos, which gives the image page at 0 and
            // video pages at 1 and 2 that the tests expect.
            list.add(new StatusModel(file == photo ? 1 : 2, file.getPath(), file.getName()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sp_StatusDetails.class)
                .putExtra("model_status", list).putExtra("position", position).putExtra("status", mode);
        // setup runs the lifecycle through resume and the first layout, and idle then lets posted
        // work such as page creation finish.
        ActivityController<sp_StatusDetails> controller = Robolectric.buildActivity(sp_StatusDetails.class, intent).setup();
        idle();
        return controller;
    }

    private ActivityController<spSavedDetails> savedDetails(int position, int mode) {
        ArrayList<SavedModel> list = new ArrayList<>();
        // The saved list has only two items, so the saved pager's last index is 1.
        list.add(new SavedModel(1, photo.getPath(), photo.getName()));
        list.add(new SavedModel(2, clip.getPath(), clip.getName()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), spSavedDetails.class)
                .putExtra("model_saved", list).putExtra("position", position).putExtra("status", mode);
        ActivityController<spSavedDetails> controller = Robolectric.buildActivity(spSavedDetails.class, intent).setup();
        idle();
        return controller;
    }

    private static View page(AppCompatActivity activity, int pager, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so a page is found without going through the adapter.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    private static ShadowVideoView video(View page) {
        return shadowOf((VideoView) page.findViewById(R.id.status_video));
    }

    private static int current(Activity activity, int pager) {
        return ((ViewPager) activity.findViewById(pager)).getCurrentItem();
    }

    @Test
    public void opensAtThePositionShowsImagesAndPlaysVideos() throws InterruptedException {
        // Opening at position 1 in mode 5 puts the clip on screen. Pages 0 and 2 exist too,
        // because the pager's default offscreen limit is one page each side.
        sp_StatusDetails activity = statusDetails(1, 5).get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Status Downloader", activity.getSupportActionBar().getTitle());

        View image = page(activity, R.id.viewPager, 0);
        Fixtures.loaded(image.findViewById(R.id.status_image));
        assertEquals(0f, image.getAlpha(), 0f);
        View video = page(activity, R.id.viewPager, 1);
        assertEquals(Uri.fromFile(clip).toString(), video(video).getVideoURIString());
        // Robolectric does not prepare media by itself, so the test calls the prepared listener,
        // after which the page must start playback.
        video(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video(video).getCurrentVideoState());

        // Moving to page 2 must load the second video and pause the clip that was playing on page
        // 1.
        pager.setCurrentItem(2);
        idle();
        assertEquals(Uri.fromFile(second).toString(), video(page(activity, R.id.viewPager, 2)).getVideoURIString());
        assertEquals(ShadowVideoView.PAUSE, video(video).getCurrentVideoState());
    }

    @Test
    public void upArrowGoesBack() {
        spSavedDetails activity = savedDetails(0, 6).get();
        assertEquals("Status Downloader", activity.getSupportActionBar().getTitle());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextAndPreviousMoveOnePageAndStopAtTheEnds() {
        sp_StatusDetails status = statusDetails(1, 5).get();
        page(status, R.id.viewPager, 1).findViewById(R.id.btn_next).performClick();
        assertEquals(2, current(status, R.id.viewPager));
        page(status, R.id.viewPager, 2).findViewById(R.id.btn_next).performClick();
        assertEquals(2, current(status, R.id.viewPager));
        page(status, R.id.viewPager, 2).findViewById(R.id.btn_previous).performClick();
        assertEquals(1, current(status, R.id.viewPager));

        spSavedDetails saved = savedDetails(0, 6).get();
        page(saved, R.id.details_view_pager, 0).findViewById(R.id.btn_previous).performClick();
        assertEquals(0, current(saved, R.id.details_view_pager));
        page(saved, R.id.details_view_pager, 0).findViewById(R.id.btn_next).performClick();
        assertEquals(1, current(saved, R.id.details_view_pager));
        page(saved, R.id.details_view_pager, 1).findViewById(R.id.btn_next).performClick();
        assertEquals(1, current(saved, R.id.details_view_pager));
    }

    @Test
    public void mode5SavesTheItemOnScreenOnce() throws Exception {
        sp_StatusDetails activity = statusDetails(0, 5).get();
        ImageView save = activity.findViewById(R.id.save_button);
        // Mode 5 shows the download icon on the action button.
        assertEquals(R.drawable.ic_download, resource(save.getDrawable()));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);

        // The click shows a LoadingDialog first. The copy runs as task work, and its result
        // arrives at the next idle.
        save.performClick();
        assertTrue(Fixtures.latestDialog() instanceof LoadingDialog);
        idle();
        File copy = new File(unnamed.SavedStatusFragment.getSaveDirectory(), "clip.mp4");
        // The copy must hold the source's bytes, which Fixtures wrote as the file's own name.
        assertEquals(Arrays.asList("clip.mp4"), Files.readAllLines(copy.toPath()));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());

        // Overwriting the copy with "kept" lets the test see that a second save neither copies
        // again nor touches the existing file.
        Files.write(copy.toPath(), "kept".getBytes());
        save.performClick();
        idle();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("kept"), Files.readAllLines(copy.toPath()));
    }

    @Test
    public void closingEitherScreenDuringASaveClosesItsDialogAndTheSaveEnds() throws Exception {
        // Holding the tasks keeps both saves unfinished while their screens are destroyed.
        List<Runnable> held = Fixtures.holdTasks();
        ActivityController<sp_StatusDetails> status = statusDetails(0, 5);
        status.get().findViewById(R.id.save_button).performClick();
        Dialog statusDialog = Fixtures.latestDialog();
        // Destroying the activity must dismiss its dialog, because a dialog still showing when its
        // window goes away leaks that window.
        status.pause().stop().destroy();
        assertFalse(statusDialog.isShowing());

        // Position 1 in the saved list is the clip, and in mode 5 its action button saves it.
        ActivityController<spSavedDetails> saved = savedDetails(1, 5);
        saved.get().findViewById(R.id.details_action).performClick();
        Dialog savedDialog = Fixtures.latestDialog();
        saved.pause().stop().destroy();
        assertFalse(savedDialog.isShowing());

        // Running the held work after both screens are gone shows that the saves still complete:
        // photo.jpg from the status screen at position 0, and clip.mp4 from the saved screen at
        // position 1. idleFor gives the posted results time to run.
        Fixtures.runHeld(held);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(new File(unnamed.SavedStatusFragment.getSaveDirectory(), "photo.jpg").exists());
        assertTrue(new File(unnamed.SavedStatusFragment.getSaveDirectory(), "clip.mp4").exists());
    }

    @Test
    public void otherModesShareTheItemOnScreen() {
        spSavedDetails activity = savedDetails(0, 6).get();
        ImageView share = activity.findViewById(R.id.details_action);
        // Any mode other than 5, here 6, shows the share icon.
        assertEquals(R.drawable.ic_share_status, resource(share.getDrawable()));
        ((ViewPager) activity.findViewById(R.id.details_view_pager)).setCurrentItem(1);

        share.performClick();
        // The started activity is a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        // The stream is a content URI rather than a file path, so only the end of its path is
        // checked.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("clip.mp4"));
    }

    @Test
    public void listPositionAndModeSurviveARecreate() {
        ActivityController<sp_StatusDetails> controller = statusDetails(0, 6);
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // recreate rebuilds the activity from its saved state, and the position 2, the three items
        // and the share icon of mode 6 must all come back.
        controller.recreate();
        idle();

        sp_StatusDetails activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_share_status, resource(((ImageView) activity.findViewById(R.id.save_button)).getDrawable()));
    }
}
