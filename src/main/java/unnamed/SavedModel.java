/*
 * Serializable value that carries one saved file between screens; the loaders set fileType to 1
 * for images and 2 for videos, and isSaved stays false until a loader sets it.
 */
package unnamed;

import java.io.Serializable;

public class SavedModel implements Serializable {

    public int fileType;
    public boolean isSaved = false;
    public String filePath;
    public String fileName;

    public SavedModel(int fileType, String filePath, String fileName) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "ModelSaved{" +
                "fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
