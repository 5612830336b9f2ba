/*
 * Draws a text itself around the child views of a RelativeLayout, so the text flows beside and
 * under images placed as children. After the children are laid out, layoutText breaks the text
 * into runs, one per free gap on each line band, using freeSegments to find the gaps not covered
 * by visible children. The resulting height is stored in textHeight and used by the next
 * onMeasure; when it changes, onLayout posts one more layout request. onDraw then draws each
 * stored run with the shared paint.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.cy.zhile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 图文混排：文字绕开子控件（如图片）排列在其左右两侧和下方
 */
public class MixtureTextView extends RelativeLayout {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null; setText turns null into an empty string.
     */
    private String text = "";
    private float spacingMult = 1f;
    /** 文字排版所需的高度，包含上下内边距 */
    private int textHeight;
    /** Each line: start, end, x and baseline of one run of text. */
    private final List<float[]> lines = new ArrayList<>();

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixtureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips its own onDraw by default; this turns it back on so the text is drawn.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#333333"));
        // Default size 14sp.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MixtureTextView);
            paint.setColor(a.getColor(R.styleable.MixtureTextView_mixtv_textColor, paint.getColor()));
            a.recycle();
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(int unit, int size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * 行间距倍数
     */
    public void setSpacingmult(float spacingMult) {
        this.spacingMult = spacingMult;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The text height from the last layout pass is added here; when it changes, onLayout asks
        // for one more pass.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && textHeight > getMeasuredHeight()) {
            // Example: with wrap_content, children 100px tall and textHeight 240, the view becomes
            // 240px, or the AT_MOST limit if that is smaller.
            int height = textHeight;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Children are placed now, so the free space on each line is known.
        int oldHeight = textHeight;
        layoutText(r - l);
        if (textHeight != oldHeight) {
            // Posted so the new pass starts after this one; the cycle stops once a pass gives the
            // same height.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void layoutText(int width) {
        lines.clear();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        // Line spacing multiplies the font height, e.g. 20px with 1.5 gives 30px per line.
        float lineHeight = fontHeight * spacingMult;
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        float top = getPaddingTop();
        int index = 0;
        int length = text.length();
        // A line with no room at all beside the children is skipped; the guard stops a loop on a
        // zero width.
        int emptyLines = 0;
        while (index < length && right > left && emptyLines < 1000) {
            boolean placed = false;
            // A band one font height tall at the current top; each free gap in it takes the next
            // part of the text, left to right.
            for (int[] segment : freeSegments(left, right, top, top + fontHeight)) {
                if (index >= length) break;
                int newline = text.indexOf('\n', index);
                int lineEnd = newline < 0 ? length : newline;
                // breakText counts the characters that fit in the gap width, stopping at the line
                // break.
                int count = paint.breakText(text, index, lineEnd, true, segment[1] - segment[0], null);
                // A gap too narrow for even one character is skipped; an empty line between two
                // line breaks still adds an empty run.
                if (count <= 0 && lineEnd > index) continue;
                // The baseline is top minus ascent, since ascent is negative.
                lines.add(new float[]{index, index + count, segment[0], top - fm.ascent});
                index += count;
                placed = true;
                if (index == lineEnd && newline >= 0) {
                    // The line break ends this line.
                    index++;
                    break;
                }
            }
            emptyLines = placed ? 0 : emptyLines + 1;
            top += lineHeight;
        }
        // After the loop top is one line past the last, so one line height is taken back and one
        // font height added. Example: top padding 0, font 20px, spacing 1.5, two lines: top ends
        // at 60 and the height is 60 - 30 + 20 = 50 plus bottom padding.
        textHeight = (int) Math.ceil(top - lineHeight + fontHeight) + getPaddingBottom();
        // Empty text needs no height, so the children alone size the view.
        if (length == 0) {
            textHeight = 0;
        }
    }

    /**
     * The horizontal ranges between left and right that no visible child covers in the band from
     * top to bottom, left to right.
     */
    private List<int[]> freeSegments(int left, int right, float top, float bottom) {
        List<int[]> segments = new ArrayList<>();
        segments.add(new int[]{left, right});
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children that overlap the band vertically cut it.
            if (child.getVisibility() == GONE || child.getBottom() <= top || child.getTop() >= bottom) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Margins widen the child's range, so text keeps that distance from it.
            int cl = child.getLeft() - lp.leftMargin;
            int cr = child.getRight() + lp.rightMargin;
            List<int[]> next = new ArrayList<>();
            for (int[] s : segments) {
                if (cr <= s[0] || cl >= s[1]) {
                    next.add(s);
                    continue;
                }
                // Example: a gap 0..300 and a child from 100 to 180 leave 0..100 and 180..300.
                if (cl > s[0]) next.add(new int[]{s[0], cl});
                if (cr < s[1]) next.add(new int[]{cr, s[1]});
            }
            segments = next;
        }
        // Ranges narrower than one character cannot hold text.
        float minWidth = paint.getTextSize();
        List<int[]> usable = new ArrayList<>();
        for (int[] s : segments) {
            if (s[1] - s[0] >= minWidth) usable.add(s);
        }
        // Splitting can leave gaps out of order, so sorting by start keeps the runs on a line in
        // reading order.
        Collections.sort(usable, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[0] - b[0];
            }
        });
        return usable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] line : lines) {
            // The stored floats are character indexes, cast back to int to pick the substring.
            canvas.drawText(text, (int) line[0], (int) line[1], line[2], line[3], paint);
        }
    }
}
