/*
 * Builds a two-state drawable from one image resource: the original bitmap is shown when the view
 * is not selected, and an upside-down copy is shown when it is selected.
 */
package com.cy.zhile.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 图片工具
 */
public class DrawableUtils {

    /**
     * Decodes the resource once and wraps both the original and the flipped bitmap in
     * BitmapDrawables that share the given Resources, so both scale by the same display density.
     */
    public static StateListDrawable createSelectedDrawable(int resId, Resources resources){

        //选中时翻转
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);

        Matrix m = new Matrix();
        m.setScale(1, -1);   //上下翻转
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Copies the whole source area through the flip matrix; passing true asks for filtering
        // while the pixels are transformed.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);   //生成翻转后的位图

        StateListDrawable sld = new StateListDrawable();

        // The two state sets are opposites (not selected and selected), so any state of the view
        // matches exactly one entry and the order of adding them does not change which image is
        // picked.
        sld.addState(new int[]{-android.R.attr.state_selected},
                new BitmapDrawable(resources,bitmap));   //不选中滑块显示的图片
        sld.addState(new int[]{ android.R.attr.state_selected},
                new BitmapDrawable(resources,bitmap1));  //选中滑块显示的图片

        return sld;
    }
}
