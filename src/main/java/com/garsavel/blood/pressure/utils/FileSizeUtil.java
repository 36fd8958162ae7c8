package com.garsavel.blood.pressure.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file or folder for display.
 */
public class FileSizeUtil {

    /**
     * Total size of the file, or of every file under the folder, e.g. "0B", "512B", "1.50KB",
     * "2.00MB"; a missing path counts as empty.
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = getSize(new File(filePath));
        DecimalFormat df = new DecimalFormat("0.00");
        // Units step by 1024: 1536 bytes gives "1.50KB". There is no unit above GB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static long getSize(File file) {
        // This is null for a plain file or a missing path, whose length is then used; File.length
        // is 0 for a missing path.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
