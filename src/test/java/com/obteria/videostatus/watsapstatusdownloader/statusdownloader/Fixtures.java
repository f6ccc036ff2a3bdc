package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.SavedModel;
import unnamed.SavedStatusFragment;
import unnamed.WhatsAppStatusFragment;

/**
 * Files in Robolectric's external storage, storage permission, tasks run in line, and dialogs.
 */
public final class Fixtures {

    public static final long HOUR = 3600 * 1000L;

    private Fixtures() {
    }

    /**
     * Grants storage and makes AsyncTasks run their background work at once. FileProvider keeps
     * its roots in a static cache, which would keep an earlier test's storage folder: it is
     * emptied.
     */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static File status(String name, long ageMillis) {
        return file(WhatsAppStatusFragment.getStatusDirectory(), name, ageMillis);
    }

    public static File saved(String name, long ageMillis) {
        return file(SavedStatusFragment.getSaveDirectory(), name, ageMillis);
    }

    public static File file(File directory, String name, long ageMillis) {
        directory.mkdirs();
        File file = new File(directory, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    /** Makes the file a real 4 by 4 PNG picture, keeping its age. */
    public static File picture(File file) {
        long modified = file.lastModified();
        try {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    /** The drawable that Glide's load gives the image view, once it arrives from Glide's threads. */
    public static Drawable loaded(View image) throws InterruptedException {
        for (int tries = 0; tries < 250; tries++) {
            idle();
            Drawable drawable = ((ImageView) image).getDrawable();
            if (drawable != null) {
                return drawable;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Glide gave the image no picture");
    }

    /** The file names of a saved list, in its order. */
    public static List<String> names(List<SavedModel> models) {
        List<String> names = new ArrayList<>();
        for (SavedModel model : models) {
            names.add(model.fileName);
        }
        return names;
    }

    /** Puts a launcher activity of com.whatsapp on the device. */
    public static void installWhatsApp() {
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    /** Holds the AsyncTasks' background work until runHeld, instead of running it at once. */
    public static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held background work; what it posts reaches the main thread at the next idle. */
    public static void runHeld(List<Runnable> held) {
        for (Runnable work : new ArrayList<>(held)) {
            work.run();
        }
        held.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of this type that the activity holds. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of a list row, after the list has laid it out. */
    public static View row(View screen, int list, int position, int view) {
        idle();
        RecyclerView recycler = screen.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Pulls to refresh, as a swipe does. */
    public static void swipe(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** The drawable resource that an image view shows. */
    public static int resource(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    public static final int YES = DialogInterface.BUTTON_POSITIVE;
    public static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
