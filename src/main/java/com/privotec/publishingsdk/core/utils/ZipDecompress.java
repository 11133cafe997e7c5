package com.privotec.publishingsdk.core.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts a zip file into a folder. */
public class ZipDecompress {

    private static final String TAG = ZipDecompress.class.getSimpleName();
    private final String mZipFile;
    private final String mLocation;

    public ZipDecompress(String zipFile, String location) {
        mZipFile = zipFile;
        mLocation = location;
    }

    /** Writes every entry under the folder, keeping the entries' subfolders; false on an error. */
    public boolean unzip() {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(mZipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // Each getNextEntry positions the stream at that entry's data, so read returns only
            // its bytes and -1 at its end.
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(mLocation, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file before its folder entry, so the parents are made for
                // every file.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    // One buffer is reused for every entry.
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip: failed to extract " + mZipFile + ". exception - " + e.getMessage());
            return false;
        }
    }
}
