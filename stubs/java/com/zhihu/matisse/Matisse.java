// Stand-in for the Matisse library (not served by any registry here): in place of the device's
// gallery and camera, Matisse.from(activity|fragment).choose(types, ..)...forResult(code) opens
// PickerActivity, a plain screen listing the images in the app's external files dir (plus a
// path field standing in for the camera); the chosen file paths come back through
// obtainPathResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    /**
     * @param mimeTypes          the image types offered
     * @param mediaTypeExclusive whether images of different types may not be mixed in one pick
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /** The absolute paths of the chosen files, in the order they were chosen. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }
}
