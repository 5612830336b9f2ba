/*
 * Switches the title bar between its top-of-page and scrolled styles. The switch happens only when
 * the scroll position crosses zero, and skin is passed to ViewUtils each time.
 */
package com.cy.zhile.listener;

import android.view.View;

import com.cy.base.BaseActivity;
import com.cy.zhile.util.ViewUtils;
import com.cy.zhile.widget.TitleLayout;

/**
 * 录页面的滚动监听：滚动到顶部时标题栏按皮肤显示透明样式，离开顶部时显示白底样式
 */
public class ChangeTitleLayoutBgListener implements View.OnScrollChangeListener {

    private BaseActivity activity;
    private TitleLayout titleLayout;
    private int skin;

    public ChangeTitleLayoutBgListener(BaseActivity activity, TitleLayout titleLayout, int skin) {
        this.activity = activity;
        this.titleLayout = titleLayout;
        this.skin = skin;
    }

    public void setSkin(int skin) {
        // A new skin is only applied at the next crossing of the top edge; the current style is
        // not redrawn.
        this.skin = skin;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 只在 顶部/非顶部 状态切换时更新标题栏
        if ((scrollY == 0) != (oldScrollY == 0)) {
            // Scrolling from 0 to 40 compares true with false and restyles with false. Scrolling
            // from 40 to 80 compares false with false and makes no call.
            ViewUtils.setTitleLayoutStyle(scrollY == 0, titleLayout, skin, activity);
        }
    }
}
