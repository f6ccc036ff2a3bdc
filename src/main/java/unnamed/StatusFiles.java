/*
 * Performs the file and intent actions for status items. It checks, copies and clears files in the
 * folder that SavedStatusFragment.getSaveDirectory() returns, deletes and shares single files, and
 * launches another app or a folder viewer. isSaved, saveFile and clearSaved look the folder up
 * again on each call and treat a null folder as nothing saved or as failure. Sharing and opening
 * the folder both pass a FileProvider content URI whose authority is the package name plus
 * ".provider", and they grant the receiver read access.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * File actions shared by the lists and detail screens: the save folder is
 * SavedStatusFragment.getSaveDirectory().
 */
public class StatusFiles {

    /**
     * Reset to 0 when a screen that shows details is destroyed.
     */
    public static int detailsState;

    /**
     * This is the package whose launch intent openStatusApp asks the package manager for.
     */
    private static final String STATUS_APP = "com.whatsapp";

    /**
     * True when the save folder holds a file of this name.
     */
    public static boolean isSaved(String name) {
        File saveDirectory = SavedStatusFragment.getSaveDirectory();
        return saveDirectory != null && new File(saveDirectory, name).exists();
    }

    /**
     * Copies the file into the save folder under its own name.
     */
    public static boolean saveFile(String path) {
        File saveDirectory = SavedStatusFragment.getSaveDirectory();
        if (saveDirectory == null) {
            return false;
        }
        File source = new File(path);
        // try-with-resources closes both streams even when a read or write throws.
        // FileOutputStream truncates an existing file of the same name, so it is overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(saveDirectory, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks and writes only the bytes read. A 20,000-byte file goes out as
            // 8192, 8192 and 3616 bytes, and then read returns -1.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes every file in the save folder; false when one of them stays.
     */
    public static boolean clearSaved() {
        File saveDirectory = SavedStatusFragment.getSaveDirectory();
        if (saveDirectory == null) {
            return false;
        }
        // The non-short-circuit &= still calls delete on every file after a failure, so each file
        // is tried and one failure makes the result false. An empty folder gives true.
        boolean cleared = true;
        for (File file : saveDirectory.listFiles()) {
            cleared &= file.delete();
        }
        return cleared;
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the extension alone: "clip.mp4" gives "video/mp4", and an
        // unknown extension gives null.
        intent.setType(URLConnection.guessContentTypeFromName(path));
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(context, new File(path)));
        // Without this flag the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void openStatusApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(STATUS_APP);
        // A null launch intent means no launchable app with that package is installed, so a toast
        // is shown instead of starting anything.
        if (intent == null) {
            showToast(activity, "WhatsApp is not installed");
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openSaveDirectory(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(context, SavedStatusFragment.getSaveDirectory()), "resource/folder");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Open folder"));
    }

    public static int getBackgroundResource(Context context) {
        return resolveAttribute(context, R.attr.selectableItemBackground);
    }

    public static int getButtonBackground(Context context) {
        return resolveAttribute(context, R.attr.selectableItemBackgroundBorderless);
    }

    private static Uri contentUri(Context context, File file) {
        // The authority must match a provider declared for the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * The true argument makes the theme follow attribute references down to a resource. resourceId
     * stays 0 when the theme does not define the attribute.
     */
    private static int resolveAttribute(Context context, int attribute) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attribute, value, true);
        return value.resourceId;
    }
}
