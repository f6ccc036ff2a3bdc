/*
 * Lists recent status images and videos from a fixed folder under external storage as StatusModel
 * rows in a RecyclerView, leaving out any whose name already exists in the save folder.
 * onCreateView fills the shared files list on the main thread. Each refresh or swipe goes through
 * reloadFiles, which reloads synchronously with a new adapter over the same list and then starts
 * LoadStatusesTask to rescan in the background and swap the result in on the main thread. Only
 * type 5 scans the status folder, and the static statusDir set by that scan is shared by all
 * instances.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obteria.videostatus.watsapstatusdownloader.utility.MyLinearLayoutManager;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WhatsAppStatusFragment extends CompatShim implements Refreshable {

    public static String TYPE_KEY = "status_a";
    static File statusDir;
    private int fileType;
    private RecyclerView recyclerView;
    private View emptyView;
    private StatusListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    ArrayList<StatusModel> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_status, container, false);
        // A missing type falls back to 5, the only type that adds any files.
        fileType = getArguments().getInt(TYPE_KEY, 5);
        recyclerView = root.findViewById(R.id.recycler);
        emptyView = root.findViewById(R.id.empty_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);

        adapter = new StatusListAdapter(getContext(), loadFiles(fileType,files),fileType);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new RefreshListener());
        root.findViewById(R.id.action_open_button).setBackgroundResource(StatusFiles.getBackgroundResource(getActivity()));
        root.findViewById(R.id.action_open_button).setOnClickListener(new ActionClickListener());
        return root;
    }

    /**
     * Reloads twice: first synchronously into files with a fresh adapter and layout manager, then
     * in the background through LoadStatusesTask, whose onPostExecute notifies whichever adapter
     * is current and stops the spinner.
     */
    private void reloadFiles() {

        swipeRefresh.setRefreshing(true);
        adapter = new StatusListAdapter(getContext(), loadFiles(fileType,files),fileType);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);

        new LoadStatusesTask().execute();
    }

    /**
     * Clears and refills the given list in place and returns it, or returns null if looking up the
     * status folder throws. Only type 5 assigns statusDir, and only type 5 adds entries to
     * selectedFiles, so other types end with an empty list.
     */
    public static ArrayList<StatusModel> loadFiles(int fileType,ArrayList<StatusModel> files) {
        files.clear();
        if(fileType == 5){
            try {
                statusDir = getStatusDirectory();
            }
            catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        if (statusDir.exists() && statusDir.isDirectory()) {
            List<File> selectedFiles = new ArrayList<>();
            if (fileType == 5) {
                // One timestamp serves the whole scan, so every file is checked against the same
                // 24-hour cutoff.
                List<File> filteredFiles = new ArrayList<>(Arrays.asList(statusDir.listFiles(new RecentFileFilter(System.currentTimeMillis()))));
                // With no save folder nothing counts as saved yet.
                File saveDirectory = getSaveDirectory();
                File[] savedFiles = saveDirectory == null ? new File[0] : saveDirectory.listFiles();

                // Matches go by file name only: a status named a.jpg is dropped when the save
                // folder holds any a.jpg. removeAll drops every copy, so a file matched more than
                // once is still removed.
                List<File> filesToDelete = new ArrayList<>();
                for (File file : filteredFiles) {
                    for (File savedFile : savedFiles) {
                        if (file.getName().equals(savedFile.getName())) filesToDelete.add(file);
                    }
                }
                filteredFiles.removeAll(filesToDelete);
                selectedFiles.addAll(filteredFiles);
            }

            // Sorting happens before conversion, so model order follows
            // FileComparators.LAST_MODIFIED; names with no image or video MIME type are skipped.
            Collections.sort(selectedFiles, FileComparators.LAST_MODIFIED);
            for (File file : selectedFiles) {
                if (isImage(file.getAbsolutePath())) {
                    files.add(new StatusModel(1, file.getAbsolutePath(), file.getName()));
                } else if (isVideo(file.getAbsolutePath())) {
                    files.add(new StatusModel(2, file.getAbsolutePath(), file.getName()));
                }
            }
        }

        return files;
    }

    /**
     * The MIME type is guessed from the name alone; an unknown extension gives null and counts as
     * neither image nor video.
     */
    public static boolean isImage(String filePath) {
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        return mimeType != null && mimeType.startsWith("image");
    }
    public static boolean isVideo(String filePath) {
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        return mimeType != null && mimeType.startsWith("video");
    }
    /**
     * Creates the save folder on first use and returns null only when it is missing and mkdirs
     * fails; loadFiles treats null as having no saved files.
     */
    public static File getSaveDirectory() {
        File saveDirectory = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_PICTURES
                + File.separator + "Status Downloader"
                + File.separator);
        if (!saveDirectory.exists() && !saveDirectory.isDirectory()) {
            if (!saveDirectory.mkdirs()) return null;
        }
        return saveDirectory;
    }


    /**
     * Only builds the path and does not check that the folder exists; loadFiles checks that before
     * listing.
     */
    public static File getStatusDirectory() {
        File statusDirectory = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + "WhatsApp"
                + File.separator + "Media"
                + File.separator + ".Statuses"
        );
        return statusDirectory;
    }

    public static WhatsAppStatusFragment newInstance(int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(TYPE_KEY, type);
        WhatsAppStatusFragment f = new WhatsAppStatusFragment();
        f.setArguments(mBundle);
        return f;
    }

    @Override
    public void refresh() {
        reloadFiles();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            reloadFiles();
        }
    }

    class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StatusFiles.openStatusApp(getActivity());

        }
    }

    class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only on the background thread and handed to files in onPostExecute, so the
         * adapter's list changes only on the main thread.
         */
        private final ArrayList<StatusModel> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs loadFiles again on the background thread into a list of its own; the list
                // the adapter holds takes it over on the main thread.
                loadFiles(fileType, loaded);

                // For type 5, marks each model whose file name StatusFiles.isSaved reports as
                // saved.
                if (fileType == 5) {
                    for (StatusModel model : loaded){
                        if (StatusFiles.isSaved(new File((model.filePath)).getName())){
                            model.isSaved = true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            super.onPostExecute(dummy);
            files.clear();
            files.addAll(loaded);
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Keeps files whose last change is at most 86400000 ms (24 hours) before the reference time; a
     * file 30 hours old gives 108000000 and is dropped.
     */
    static class RecentFileFilter implements FileFilter {

        private final long referenceTime;

        RecentFileFilter(long referenceTime) {
            this.referenceTime = referenceTime;
        }

        @Override
        public boolean accept(File pathname) {
            return referenceTime - pathname.lastModified() <= 86400000L;
        }
    }
}
