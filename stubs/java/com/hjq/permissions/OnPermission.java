// Stand-in for the XXPermissions library (not served by any registry here): the result of a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * @param granted the requested permissions that are granted
     * @param all     whether every requested permission is granted
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * @param denied the requested permissions that were refused
     * @param never  whether one of them was refused for good ("don't ask again"), so only the
     *               app's settings page can grant it
     */
    void noPermission(List<String> denied, boolean never);
}
