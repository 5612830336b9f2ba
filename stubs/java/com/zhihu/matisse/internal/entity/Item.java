// Stand-in for the Matisse library (not served by any registry here): one image the picker
// offers, as the filters see it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final String mimeType;
    /** File size in bytes. */
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }
}
