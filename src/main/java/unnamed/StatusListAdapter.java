/*
 * RecyclerView adapter for status files, built like the saved-files adapter. Rows show a Glide
 * thumbnail, a type icon and buttons chosen by mode. Save or delete clicks run the file work on an
 * AsyncTask behind a LoadingDialog, then remove the item from the shared list and rebind. Tapping
 * a row opens the status details screen with the list and the tapped position.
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

import com.obteria.videostatus.watsapstatusdownloader.statusdownloader.sp_StatusDetails;

import java.io.File;
import java.util.ArrayList;

public class StatusListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller and with the details intent; saves and deletes remove entries in
     * place.
     */
    private ArrayList<StatusModel> items;

    private Context context;

    private StatusEmptyListener emptyListener;

    /**
     * Mode 6 turns the save button into a share button, and the value is also sent to the details
     * screen as "status".
     */
    private int mode;

    private boolean selectionMode = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StatusViewHolder) holder, position);
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        ImageView shareButton;
        ImageView typeIcon;
        ImageView thumbnail;
        LinearLayout detailsLayout;
        ImageView deleteButton;
        ImageView saveButton;

        public StatusViewHolder(View v) {
            super(v);
            detailsLayout = v.findViewById(R.id.detailsLayout);
            deleteButton = v.findViewById(R.id.delete_button);
            saveButton = v.findViewById(R.id.save_button);
            shareButton = v.findViewById(R.id.share_button);
            thumbnail = v.findViewById(R.id.thumbnail);
            typeIcon = v.findViewById(R.id.isVideo);
        }
    }

    public StatusListAdapter(Context c, ArrayList<StatusModel> items, int mode) {
        this.context = c;
        this.items = items;
        this.mode = mode;
    }


    public StatusViewHolder createHolder(ViewGroup parent, int type) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false);
        return new StatusViewHolder(root);
    }

    public void bindItem(final StatusViewHolder holder, final int position) {
        // The listeners capture status and position, and notifyDataSetChanged after each removal
        // rebinds every row so these stay current.
        final StatusModel status = items.get(position);

        // fileType 2 gets the video icon, and any other value gets the image icon.
        if (status.fileType == 2) {
            holder.typeIcon.setImageResource(R.drawable.ic_type_video);
        }
        else {
            holder.typeIcon.setImageResource(R.drawable.ic_type_image);
        }

        Glide.with(context)
                .load(Uri.fromFile(new File(status.filePath)))
                .centerCrop()
                .into(holder.thumbnail);

        // Mode 6 shows both share buttons; other modes hide the share button and show the download
        // icon on the save button.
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
                holder.saveButton.setImageResource(R.drawable.ic_download);
            }
        }

        // The same button background resource from StatusFiles is applied to all three buttons.
        holder.saveButton.setBackgroundResource(StatusFiles.getButtonBackground(context));
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside mode 6 a click saves; in mode 6 it shares unless selection mode is
                    // on.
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
        // Delete runs straight away, with no confirmation.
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
                    Intent intent = new Intent(context, sp_StatusDetails.class);
                    // Sent through the Serializable overload of putExtra, so StatusModel entries
                    // must be serializable; the details screen gets the whole list plus the tapped
                    // position.
                    intent.putExtra("model_status", items);
                    intent.putExtra("position", position);
                    intent.putExtra("status", mode);
                    context.startActivity(intent);

                }
            });
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Skipped silently when StatusFiles.isSaved already reports the file name as saved, so taps
     * after a save start no task.
     */
    private void saveStatus(final StatusModel status, final ImageView button) {
        Log.d("myFilName", status.toString());
        if (!StatusFiles.isSaved(status.fileName)) {
            new AsyncTask<Void, Void, Boolean>() {
                private AlertDialog dialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The dialog is non-cancelable and LoadingDialog blocks outside touches, so it
                    // stays up until it is dismissed below.
                    dialog = new LoadingDialog(context, "Downloading");
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void[] params) {
                    // This is the only step off the UI thread; the dialog and list updates run in
                    // onPreExecute and onPostExecute on the UI thread.
                    return StatusFiles.saveFile(status.filePath);
                }

                @Override
                protected void onPostExecute(Boolean saved) {
                    super.onPostExecute(saved);
                    // Posted with a 1000 ms delay, so the dialog lingers for a second after the
                    // result, whether the save succeeded or not.
                    new Handler().postDelayed(new DismissRunnable(), 1000);
                    if (saved) {
                        StatusFiles.showToast(context, "Status saved");
                        button.setImageResource(R.drawable.ic_download);
                        // The model is marked saved and then removed, so the saved item leaves
                        // this list and the icon change is not visible after the rebind.
                        status.isSaved = true;
                        items.remove(status);
                        notifyDataSetChanged();
                    }
                    else {
                        StatusFiles.showToast(context, "Failed to save");
                    }
                    // A failed save changes nothing, so this can only fire after a successful
                    // removal empties the list.
                    if (items.isEmpty() && emptyListener != null) {
                        emptyListener.onEmpty();
                    }
                }

                // An inner class, so it can reach this task's dialog field when the delayed post
                // runs.
                class DismissRunnable implements Runnable {

                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                }

            }.execute();
        }
    }

    /**
     * Deletes the file in the background and removes the item only if StatusFiles.deleteFile
     * returns true.
     */
    private void deleteStatus(final StatusModel status) {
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
                // Closes immediately, unlike the delayed close after a save.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (deleted) {
                    StatusFiles.showToast(context, "Status deleted");
                    // Removal is by object, not position, so a shift in positions since binding
                    // cannot remove the wrong row.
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
     * Callback type for an emptied list; it is invoked from onPostExecute on the UI thread.
     */
    public static interface StatusEmptyListener {
        public void onEmpty();
    }
}
