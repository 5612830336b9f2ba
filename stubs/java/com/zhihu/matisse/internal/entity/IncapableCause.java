// Stand-in for the Matisse library (not served by any registry here): why an image cannot be
// chosen; the picker shows the message and keeps the screen open.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    /** How the message is shown; this stand-in always shows a toast. */
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
