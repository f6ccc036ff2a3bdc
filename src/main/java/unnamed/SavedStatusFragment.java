/*
 * Lists the files in a fixed folder under the shared Pictures directory as image or video
 * SavedModel rows in a RecyclerView backed by the shared files list. onCreateView fills that list
 * once on the main thread. Each refresh, swipe or resume goes through startLoading, which empties
 * the list and runs LoadStatusesTask to scan in the background and swap the results in on the main
 * thread. Type 5 shows only files changed in the last 24 hours, and other types show the whole
 * folder. A static menu item toggles the adapter's selection mode, and leaving the screen turns
 * that mode off and resets the item's icon.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class SavedStatusFragment extends CompatShim implements Refreshable {

    /**
     * Static and reassigned on every loadFiles call, so all instances share the last directory
     * looked up.
     */
    static File statusDir;
    private int fileType;
    public static String TYPE_KEY = "status_a";

    private RecyclerView recyclerView;
    private View emptyView;
    private SavedListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    ArrayList<SavedModel> files = new ArrayList<>();
    /**
     * Static so toggleFilter and ListEmptyListener can reach it. It stays null until the options
     * menu is inflated, which is why every use checks for null first.
     */
    static MenuItem filterItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_saved, container, false);
        // Falls back to 5, the recent-only mode, when the arguments hold no type.
        fileType = getArguments().getInt(TYPE_KEY, 5);

        setHasOptionsMenu(true);

        recyclerView = root.findViewById(R.id.recycler);
        emptyView = root.findViewById(R.id.empty_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);

        // The adapter keeps the very list that loadFiles fills, so later clear-and-refill calls
        // show up after notifyDataSetChanged without building a new adapter.
        adapter = new SavedListAdapter(getContext(), loadFiles(fileType,files),fileType);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new RefreshListener());

        root.findViewById(R.id.action_open_button).setBackgroundResource(StatusFiles.getBackgroundResource(getActivity()));
        root.findViewById(R.id.action_open_button).setOnClickListener(new ActionClickListener());

        adapter.setEmptyListener(new ListEmptyListener());
        return root;
    }

    /**
     * Clears the given list, refills it in place and returns that same list, so callers holding it
     * see the new content. If the save folder is missing and cannot be created, the list is left
     * empty. Files whose guessed MIME type is neither image nor video are skipped: for example,
     * photo.jpg becomes a type 1 model, while notes.txt adds nothing.
     */
    public static ArrayList<SavedModel> loadFiles(int fileType, ArrayList<SavedModel> files) {
        files.clear();
            statusDir = getSaveDirectory();
        if (statusDir != null && statusDir.exists() && statusDir.isDirectory()) {
            List<File> selectedFiles = new ArrayList<>();
            if (fileType == 5) {
                // Takes the current time once, so every file in this scan is judged against the
                // same cutoff.
                List<File> filteredFiles = new ArrayList<>(Arrays.asList(statusDir.listFiles(new RecentFileFilter(System.currentTimeMillis()))));
                selectedFiles.addAll(filteredFiles);
            } else {
                selectedFiles.addAll(Arrays.asList(statusDir.listFiles()));
            }

            Collections.sort(selectedFiles, FileComparators.LAST_MODIFIED);
            for (File file : selectedFiles) {
                if (isImage(file.getAbsolutePath())) {
                    files.add(new SavedModel(1, file.getAbsolutePath(), file.getName()));
                } else if (isVideo(file.getAbsolutePath())) {
                    files.add(new SavedModel(2, file.getAbsolutePath(), file.getName()));
                }
            }
        }

        return files;
    }

    /**
     * guessContentTypeFromName looks only at the name and returns null for an unknown extension,
     * which counts as not an image.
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
     * Creates the folder on first use and returns null only when it is missing and mkdirs fails,
     * so callers must check for null.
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

    public static SavedStatusFragment newInstance(int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(TYPE_KEY, type);
        SavedStatusFragment f = new SavedStatusFragment();
        f.setArguments(mBundle);
        return f;
    }

    @Override
    public void refresh() {
        startLoading();
    }

    /**
     * Every resume starts a background rescan, so coming back from another screen picks up files
     * that were added or removed in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLoading();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // If inflation throws, the error is only logged and filterItem keeps whatever value it
            // had, which may come from an earlier instance.
            inflater.inflate(R.menu.menu_filter, menu);
            filterItem = menu.findItem(R.id.action_filter);
        } catch (Exception x) {
            x.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.setSelectionMode(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            toggleFilter();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Flips the adapter's selection mode and keeps the menu icon in step with it: ic_filter_on
     * while selecting, ic_filter otherwise.
     */
    private void toggleFilter() {
        if (filterItem == null) return;
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            filterItem.setIcon(R.drawable.ic_filter);
        } else {
            adapter.setSelectionMode(true);
            filterItem.setIcon(R.drawable.ic_filter_on);
        }
    }

    @Override
    public void onStop() {
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }
        if (filterItem != null) {
            filterItem.setIcon(R.drawable.ic_filter);
        }
        super.onStop();
    }

    /**
     * When the adapter reports an empty list, the icon goes back to ic_filter so it no longer
     * shows the on state.
     */
    public class ListEmptyListener implements SavedListAdapter.SavedEmptyListener {

        @Override
        public void onEmpty() {
            if (filterItem != null) {
                filterItem.setIcon(R.drawable.ic_filter);
            }
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            startLoading();
        }
    }

    /**
     * Prepare loading.
     */
    private void startLoading() {
        // Clears the shown list and notifies the adapter before the task starts, so the rows
        // disappear and the spinner shows until onPostExecute refills them.
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        files.clear();
        adapter.notifyDataSetChanged();
        new LoadStatusesTask().execute();
    }

    class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled only on the background thread, so the adapter's list is changed only in
         * onPostExecute on the main thread.
         */
        private final ArrayList<SavedModel> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the main thread into a list of its own; the list the adapter holds
                // takes it over on the main thread.
                loadFiles(fileType, loaded);

               if (fileType == 5) {
                   for (SavedModel model : loaded){
                       if (StatusFiles.isSaved(new File((model.filePath)).getName())){
                           model.isSaved = true;
                       }
                   }
               }

            } catch (Exception e) {
                // A failed scan is only logged; onPostExecute still runs with whatever was loaded,
                // so the spinner still stops.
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

    class ActionClickListener implements View.OnClickListener {
        @Override

        public void onClick(View v) {

            StatusFiles.openStatusApp(getActivity());
        }
    }

    /**
     * Accepts files modified no more than 24 hours (86400000 ms) before the reference time. A file
     * changed 25 hours earlier gives 90000000 and is dropped, while one dated after the reference
     * gives a negative gap and is kept.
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
