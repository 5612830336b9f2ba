/*
 * Lets the Album library load its thumbnails and previews through Glide. A file entry is turned
 * into its path, and the path is loaded with shared request options plus a quick low-resolution
 * thumbnail.
 */
package com.cy.zhile.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册图片加载
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView iv, String url) {
        // thumbnail(0.2f) first shows a copy at 20% of the target size while the full image is
        // still loading.
        Glide.with(iv.getContext())
                .load(url)
                .apply(new RequestOptionsStrategy())
                .thumbnail(0.2f)
                .into(iv);
    }
}
