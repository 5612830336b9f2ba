/*
 * Static helpers that start Glide image loads into an ImageView, each setting up a different mix
 * of placeholder, error image, cache policy and transformations. Each call builds RequestOptions,
 * picks a request manager from the given Activity, Fragment, Context or the view's own context
 * (which sets whose lifecycle the load follows), and then loads into the view. Two listeners
 * change the view's scale type once the load ends: one switches to a given type on success, and
 * the other switches to FIT_CENTER on failure and can choose FIT_XY when the image's aspect ratio
 * is close to an expected one. The two cache-clearing helpers work on the Glide instance of the
 * App context.
 */
package com.cy.zhile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cy.base.BaseFragment;
import com.cy.zhile.App;
import com.cy.zhile.R;

public class GlideUtils {

    public static void loadImage(Activity activity, Uri uri, ImageView iv) {

        Glide.with(activity)
                .load(uri)
                .into(iv);
    }

    public static void loadImage(Context context, String url, ImageView iv) {

        Glide.with(context)
                .load(url)
                .into(iv);
    }

    /**
     * Uses the view's context, so the load follows the lifecycle of whatever hosts the view.
     */
    public static void loadImage(String url, ImageView iv) {


        Glide.with(iv.getContext())
                .load(url)
                .into(iv);
    }

    /**
     * Center crop runs first and the round transform then center-crops the already cropped bitmap
     * once more before rounding. The radius is in dp.
     */
    public static void loadImageWithCorners(String url, ImageView iv, int radius) {

        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new GlideRoundTransform(radius))
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder);

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadImage(String url, ImageView iv, int errRes) {

        RequestOptions options = new RequestOptions()
                .placeholder(errRes)//加载成功之前占位图
                .error(errRes);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadImage(Fragment fragment, String url, ImageView iv) {

        Glide.with(fragment)
                .load(url)
                .into(iv);
    }

    public static void loadImage(Activity activity, String url, ImageView iv) {

        Glide.with(activity)
                .load(url)
                .into(iv);
    }

    public static void loadImagePlaceholder(Context context, String url, ImageView iv, int errRes) {

        RequestOptions options = new RequestOptions()
                .placeholder(errRes)//加载成功之前占位图
                .error(errRes);//加载错误之后的错误图

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * The error scale type is set before the load starts, so the placeholder and the error image
     * are shown with it. The listener switches to successType only when a resource arrives.
     */
    public static void loadImagePlaceholder(String url, ImageView iv, ImageView.ScaleType successType, ImageView.ScaleType errorType) {

        iv.setScaleType(errorType);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .listener(new ScaleTypeLoadListener(successType, iv))
                .into(iv);
    }

    /**
     * On failure the listener sets FIT_CENTER so the placeholder drawable is not cropped; on
     * success the scale type is left as it was.
     */
    public static void loadImagePlaceholderErrorCenter(String url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .listener(new GlideLoadErrorCenterListener(iv))
                .into(iv);
    }

    /**
     * The listener gets the same ratio as the transform; on success it picks FIT_XY or FIT_CENTER
     * depending on how close the image's width-to-height ratio is to that value.
     */
    public static void loadImageWithRatio(String url, ImageView iv, int errRes, float ratio) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .transform(new CompanyLogoTransform(errRes, ratio))
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .listener(new GlideLoadErrorCenterListener(iv, ratio))
                .into(iv);
    }

    public static void loadImagePlaceholder(String url, ImageView iv, int radius) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .transform(new GlideRoundTransform(radius, false))
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadImagePlaceholderErrorCenter(String url, ImageView iv, int radius) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .transform(new GlideRoundTransform(radius, false))
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .listener(new GlideLoadErrorCenterListener(iv))
                .into(iv);
    }

    public static void loadImagePlaceholder(Context context, String url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadImagePlaceholder(Context context, int resId, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .error(R.mipmap.ic_placeholder);//加载错误之后的错误图

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(iv);
    }

    /**
     * Crops the loaded image to a circle. Only an error drawable is set, so nothing custom is
     * shown while loading.
     */
    public static void loadImage(Activity activity, String url, ImageView iv, int error) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(error);

        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void loadImage(Activity activity, String url, ImageView iv, int error, int center) {
        RequestOptions options = new RequestOptions()
                .error(error)
                .placeholder(center);

        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Skips both memory and disk cache, so every call fetches the url again. obj must be an
     * Activity or a BaseFragment; any other type fails the cast.
     */
    public static void loadImageNoCache(Object obj, String url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        RequestManager requestManager;
        if (obj instanceof Activity) requestManager = Glide.with((Activity) obj);
        else requestManager = Glide.with((BaseFragment) obj);

        requestManager.load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 详情加载顶部圆角
     */
    public static void loadCircleDetailCornerTransform(Context context, String url, ImageView iv) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundTransform(5, true));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 圆角图片
     */
    public static void loadRoundImg(Context context, String url, ImageView iv, int radius) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_placeholder)//加载成功之前占位图
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundTransform(radius, false));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Glide requires this to be called on the main thread.
     */
    public static void clearMemoryCache() {

        Glide.get(App.getApp()).clearMemory();
    }

    /**
     * Glide requires this to be called off the main thread; it deletes files on disk.
     */
    public static void clearDiskCache() {

        Glide.get(App.getApp()).clearDiskCache();
    }

    /**
     * Stores the target scale type and applies it to the view when the load succeeds. Both
     * callbacks return false, so Glide still sets the drawable or the error image on the target
     * itself.
     */
    private static class ScaleTypeLoadListener implements RequestListener<Drawable> {

        private ImageView.ScaleType successSt;
        private ImageView iv;

        public ScaleTypeLoadListener(ImageView.ScaleType successSt, ImageView iv) {
            this.successSt = successSt;
            this.iv = iv;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            iv.setScaleType(successSt);

            return false;
        }
    }

    /**
     * A ratio of -1 (the default) means no ratio check, and on success the scale type is left
     * alone.
     */
    public static class GlideLoadErrorCenterListener implements RequestListener<Drawable> {

        private ImageView iv;
        private float ratio = -1;

        public GlideLoadErrorCenterListener(ImageView iv) {
            this.iv = iv;
        }

        public GlideLoadErrorCenterListener(ImageView iv, float ratio) {

            this.iv = iv;
            this.ratio = ratio;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            // The check runs only for bitmap results and only when a ratio was given. Other
            // drawable types keep the scale type they already had.
            if (ratio != -1 && resource instanceof BitmapDrawable) {

                int height = resource.getIntrinsicHeight();

                // A zero intrinsic height would make the division meaningless, so it falls back to
                // FIT_CENTER.
                if (height == 0) iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                else {
                    float ratioNew = resource.getIntrinsicWidth() / (float) height;

                    // Accepts ratios strictly within ±20% of the expected one. For ratio 2.0 the
                    // band is (1.6, 2.4): a 400x200 image (2.0) gets FIT_XY, and a 300x200 image
                    // (1.5) gets FIT_CENTER.
                    if (ratioNew < ratio * 1.2f && ratioNew > ratio * 0.8f) {
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            }

            return false;
        }
    }
}
