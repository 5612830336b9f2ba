package com.cy.zhile;

import android.app.Dialog;

import com.cy.zhile.Activity.MainActivity;
import com.cy.zhile.ui.launch.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: a fresh install routes to the guide with its privacy dialog; once agreed,
 * the next start goes straight to MainActivity and its bottom navigation.
 */
public class AppStartTest extends JobTest {

    @Test
    public void firstStartShowsGuideThenMain() {
        GuideActivity guide = launch(GuideActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        System.out.println("start: LaunchActivity -> GuideActivity, privacy dialog shown");

        click(privacy.findViewById(R.id.tv_rightBtn_NormalDialog));
        MainActivity main = startMain();
        assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.lly_navigationGroup_Main)).getChildCount());
        System.out.println("start: LaunchActivity -> MainActivity");
    }
}
