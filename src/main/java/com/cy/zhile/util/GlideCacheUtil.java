/*
 * Reports how much space Glide's internal disk cache takes, as a text such as "1.50MB". The public
 * entry point builds the cache folder path under the app cache directory, sums file sizes by
 * walking the folder tree, and formats the byte count into megabytes.
 */
package com.cy.zhile.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存
 */
public class GlideCacheUtil {

    /**
     * Single shared instance, created lazily the first time getInstance is called and reused
     * afterwards.
     */
    private static GlideCacheUtil inst;

    public static GlideCacheUtil getInstance() {
        if (inst == null) {
            inst = new GlideCacheUtil();
        }
        return inst;
    }

    /**
     * On any failure it prints the stack trace and returns an empty string, so callers must handle
     * "" as well as a size text.
     */
    public String getCacheSize(Context context) {
        try {
            return getFormatSize(getFolderSize(new File(context.getCacheDir() +
                    "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Walks the tree depth first, adding file lengths and recursing into subfolders. If listFiles
     * returns null (missing folder or not a directory), the exception is caught and the total
     * gathered so far is returned, which is 0 for a missing top folder.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Converts bytes to megabytes with a divisor of 1024 twice, then rounds half up to two
     * decimals, e.g. 1572864 bytes → 1.5 → "1.50MB".
     */
    private static String getFormatSize(double size) {
        double megaByte = size / 1024 / 1024;
        // The double goes through Double.toString so the BigDecimal holds the short decimal text
        // rather than the exact binary value of the double.
        BigDecimal result = new BigDecimal(Double.toString(megaByte));
        return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB";
    }
}
