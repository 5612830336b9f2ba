/*
 * Collects up to ten product names as removable tags in a flow layout and hands them back as one
 * comma-joined string. In onCreate the incoming keys string is split on commas to fill the backing
 * list. Adding a name puts it at the front of the list, and each tag's delete icon removes that
 * tag. The adapter's notifyDataChanged is overridden, so every refresh also switches between the
 * empty layout and the tag list. On commit the list is joined and passed, together with its size,
 * to the listener given through setOnCompleteClickListener, which must be set before commit is
 * tapped.
 */
package com.cy.zhile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.utils.Toasty;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class AddProductDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.flow_list)
    TagFlowLayout flow_list;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Selects the title: true shows the add-upstream string, false the down-upstream string.
     */
    boolean isUp = false;
    private TagAdapter<String> tagAdapter;
    private List<String> list;
    /**
     * A comma-separated list of names: on entry it seeds the list, and on commit it is rebuilt
     * from the list.
     */
    private String keys;

    /**
     * This is the only constructor that sets isUp and keys. With the other two, isUp stays false
     * and keys stays null, so the list starts empty.
     */
    public AddProductDialog(Context context, Boolean isUp, String keys) {
        super(context, R.style.common_dialog_style);
        this.isUp = isUp;
        this.keys = keys;
    }

    public AddProductDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddProductDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private StatusLayoutManager statusLayoutManager;

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_add_updownstream, null);
        setContentView(view);
        // The width is fixed at 310dp converted to pixels, and the height is kept from the
        // window's current attributes.
        getWindow().setLayout(DimenUtils.dip2px(310), getWindow().getAttributes().height);
        ButterKnife.bind(this, view);
        tvTitle.setText(isUp ? getContext().getString(R.string.add_upstream) : getContext().getString(R.string.down_upstream));
        // Wraps the scroll view so the empty layout can be shown in its place. It must be built
        // before ifListNull runs at the end of onCreate.
        statusLayoutManager = new StatusLayoutManager.Builder(scroll)
                .setEmptyLayout(R.layout.flow_list_empty_layout)
                .build();
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        //------------数据源------------------
        list = new ArrayList<>();
        if (!TextUtils.isEmpty(keys)) {
            // For example, "a,b,c" gives [a, b, c]. A trailing comma, as commit produces in
            // "a,b,", still gives [a, b], because split drops trailing empty strings.
            String[] ss = keys.split(",");
            list.addAll(Arrays.asList(ss));
        }
        //------------数据源------------------
        tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final String tag) {
                View view = mInflater.inflate(R.layout.item_flow_tag, flow_list, false);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(tag);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value rather than by position, so the first entry equal to
                        // this tag's text is the one removed.
                        list.remove(tag);
                        tagAdapter.notifyDataChanged();
                    }
                });
                return view;
            }

            @Override
            public void notifyDataChanged() {
                super.notifyDataChanged();
                ifListNull();
            }
        };
        flow_list.setAdapter(tagAdapter);
        // The seeded list has not gone through notifyDataChanged yet, so the empty state has to be
        // set here once.
        ifListNull();
    }

    /**
     * 当添加的数据为0-展示空布局
     */
    private void ifListNull() {
        if (list.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }

    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add:
                String key = etKey.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    Toasty.normalShort(getContext(), "请输入产品名称");
                } else {
                    // The limit is checked before the duplicate check. With ten entries, even a
                    // name already in the list is rejected instead of being moved to the front.
                    if (list.size() == 10) {
                        Toasty.normalShort(getContext(), "最多只能添加十个");
                    } else {
                        boolean isRepeat = false;
                        for (String s : list) {
                            if (s.equals(key)) isRepeat = true;
                        }
                        //如果重复了-删除掉，再添加到第一个
                        if (isRepeat) {
                            list.remove(key);
                        }
                        list.add(0, key);
                        etKey.setText("");
                        tagAdapter.notifyDataChanged();
                    }

                }
                break;
            case R.id.tv_commit:
                // The join leaves a trailing comma: [b, a] becomes "b,a,", and an empty list gives
                // "".
                keys = "";
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hides the soft keyboard before the dialog is dismissed.
                    imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                }
                if (list.size() == 0) keys = "";
                for (String s : list) {
                    keys = keys + s + ",";
                }
                // The listener receives the joined string and the count as a decimal string, for
                // example "b,a," and "2".
                onCompleteClickListener.onCertainButtonClick(keys, list.size() + "");
                dismiss();
                break;
            default:
                break;
        }
    }

    private OnCompleteClickListener onCompleteClickListener;

    public AddProductDialog setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
        return this;
    }

    public interface OnCompleteClickListener {
        void onCertainButtonClick(String rtnMsg, String size);
    }

}
