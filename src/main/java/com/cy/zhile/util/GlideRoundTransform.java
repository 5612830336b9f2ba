/*
 * A Glide bitmap transformation that first fits or crops the image to the target size and then
 * redraws it with rounded corners. The radius comes in dp and is converted to pixels once, in the
 * constructor. roundCrop paints the scaled bitmap through a shader into a bitmap of the same size,
 * reused from Glide's pool when one is available. In top-only mode, a plain rectangle is painted
 * over the lower part, which makes the bottom corners square again.
 */
package com.cy.zhile.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.cy.utils.LogUtil;

import java.security.MessageDigest;

/**
 * 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels: dp times the system display density, e.g. 5 dp at density 3.0 gives
     * 15 px.
     */
    private float radius = 0f;
    /**
     * When true, only the top corners stay round.
     */
    private boolean haveTopRound = false;
    /**
     * Only FIT_CENTER changes the scaling step; every other value, the default included, leads to
     * a center crop.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public GlideRoundTransform(int dp) {
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(int dp, boolean haveTopRound) {
        this.haveTopRound = haveTopRound;
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(int dp, boolean haveTopRound, ImageView.ScaleType scaleType) {
        this.haveTopRound = haveTopRound;
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.scaleType = scaleType;
    }

    /**
     * Runs on Glide's worker thread; the LogUtil call only logs and does not change the bitmap.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        LogUtil.eThread();

        return roundCrop(pool, scaleType == ImageView.ScaleType.FIT_CENTER ?
                TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight) :
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * The output has the same size as the scaled source. The shader uses CLAMP, but the drawn
     * shapes never go beyond the source bounds, so no edge pixels get stretched.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The pool bitmap may hold old pixels; it is only drawn on, so any area the rounded
        // rectangle does not cover keeps whatever the pool bitmap held.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Fills from y = 100 px down to the bottom with a plain rectangle, covering the rounded
        // lower corners. For an image 100 px tall or shorter, the rectangle is empty and all four
        // corners stay round.
        if (haveTopRound) {
            canvas.drawRect(new RectF(0, 100, source.getWidth(), source.getHeight()), paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
