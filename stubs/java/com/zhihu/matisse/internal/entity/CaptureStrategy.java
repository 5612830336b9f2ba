// Stand-in for the Matisse library (not served by any registry here): where a camera capture
// would be stored (public storage or not, and the FileProvider authority that shares it).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
