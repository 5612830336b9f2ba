/*
 * Writes a view's current drawing to a PNG file and names crop output files. saveViewToSdCard
 * renders through saveViewToBitmap and returns the absolute path. It writes to the app's external
 * pictures directory, or to an internal one when that is absent. getLastImgType and
 * getCropFilePath can be combined to name a crop file with the source image's extension.
 */
package com.cy.zhile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.cy.zhile.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关：view 保存为图片、裁剪输出文件
 */
public class FileUtils {

    /**
     * 将view保存为png图片，返回文件路径。目录为应用在外部存储（SD卡）上的图片目录
     */
    public static String saveViewToSdCard(View view, String name) throws IOException {
        Bitmap bitmap = saveViewToBitmap(view);
        Context context = view.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and then the file
        // goes under filesDir/Pictures.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("创建目录失败：" + dir.getAbsolutePath());
        }
        // For name "poster" this gives poster_<millis>.png, distinct across calls made in
        // different milliseconds.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 按view当前的宽高把view画到bitmap上
     */
    public static Bitmap saveViewToBitmap(View view) {
        // createBitmap rejects a width or height of 0, so a view not yet laid out yields a blank
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 裁剪后图片的保存文件（缓存目录），type 为图片后缀，如 jpg
     */
    public static File getCropFilePath(String type) {
        return new File(App.getApp().getCacheDir(), "crop_" + System.currentTimeMillis() + "." + type);
    }

    /**
     * 图片路径最后一个点之后的后缀（小写，不带点），没有后缀时为 jpg
     */
    public static String getLastImgType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // "/a/b.PNG" gives "png"; "/a.b/c" gives "jpg" because a slash follows the last dot; "x."
        // and null also give "jpg".
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return "jpg";
        }
        return path.substring(dot + 1).toLowerCase();
    }
}
