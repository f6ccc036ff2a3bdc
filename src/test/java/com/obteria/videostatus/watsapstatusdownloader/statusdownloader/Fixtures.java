package com.obteria.videostatus.watsapstatusdownloader.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.SavedStatusFragment;
import unnamed.WhatsAppStatusFragment;

/**
 * Files in Robolectric's external storage, storage permission, tasks run in line, and dialogs.
 */
final class Fixtures {

    static final long HOUR = 3600 * 1000L;

    private Fixtures() {
    }

    /** Grants storage and makes AsyncTasks run their background work at once. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    static File status(String name, long ageMillis) {
        return file(WhatsAppStatusFragment.getStatusDirectory(), name, ageMillis);
    }

    static File saved(String name, long ageMillis) {
        return file(SavedStatusFragment.getSaveDirectory(), name, ageMillis);
    }

    static File file(File directory, String name, long ageMillis) {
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
