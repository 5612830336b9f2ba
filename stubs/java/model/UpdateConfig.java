// Stand-in for the UpdateAppUtils library (not served by any registry here): how the update is
// offered.
package model;

public class UpdateConfig {

    /** A forced update cannot be dismissed: the dialog has no cancel button and ignores back. */
    private boolean force;
    /** Icon of the download notification; the system downloads here, so no notification is shown. */
    private int notifyImgRes;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
