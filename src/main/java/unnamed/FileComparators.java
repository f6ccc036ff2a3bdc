/*
 * Provides one shared file comparator that sorts files newest first by modification time.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileComparators {

    /**
     * Newest first, by lastModified.
     */
    public static final Comparator<File> LAST_MODIFIED = new Comparator<File>() {
        @Override
        public int compare(File first, File second) {
            // Putting second before first reverses the order. For first at time 100 and second at
            // 200, the result is positive, so the older first file sorts after second.
            return Long.compare(second.lastModified(), first.lastModified());
        }
    };

    private FileComparators() {
    }
}
