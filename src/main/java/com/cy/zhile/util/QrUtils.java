/*
 * Makes QR code bitmaps and starts the zxing scanner screen from a Fragment or an Activity. The
 * scan result comes back through the caller's onActivityResult with the given request code.
 */
package com.cy.zhile.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class QrUtils {

    public static Bitmap newQr(String content) {

        // Makes a 400 x 400 px code with no logo in the middle.
        return CodeCreator.createQRCode(content, 400, 400, null);
    }

    public static void toScan(Fragment fragment, int requestCode) {

        Intent intent = new Intent(fragment.getContext(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowAlbum(false);
        // The scanner reads its setup from the "zxingConfig" extra; this setup hides the option to
        // pick from the photo album.
        intent.putExtra("zxingConfig", config);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toScan(Activity activity, int requestCode) {

        Intent intent = new Intent(activity, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        activity.startActivityForResult(intent, requestCode);
    }
}
