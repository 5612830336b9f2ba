// Stand-in for the StatusLayoutManager library (not served by any registry here): swaps the
// wrapped content view, in its parent at the same index and with the same layout params, for a
// loading, empty or error layout (a layout id, a View, or a default one built in code) and back.
// Inside a SmartRefreshLayout the swap goes through its setRefreshContent.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.zhile.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StatusLayoutManager {

    private final View contentLayout;
    private final Builder builder;
    /** The view that stands in the parent right now: the content or one of the status layouts. */
    private View currentLayout;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.contentLayout = builder.contentLayout;
        this.currentLayout = builder.contentLayout;
    }

    public void showLoadingLayout() {
        replaceWith(getLoadingLayout());
    }

    public void showEmptyLayout() {
        replaceWith(getEmptyLayout());
    }

    public void showErrorLayout() {
        replaceWith(getErrorLayout());
    }

    public void showSuccessLayout() {
        replaceWith(contentLayout);
    }

    /**
     * The empty layout, created on first use, so callers can change it before it is shown.
     */
    public View getEmptyLayout() {
        if (emptyLayout == null) {
            if (builder.emptyLayout != null) {
                emptyLayout = builder.emptyLayout;
            } else if (builder.emptyLayoutId != 0) {
                emptyLayout = inflate(builder.emptyLayoutId);
            } else {
                emptyLayout = createDefaultEmptyLayout();
            }
            bindClickView(emptyLayout, builder.emptyClickViewId, false);
        }
        return emptyLayout;
    }

    private View getLoadingLayout() {
        if (loadingLayout == null) {
            if (builder.loadingLayout != null) {
                loadingLayout = builder.loadingLayout;
            } else if (builder.loadingLayoutId != 0) {
                loadingLayout = inflate(builder.loadingLayoutId);
            } else {
                loadingLayout = createDefaultLoadingLayout();
            }
        }
        return loadingLayout;
    }

    private View getErrorLayout() {
        if (errorLayout == null) {
            if (builder.errorLayout != null) {
                errorLayout = builder.errorLayout;
            } else if (builder.errorLayoutId != 0) {
                errorLayout = inflate(builder.errorLayoutId);
            } else {
                errorLayout = createDefaultErrorLayout();
            }
            bindClickView(errorLayout, builder.errorClickViewId, true);
        }
        return errorLayout;
    }

    private void replaceWith(View target) {
        if (target == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            throw new IllegalStateException("The wrapped view has no parent to swap layouts in");
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if (target.getParent() != null) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        if (parent instanceof RefreshLayout) {
            // A refresh layout measures and lays out only the content view it knows of, so the
            // swap goes through it.
            ((RefreshLayout) parent).setRefreshContent(target, params.width, params.height);
        } else {
            int index = parent.indexOfChild(currentLayout);
            parent.removeViewAt(index);
            parent.addView(target, index, params);
        }
        currentLayout = target;
    }

    private Context getContext() {
        return contentLayout.getContext();
    }

    private View inflate(int layoutId) {
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
    }

    /** Wires the click view with the given id, if one was set, to the status listener. */
    private void bindClickView(View layout, int clickViewId, final boolean isError) {
        if (clickViewId == 0 || builder.listener == null) {
            return;
        }
        View clickView = layout.findViewById(clickViewId);
        if (clickView != null) {
            clickView.setOnClickListener(v -> {
                if (isError) {
                    builder.listener.onErrorChildClick(v);
                } else {
                    builder.listener.onEmptyChildClick(v);
                }
            });
        }
    }

    private LinearLayout createDefaultContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (builder.defaultLayoutsBackgroundColor != 0) {
            layout.setBackgroundColor(builder.defaultLayoutsBackgroundColor);
        }
        return layout;
    }

    private TextView createText(String text, float sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private TextView createClickView(String text) {
        TextView clickView = createText(text, 14, Color.parseColor("#0773F4"));
        int padding = dp(10);
        clickView.setPadding(padding, padding, padding, padding);
        return clickView;
    }

    /**
     * This stub builds its default loading, empty and error layouts in code, whereas the library
     * inflates them from layout resources it ships. Of the views built here, only the empty
     * layout's image and text carry ids.
     */
    private View createDefaultLoadingLayout() {
        FrameLayout layout = new FrameLayout(getContext());
        if (builder.defaultLayoutsBackgroundColor != 0) {
            layout.setBackgroundColor(builder.defaultLayoutsBackgroundColor);
        }
        layout.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private View createDefaultEmptyLayout() {
        LinearLayout layout = createDefaultContainer();
        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.iv_status_empty_img);
        if (builder.defaultEmptyImgId != 0) {
            imageView.setImageResource(builder.defaultEmptyImgId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        layout.addView(imageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = createText(builder.defaultEmptyText, 15, Color.parseColor("#999999"));
        content.setId(R.id.tv_status_empty_content);
        layout.addView(content);
        TextView clickView = createClickView(builder.defaultEmptyClickViewText);
        clickView.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onEmptyChildClick(v);
            }
        });
        layout.addView(clickView);
        return layout;
    }

    private View createDefaultErrorLayout() {
        LinearLayout layout = createDefaultContainer();
        layout.addView(createText(builder.defaultErrorText, 15, Color.parseColor("#999999")));
        TextView clickView = createClickView(builder.defaultErrorClickViewText);
        clickView.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onErrorChildClick(v);
            }
        });
        layout.addView(clickView);
        return layout;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {

        private final View contentLayout;
        private int loadingLayoutId;
        private View loadingLayout;
        private int emptyLayoutId;
        private View emptyLayout;
        private int errorLayoutId;
        private View errorLayout;
        private int emptyClickViewId;
        private int errorClickViewId;
        private OnStatusChildClickListener listener;
        private String defaultEmptyText = "暂无数据";
        private int defaultEmptyImgId;
        private String defaultEmptyClickViewText = "点击重试";
        private String defaultErrorText = "加载失败";
        private String defaultErrorClickViewText = "点击重试";
        private int defaultLayoutsBackgroundColor;

        /**
         * @param contentLayout the view that is swapped out; it must have a parent when a status
         *                      layout is shown
         */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        public Builder setLoadingLayout(View loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public Builder setEmptyLayout(View emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
            return this;
        }

        public Builder setErrorLayout(View errorLayout) {
            this.errorLayout = errorLayout;
            return this;
        }

        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Text of the default empty layout. */
        public Builder setDefaultEmptyText(String defaultEmptyText) {
            this.defaultEmptyText = defaultEmptyText;
            return this;
        }

        /** Image of the default empty layout; without one the image view is hidden. */
        public Builder setDefaultEmptyImg(int defaultEmptyImgId) {
            this.defaultEmptyImgId = defaultEmptyImgId;
            return this;
        }

        /** Text of the default empty layout's click view. */
        public Builder setDefaultEmptyClickViewText(String defaultEmptyClickViewText) {
            this.defaultEmptyClickViewText = defaultEmptyClickViewText;
            return this;
        }

        /** Background of the layouts built by default (loading, empty and error). */
        public Builder setDefaultLayoutsBackgroundColor(int defaultLayoutsBackgroundColor) {
            this.defaultLayoutsBackgroundColor = defaultLayoutsBackgroundColor;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
