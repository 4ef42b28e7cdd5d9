package com.zc.camera;

import java.io.File;

public class FileHelper {

    /**
     * The File for the path, with its parent directory created so camera and crop can write there.
     */
    public static File getFile(String absolutePath) {
        File file = new File(absolutePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
