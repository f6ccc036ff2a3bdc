/*
 * Robolectric tests of the main tab screen, covering the storage permission branches, the two tabs
 * and their lists, the intro dialog, and the share, rate and clear menu items. Without the storage
 * grant, start() leads into the permission flow and leaves the pager without an adapter.
 * grantedAndIntroSeen grants storage and stores the intro flag first, so setup goes straight to
 * the tabs. Files are written to the same status and save folders that the fragments read, so each
 * row count follows from the files a test writes.
 */
package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.HOUR;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.NO;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.YES;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.click;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.idle;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.latestDialog;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.message;
import static com.obteria.videostatus.watsapstatusdownloader.statusdownloader.Fixtures.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.SavedStatusFragment;
import unnamed.WhatsAppStatusFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The share text must end with this store address, and the rate action must open exactly this
     * address.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.obteria.videostatus.watsapstatusdownloader.statusdownloader";

    /** Storage granted and the intro seen, so the pager shows its pages at once. */
    private static void grantedAndIntroSeen() {
        Fixtures.grantStorage();
        // Writing the flag before the activity starts is what skips the intro dialog.
        new AppPreferences(RuntimeEnvironment.getApplication()).setIntroShown();
    }

    private sp_MainActivity start() {
        // setupActivity runs the lifecycle through resume, and idle lets posted work such as list
        // loading finish.
        sp_MainActivity activity = Robolectric.setupActivity(sp_MainActivity.class);
        idle();
        return activity;
    }

    private static ViewPager pager(sp_MainActivity activity) {
        return activity.findViewById(R.id.pager);
    }

    private static int rows(Fragment page) {
        // Counts adapter items rather than laid-out rows, so it does not depend on layout.
        return ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    // Permission branches

    @Test
    public void withoutPermissionTheFirstStartRequestsItAndSetsUpNoTabs() {
        sp_MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity must ask with request code 100 and name write storage first.
        assertEquals(100, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);
        assertNull(pager(activity).getAdapter());
    }

    @Test
    public void rationaleDialogGrantRequestsPermission() {
        // When a rationale is due, the activity shows its explanation dialog instead of requesting
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        sp_MainActivity activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Dialog dialog = latestDialog();
        assertEquals("This app needs storage permission.", message(dialog));

        // Only the positive button leads on to the real permission request.
        click(dialog, YES);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void whenAskedBeforeGrantOpensTheAppSettings() {
        // A stored asked flag for this permission sends the user to the app's system settings
        // instead of asking again.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPermissionAsked(STORAGE, true);
        sp_MainActivity activity = start();
        click(latestDialog(), YES);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this package through a package: URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void storageGrantedWhileAwaySetsUpTheTabsOnceOnReturn() {
        ActivityController<sp_MainActivity> controller = Robolectric.buildActivity(sp_MainActivity.class).setup();
        assertNull(pager(controller.get()).getAdapter());

        grantedAndIntroSeen();
        // Pausing and resuming runs the permission check again, and with storage now granted the
        // tabs are built.
        controller.pause().resume();
        idle();
        ViewPager pager = pager(controller.get());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        page(controller.get(), SavedStatusFragment.class);

        PagerAdapter adapter = pager.getAdapter();
        // A second resume must keep the same adapter instance, so the tabs are set up only once.
        controller.pause().resume();
        assertSame(adapter, pager.getAdapter());
    }

    // Tabs

    @Test
    public void withPermissionTheTabsListStatusesAndSavedFiles() {
        grantedAndIntroSeen();
        // One status file and two saved files, each an hour old, give one row and two rows.
        Fixtures.status("a.jpg", HOUR);
        Fixtures.saved("b.mp4", HOUR);
        Fixtures.saved("c.jpg", HOUR);
        sp_MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Status", tabs.getTabAt(0).getText());
        assertEquals("Saved", tabs.getTabAt(1).getText());
        assertEquals(2, pager(activity).getAdapter().getCount());
        WhatsAppStatusFragment statusPage = page(activity, WhatsAppStatusFragment.class);
        SavedStatusFragment savedPage = page(activity, SavedStatusFragment.class);
        // The status page carries type 5 in its arguments and the saved page carries type 6.
        assertEquals(5, statusPage.getArguments().getInt(WhatsAppStatusFragment.TYPE_KEY));
        assertEquals(6, savedPage.getArguments().getInt(SavedStatusFragment.TYPE_KEY));
        assertEquals(1, rows(statusPage));
        assertEquals(2, rows(savedPage));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    private void assertTabStyle(TabLayout.Tab tab, boolean selected) {
        TextView text = (TextView) tab.getCustomView();
        // A TextView with no typeface set reports null, which counts here as normal style.
        int style = text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle();
        assertEquals(selected ? Typeface.BOLD : Typeface.NORMAL, style);
        int colour = selected ? R.color.tab_text_selected : R.color.tab_text;
        // Colours are compared as resolved ints, so the expected colour resource is resolved
        // through the application.
        assertEquals(RuntimeEnvironment.getApplication().getColor(colour), text.getCurrentTextColor());
    }

    @Test
    public void selectingATabStylesItShowsItsPageAndRefreshesItsList() {
        grantedAndIntroSeen();
        sp_MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertTabStyle(tabs.getTabAt(0), true);
        assertTabStyle(tabs.getTabAt(1), false);

        // The file is written after start, so a count of one row shows the saved list was reloaded
        // when its tab was selected.
        Fixtures.saved("new.jpg", HOUR);
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertTabStyle(tabs.getTabAt(0), false);
        assertTabStyle(tabs.getTabAt(1), true);
        assertEquals(1, rows(page(activity, SavedStatusFragment.class)));

        // The same holds for the status tab: new.mp4 appears only if selecting tab 0 reloads its
        // list.
        Fixtures.status("new.mp4", HOUR);
        tabs.getTabAt(0).select();
        idle();
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals(1, rows(page(activity, WhatsAppStatusFragment.class)));
    }

    // Intro

    @Test
    public void introShowsOnTheFirstSetupOnlyAndItsHelpButtonOpensWhatsApp() {
        // Storage is granted but no intro flag is stored, so the intro dialog appears and the
        // pager stays hidden until the dialog closes.
        Fixtures.grantStorage();
        sp_MainActivity activity = start();
        Dialog intro = latestDialog();
        assertTrue(intro.isShowing());
        assertEquals(View.GONE, pager(activity).getVisibility());
        // The flag is stored as soon as the intro shows, not when it is dismissed.
        assertTrue(new AppPreferences(activity).isIntroShown());

        intro.findViewById(R.id.help_button).performClick();
        assertFalse(intro.isShowing());
        assertEquals(View.VISIBLE, pager(activity).getVisibility());
        // No launcher for the package is installed in this test, so the help button falls back to
        // the toast.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        // A second start must not show another intro: the latest dialog is still the first one.
        sp_MainActivity again = start();
        assertEquals(View.VISIBLE, pager(again).getVisibility());
        assertSame(intro, latestDialog());
    }

    // Menu

    @Test
    public void shareSendsAMessageEndingWithTheStoreLink() {
        // The menu actions work without the storage grant.
        sp_MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked, so the message before the link is free to vary.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
    }

    @Test
    public void rateOpensTheStoreLink() {
        sp_MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());
    }

    @Test
    public void clearYesDeletesEverySavedFileAndRefreshesTheCurrentTab() {
        grantedAndIntroSeen();
        File first = Fixtures.saved("a.jpg", HOUR);
        // One saved file is an hour old and the other three days old, and both must be removed, so
        // clearing ignores age.
        File second = Fixtures.saved("b.mp4", 3 * 24 * HOUR);
        sp_MainActivity activity = start();
        // This status file is written after start, so its row shows the current tab was refreshed
        // after clearing.
        Fixtures.status("late.jpg", HOUR);

        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        Dialog confirm = latestDialog();
        assertEquals("Are you sure you want to clear all saved status?", message(confirm));
        click(confirm, YES);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals("Successfully cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(page(activity, WhatsAppStatusFragment.class)));
    }

    @Test
    public void clearWithoutPermissionSaysHowItWentWithNoTabToRefresh() {
        // Tasks run inline but storage is not granted, so the clear runs at once with no storage
        // permission.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        sp_MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        click(latestDialog(), YES);

        // The test only checks that some toast appears, whichever result the clear reports.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // There is no tab to refresh, and the clear must not create an adapter.
        assertNull(pager(activity).getAdapter());
    }

    @Test
    public void clearNoKeepsTheFiles() {
        grantedAndIntroSeen();
        File kept = Fixtures.saved("a.jpg", HOUR);
        sp_MainActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        Dialog confirm = latestDialog();
        click(confirm, NO);

        // The negative button closes the dialog and deletes nothing.
        assertFalse(confirm.isShowing());
        assertTrue(kept.exists());
    }
}
