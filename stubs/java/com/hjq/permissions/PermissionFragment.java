// Stand-in for the XXPermissions library (not served by any registry here): a fragment with no
// view that asks the framework for the missing permissions and hands the answer back.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;

    private List<String> requested;
    private List<String> missing;
    private OnPermission callback;

    static void request(FragmentActivity activity, List<String> requested, List<String> missing,
                        OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = requested;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system after the request it belonged to is gone.
            remove();
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            int index = indexOf(permissions, permission);
            boolean ok = index >= 0 ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                    : XXPermissions.isGranted(requireContext(), permission);
            (ok ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
            callback.noPermission(denied, never);
        }
        callback = null;
        remove();
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private static int indexOf(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
