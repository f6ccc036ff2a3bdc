/*
 * Serializable value for one status file, passed to the detail screen in fragment arguments; the
 * loaders set fileType to 1 for images and 2 for videos, and isSaved stays false unless a loader
 * marks it.
 */
package unnamed;

import java.io.Serializable;

public class StatusModel implements Serializable {

    public int fileType;
    public boolean isSaved = false;
    public String filePath;
    public String fileName;

    public StatusModel(int fileType, String filePath, String fileName) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "ModelStatus{" +
                "fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
