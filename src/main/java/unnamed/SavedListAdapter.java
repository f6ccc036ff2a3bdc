/*
 * RecyclerView adapter for saved status files. Each row shows a Glide thumbnail, an image or video
 * icon, and buttons whose meaning depends on mode and selection mode. Save and delete clicks run
 * the file work on an AsyncTask behind a LoadingDialog. Afterwards they remove the item from the
 * shared items list, rebind every row and call the empty listener once the list is empty. Tapping
 * a row opens the details screen with the whole list and the tapped position.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.spSavedDetails;

import java.io.File;
import java.util.ArrayList;

public class SavedListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller and with the details intent; save and delete remove entries in place,
     * so positions shift after each removal.
     */
    private ArrayList<SavedModel> items;

    private Context context;

    private SavedEmptyListener emptyListener;

    /**
     * Sent unchanged to the details screen as the "status" extra and checked again at click time,
     * not only at bind time.
     */
    private int mode;

    /**
     * When true, rows show the delete button and share clicks are ignored; it changes only through
     * setSelectionMode.
     */
    private boolean selectionMode = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SavedViewHolder) holder, position);
    }

    public static class SavedViewHolder extends RecyclerView.ViewHolder {
        ImageView shareButton;
        ImageView typeIcon;
        ImageView thumbnail;
        LinearLayout detailsLayout;
        ImageView deleteButton;
        ImageView saveButton;

        public SavedViewHolder(View v) {
            super(v);
            detailsLayout = v.findViewById(R.id.detailsLayout);
            deleteButton = v.findViewById(R.id.delete_button);
            saveButton = v.findViewById(R.id.save_button);
            shareButton = v.findViewById(R.id.share_button);
            thumbnail = v.findViewById(R.id.thumbnail);
            typeIcon = v.findViewById(R.id.isVideo);
        }
    }

    public SavedListAdapter(Context c, ArrayList<SavedModel> items, int mode) {
        this.context = c;
        this.items = items;
        this.mode = mode;
    }


    public SavedViewHolder createHolder(ViewGroup parent, int type) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false);
        return new SavedViewHolder(root);
    }

    public void bindItem(final SavedViewHolder holder, final int position) {
        // The status and position captured by the listeners below stay correct because every
        // removal calls notifyDataSetChanged, which rebinds all rows.
        final SavedModel status = items.get(position);

        // fileType 2 gets the video icon; every other value shows the image icon.
        if (status.fileType == 2) {
            holder.typeIcon.setImageResource(R.drawable.ic_type_video);
        }
        else {
            holder.typeIcon.setImageResource(R.drawable.ic_type_image);
        }

        // Loads the thumbnail from the local file path, cropped to fill the view.
        Glide.with(context)
                .load(Uri.fromFile(new File(status.filePath)))
                .centerCrop()
                .into(holder.thumbnail);

        // Mode 6 turns the save button into a share button and shows the share button. Other modes
        // hide the share button and choose the save icon from isSaved.
        if (mode == 6) {
            holder.saveButton.setImageResource(R.drawable.ic_share);
            holder.shareButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.shareButton.setVisibility(View.GONE);
            if (status.isSaved) {
                holder.saveButton.setImageResource(R.drawable.ic_download);
            }
            else {
                holder.saveButton.setImageResource(R.drawable.ic_save);
            }
        }

        // Delete is reachable only in selection mode, because the button is hidden otherwise.
        if (isSelectionMode()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.saveButton.setBackgroundResource(StatusFiles.getButtonBackground(context));
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mode is re-checked at click time, and the share path does nothing while
                    // selection mode is on, matching the share button's listener.
                    if (mode != 6) {
                        saveStatus(status, holder.saveButton);
                    }
                    else {
                        if (!isSelectionMode()) {
                            StatusFiles.shareFile(context, status.filePath);
                        }
                    }
                }
            });

        holder.deleteButton.setBackgroundResource(StatusFiles.getButtonBackground(context));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteStatus(status);
                }
            });

        holder.shareButton.setBackgroundResource(StatusFiles.getButtonBackground(context));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isSelectionMode()) {
                        StatusFiles.shareFile(context, status.filePath);
                    }
                }
            });

        holder.detailsLayout.setBackgroundResource(StatusFiles.getBackgroundResource(context));
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, spSavedDetails.class);
                    // Goes through the Serializable overload of putExtra, so SavedModel entries
                    // must be serializable; the details screen gets the whole list and pages from
                    // the given position.
                    intent.putExtra("model_saved", items);
                    intent.putExtra("position", position);
                    intent.putExtra("status", mode);
                    context.startActivity(intent);
                }
            });
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every row so delete-button visibility follows the new flag.
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Does nothing, not even a toast, when StatusFiles.isSaved reports the file name as already
     * saved.
     */
    private void saveStatus(final SavedModel status, final ImageView button) {
        Log.d("myFilName", status.toString());
        if (!StatusFiles.isSaved(status.fileName)) {
            new AsyncTask<Void, Void, Boolean>() {
                private AlertDialog dialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Being non-cancelable, together with LoadingDialog's own
                    // setCanceledOnTouchOutside(false), keeps the dialog up until it is dismissed
                    // in onPostExecute.
                    dialog = new LoadingDialog(context, "Downloading");
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void[] params) {
                    // Only this step runs on a background thread; the dialog and list changes
                    // happen on the UI thread.
                    return StatusFiles.saveFile(status.filePath);
                }

                @Override
                protected void onPostExecute(Boolean saved) {
                    super.onPostExecute(saved);
                    // Dismissal is delayed by 1000 ms, so the dialog stays visible for a second
                    // after the save finishes, even on failure.
                    new Handler().postDelayed(new DismissRunnable(), 1000);
                    if (saved) {
                        StatusFiles.showToast(context, "Status saved");
                        button.setImageResource(R.drawable.ic_download);
                        status.isSaved = true;
                        // A saved item leaves this list by object, so its row disappears after the
                        // rebind rather than showing the icon set just above.
                        items.remove(status);
                        notifyDataSetChanged();
                    }
                    else {
                        StatusFiles.showToast(context, "Failed to save");
                    }
                    // Checked after failure too, but a failed save leaves the list unchanged, so
                    // onEmpty follows only the removal of the last item.
                    if (items.isEmpty() && emptyListener != null) {
                        emptyListener.onEmpty();
                    }
                }

                class DismissRunnable implements Runnable {

                    @Override
                    public void run() {
                        // Guards against a dialog already closed by the time the delayed post
                        // runs.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                }

            }.execute();
        }
    }

    /**
     * Deletes without a confirmation prompt; the list changes only if StatusFiles.deleteFile
     * reports success.
     */
    private void deleteStatus(final SavedModel status) {
        new AsyncTask<Void, Void, Boolean>() {
            private AlertDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = new LoadingDialog(context, "Downloading");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Boolean doInBackground(Void[] params) {
                return StatusFiles.deleteFile(status.filePath);
            }

            @Override
            protected void onPostExecute(Boolean deleted) {
                super.onPostExecute(deleted);
                // Unlike after a save, the dialog closes as soon as the delete finishes.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (deleted) {
                    StatusFiles.showToast(context, "Status deleted");
                    // Removed by object, so any position shift since binding cannot remove a
                    // different row.
                    items.remove(status);
                    notifyDataSetChanged();
                }
                else {
                    StatusFiles.showToast(context, "Failed to delete");
                }
                if (items.isEmpty() && emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }

        }.execute();
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setEmptyListener(SavedEmptyListener listener) {
        this.emptyListener = listener;
    }

    /**
     * Called on the UI thread from onPostExecute when a save or delete leaves items empty.
     */
    public static interface SavedEmptyListener {
        public void onEmpty();
    }
}
