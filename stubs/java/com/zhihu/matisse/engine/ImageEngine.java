// Stand-in for the Matisse library (not served by any registry here): how the picker loads
// the thumbnails of its list.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the image at uri into imageView, scaled down to resize x resize pixels. */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
