/*
 * Builds a vertical comment block from four BaseTextViews: the body text, an action button under
 * it, the author's appended text on a gray background, and a reply count. Two flags drive the body
 * and the button: spread records whether the user expanded the body, and hasAddComment switches
 * the button to "追加". setTextContent sets the text and posts updateAction, which reads the
 * laid-out line count to decide whether the "全文"/"收起" button shows. A tap first updates this
 * internal state and then calls the Click callback, if one is set.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 评论内容：正文（超过4行时折叠，可"全文"/"收起"）、作者的"追加"按钮与追加内容、回复数
 */
public class CustomCommentTxtView extends LinearLayout {

    /**
     * Lines shown while collapsed; updateAction also compares against it to decide that the body
     * overflows.
     */
    private static final int MAX_LINES = 4;

    private BaseTextView tv_content;
    private BaseTextView tv_action;
    private BaseTextView tv_re_content;
    private BaseTextView tv_reply_num;

    /**
     * True once the user expanded the body; setTextContent does not reset it, so the state
     * survives new text.
     */
    private boolean spread;
    private boolean hasAddComment;
    private Click click;

    /**
     * Called when the action button is tapped: "追加" when the add button is on, otherwise the
     * "全文"/"收起" toggle.
     */
    public interface Click {
        void click();
    }

    public CustomCommentTxtView(Context context) {
        this(context, null);
    }

    public CustomCommentTxtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCommentTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        tv_content = new BaseTextView(context);
        tv_content.setTextSizeDp(14);
        tv_content.setTextColorRes(R.color.black_333333);
        tv_content.setLineSpacing(0, 1.2f);
        // Starts collapsed, matching spread being false.
        tv_content.setMaxLines(MAX_LINES);
        addView(tv_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_action = new BaseTextView(context);
        tv_action.setTextSizeDp(13);
        tv_action.setTextColorRes(R.color.blue_0773f4);
        tv_action.setPadding(0, DimenUtils.dip2px(4), 0, DimenUtils.dip2px(4));
        // Hidden until updateAction finds an overflow or the add button is turned on.
        tv_action.setVisibility(GONE);
        tv_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the add button on, the tap changes nothing here and only reaches the
                // callback.
                if (!hasAddComment) {
                    spread = !spread;
                    // Integer.MAX_VALUE lifts the limit; the new layout then gives updateAction
                    // the full line count.
                    tv_content.setMaxLines(spread ? Integer.MAX_VALUE : MAX_LINES);
                    updateAction();
                }
                if (click != null) {
                    click.click();
                }
            }
        });
        addView(tv_action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tv_re_content = new BaseTextView(context);
        tv_re_content.setTextSizeDp(13);
        tv_re_content.setTextColorRes(R.color.gray_42444a);
        tv_re_content.setBackgroundResource(R.color.gray_f4f4f4);
        int padding = DimenUtils.dip2px(8);
        tv_re_content.setPadding(padding, padding, padding, padding);
        tv_re_content.setVisibility(GONE);
        LayoutParams reParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        reParams.topMargin = DimenUtils.dip2px(6);
        addView(tv_re_content, reParams);

        tv_reply_num = new BaseTextView(context);
        tv_reply_num.setTextSizeDp(13);
        tv_reply_num.setTextColorRes(R.color.blue_0773f4);
        tv_reply_num.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.topMargin = DimenUtils.dip2px(6);
        addView(tv_reply_num, numParams);
        // Shows "0条回复" until a count is set.
        setRePlyNum(null);
    }

    /**
     * The collapsed or expanded state stays as it was, so a row bound again after a toggle keeps
     * it.
     */
    public void setTextContent(String content) {
        tv_content.setText(content);
        // The line count is known only once the text is laid out.
        tv_content.post(new Runnable() {
            @Override
            public void run() {
                updateAction();
            }
        });
    }

    public void setRePlyNum(String num) {
        // An empty or null count reads as 0, so "12" gives "12条回复" and null gives "0条回复".
        tv_reply_num.setText((TextUtils.isEmpty(num) ? "0" : num) + "条回复");
    }

    /**
     * 作者追加的内容，为空时隐藏
     */
    public void setRePlyContent(String reContent) {
        if (TextUtils.isEmpty(reContent)) {
            tv_re_content.setVisibility(GONE);
        } else {
            tv_re_content.setText("追加：" + reContent);
            tv_re_content.setVisibility(VISIBLE);
        }
    }

    public void hasReplyButton(boolean has) {
        // GONE removes the count's space along with its top margin.
        tv_reply_num.setVisibility(has ? VISIBLE : GONE);
    }

    /**
     * 是否显示"追加"按钮（只有评论作者本人可追加）
     */
    public void hasAddCommentButton(boolean has) {
        hasAddComment = has;
        if (has) {
            // The owner sees the whole text, since the button no longer toggles it.
            tv_content.setMaxLines(Integer.MAX_VALUE);
        } else {
            tv_content.setMaxLines(spread ? Integer.MAX_VALUE : MAX_LINES);
        }
        // Updates the button right away from the current layout.
        updateAction();
    }

    public void setClick(Click click) {
        this.click = click;
    }

    /**
     * Picks the button's label and visibility: "追加" whenever the add button is on; otherwise the
     * label names the next toggle and the button shows only when the text needs more than four
     * lines.
     */
    private void updateAction() {
        if (hasAddComment) {
            tv_action.setText("追加");
            tv_action.setVisibility(VISIBLE);
            return;
        }
        // Null before the first layout, in which case overflow stays false and the button stays
        // hidden.
        Layout layout = tv_content.getLayout();
        boolean overflow = false;
        if (layout != null && layout.getLineCount() > 0) {
            // The layout usually holds every line even when maxLines cuts the view; if it stops
            // at maxLines instead, its last line ends before the end of the text.
            overflow = layout.getLineCount() > MAX_LINES
                    || layout.getLineEnd(layout.getLineCount() - 1) < tv_content.getText().length();
        }
        // The label is the action a tap performs: "收起" while expanded, "全文" while collapsed.
        tv_action.setText(spread ? "收起" : "全文");
        tv_action.setVisibility(overflow ? VISIBLE : GONE);
    }
}
