package com.privotec.publishingsdk.core.utils;

import java.io.File;

/** File operations on paths. */
public class PublishingSDKFileUtils {

    /** The entries of a folder; null when the path is not a folder. */
    public File[] listFiles(String dir) {
        return new File(dir).listFiles();
    }

    /** Deletes everything inside a folder; the folder itself stays. */
    public void clearDir(String dir) {
        File[] files = listFiles(dir);
        // Null for a missing path or a plain file, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Emptied first, because File.delete fails on a folder that still holds
                    // entries.
                    clearDir(file.getPath());
                }
                file.delete();
            }
        }
    }

    public void makeDir(String dir) {
        new File(dir).mkdirs();
    }

    public void removeFile(String path) {
        new File(path).delete();
    }
}
