/*
 * A Glide bitmap transformation that rounds the corners of images whose shape is close to a target
 * width-to-height ratio. transform checks the ratio, scales a matching image with fitCenter, then
 * roundCrop redraws it through a shader onto a pooled bitmap with rounded corners; images of any
 * other shape are returned unchanged.
 */
package com.cy.zhile.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CompanyLogoTransform extends BitmapTransformation {

    private float radius = 0f;

    private float ratio;

    public CompanyLogoTransform(int dp, float ratio) {
        // Corner radius in pixels, e.g. 8dp on a density-2 screen gives 16px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.ratio = ratio;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: with ratio 1.0, a 100x110 image has ratio about 0.91, inside the open range 0.8
        // to 1.2, so it is rounded; a 100x200 image at 0.5 is passed through.
        float currentRatio = (float) toTransform.getWidth() / toTransform.getHeight();
        //宽高比与目标比例相差较大时不做圆角裁剪操作
        if (currentRatio < 1.2f * ratio && currentRatio > 0.8f * ratio) {
            //先缩放再做圆角裁剪
            Bitmap temp = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
            return roundCrop(pool, temp);
        } else {
            return toTransform;
        }
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the same size when one is given, otherwise allocates one;
        // ARGB_8888 keeps the corners outside the rounded rectangle transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
