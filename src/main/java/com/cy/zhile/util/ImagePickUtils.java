/*
 * Starts the Matisse picker, previews images in the Album gallery, and crops with UCrop, and
 * parses the results that come back through onActivityResult. The picker calls first check
 * storage-management and camera permission and show a toast instead of opening anything when
 * permission is missing. The caller gives the request code for picking and must later pass the
 * result Intent to pickResultParse or singlePickResultParse. Cropping always uses
 * IMAGE_CROP_REQUEST_CODE, and parseCropPath reads its output path.
 */
package com.cy.zhile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.cy.utils.Toasty;
import com.cy.zhile.App;
import com.cy.zhile.R;
import com.hjq.permissions.XXPermissions;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagePickUtils {

    /**
     * Suggested request codes kept apart from each other so onActivityResult can tell a pick
     * result from a crop result.
     */
    public static final int IMAGE_PICK_REQUEST_CODE = 12000;
    public static final int IMAGE_CROP_REQUEST_CODE = 13000;

    /**
     * Both permissions must be granted; if either is missing, only the toast is shown and no
     * picker opens. The picker allows JPEG and PNG only, numbers the chosen items, caps the count
     * at maxCount, and offers the camera when canCamera is true.
     */
    public static void toPick(Activity activity, int maxCount, boolean canCamera, int requestCode) {

        if (!XXPermissions.hasPermission(App.getApp(), "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            Toasty.normal(App.getApp(), "\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u9009\u62e9\u56fe\u7247").show();
            return;
        }

        // The capture authority is the package name plus ".fileprovider", so it has to match a
        // FileProvider declared under that authority, or capturing a photo cannot hand over its
        // file.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)

                .countable(true)
                .maxSelectable(maxCount)
                .captureStrategy(new CaptureStrategy(true, App.getApp().getPackageName() + ".fileprovider"))
                .capture(canCamera)

                .addFilter(new FileSizeFilter())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)

                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Picks a single image with the camera allowed.
     */
    public static void toPick(Activity activity, int requestCode) {
        toPick(activity, 1, true, requestCode);
    }

    public static void toPick(Activity activity, int maxCount, int requestCode) {
        toPick(activity, maxCount, true, requestCode);
    }

    public static void toPick(Fragment fragment, int requestCode) {
        toPick(fragment, 1, true, requestCode);
    }

    /**
     * Same setup as the Activity version; the result comes back to the Fragment's onActivityResult
     * with requestCode.
     */
    public static void toPick(Fragment fragment, int maxCount, boolean canCamera, int requestCode) {

        if (!XXPermissions.hasPermission(App.getApp(), "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            Toasty.normal(App.getApp(), "\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u9009\u62e9\u56fe\u7247").show();
            return;
        }

        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)

                .countable(true)
                .maxSelectable(maxCount)
                .captureStrategy(new CaptureStrategy(true, App.getApp().getPackageName() + ".fileprovider"))
                .capture(canCamera)

                .addFilter(new FileSizeFilter())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)

                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * A null Intent (for example a cancelled pick) gives an empty list rather than null.
     */
    public static List<String> pickResultParse(Intent intent) {

        return intent == null ? new ArrayList<>() : Matisse.obtainPathResult(intent);
    }

    public static String singlePickResultParse(Intent intent) {

        // A null Intent gives "". Otherwise it returns the first chosen path.
        return intent == null ? "" : Matisse.obtainPathResult(intent).get(0);
    }

    /**
     * Opens a read-only preview, since checkable is false, of all paths starting at position;
     * position should be a valid index into paths.
     */
    public static void bigPic(Context context, ArrayList<String> paths, int position) {

        Album.gallery(context).widget(Widget.newDarkBuilder(context)
                .title("\u67e5\u770b\u56fe\u7247")
                .build())
                .checkedList(paths)
                .checkable(false)
                .currentPosition(position)
                .start();
    }

    public static void bigPic(Context context, String path) {

        ArrayList<String> pathList = new ArrayList<>(1);
        pathList.add(path);
        bigPic(context, pathList, 0);
    }

    /**
     * Writes the crop into a new file from FileUtils that carries the same image type as the
     * source path, keeps the given aspect ratio, and always reports back with
     * IMAGE_CROP_REQUEST_CODE.
     */
    public static void toCrop(Activity activity, String path, int widthRatio, int heightRatio) {

        String lastImgType = FileUtils.getLastImgType(path);
        File targetFile = FileUtils.getCropFilePath(lastImgType);

        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(targetFile))
                .withAspectRatio(widthRatio, heightRatio)
                .start(activity, IMAGE_CROP_REQUEST_CODE);
    }

    public static String parseCropPath(Intent intent) {

        return UCrop.getOutput(intent).getPath();
    }

    /**
     * Its check turns away any item larger than mMaxSize with a message from resources; returning
     * null means the item is allowed.
     */
    private static class FileSizeFilter extends Filter {

        /**
         * 5 × 1024 × 1024 = 5242880 bytes.
         */
        private long mMaxSize = 5 * 1024 * 1024;

        @Override
        protected Set<MimeType> constraintTypes() {
            return new HashSet<>();
        }

        @Override
        public IncapableCause filter(Context context, Item item) {
            if (item.size > mMaxSize) {
                return new IncapableCause(0, context.getString(R.string.hint_image_size_5m));
            }
            return null;
        }
    }
}
