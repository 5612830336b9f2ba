// Stand-in for the UpdateAppUtils library (not served by any registry here): the look of the
// update dialog.
package model;

public class UiConfig {

    /** Name of the dialog style; this stand-in has a single style (a system AlertDialog). */
    private String uiType;
    /** Icon shown in the dialog's title, 0 for none. */
    private int updateLogoImgRes;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setUpdateLogoImgRes(int updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public int getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }
}
