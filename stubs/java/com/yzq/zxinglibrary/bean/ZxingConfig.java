// Stand-in for the yzq zxing library (not served by any registry here): the scanner options,
// passed to CaptureActivity in the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    /** Whether the scanner offers to read a code from a picture in the album. */
    private boolean showAlbum = true;

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
