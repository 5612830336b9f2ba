// Stand-in for the Android-PickerView library (not served by any registry here): a two-column
// picker in a bottom dialog (two android.widget.NumberPicker: first-level items, and the
// second-level items of the chosen first item) with a cancel and a submit button; submit hands
// the chosen indexes to the OnOptionsSelectListener. Items show getPickerViewText() when they
// have one, else toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Unlike the Android-PickerView library, which draws its own wheel views and by default lays the
 * picker over the activity's decor view, this stub always opens a Dialog holding two platform
 * NumberPickers and has no third column.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> items1;
    private List<List<T>> items2;
    private Dialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    /** True while the columns are being filled, when the first column's changes are not user choices. */
    private boolean filling;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    /**
     * @param options1Items first column
     * @param options2Items second column: entry i holds the items shown for first-column item i
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        if (dialog != null) {
            fillColumns(options.option1, options.option2);
        }
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void createDialog() {
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = titleText(options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = titleText(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleText(options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, v);
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout columns = new LinearLayout(options.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = new NumberPicker(options.context) {
            // A value set in code (not only a scroll) also refreshes the second column.
            @Override
            public void setValue(int value) {
                int old = getValue();
                super.setValue(value);
                if (!filling && getValue() != old) {
                    onFirstColumnChanged(getValue());
                }
            }
        };
        picker2 = new NumberPicker(options.context);
        stylePicker(picker1);
        stylePicker(picker2);
        columns.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(columns);

        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> onFirstColumnChanged(newVal));
        fillColumns(options.option1, options.option2);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView titleText(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void onFirstColumnChanged(int option1) {
        fillSecondColumn(option1, options.restoreItem ? 0 : picker2.getValue());
    }

    private void stylePicker(NumberPicker picker) {
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setTextColor(options.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                options.context.getResources().getDisplayMetrics()));
        // In this stub, a fully transparent divider colour hides the divider and any other colour
        // leaves the NumberPicker's own divider, whereas the library paints its divider in the
        // given colour.
        if (Color.alpha(options.dividerColor) == 0) {
            picker.setSelectionDividerHeight(0);
        }
    }

    private void fillColumns(int option1, int option2) {
        filling = true;
        setItems(picker1, items1, option1);
        filling = false;
        fillSecondColumn(picker1.getValue(), option2);
    }

    private void fillSecondColumn(int option1, int option2) {
        List<T> second = items1 == null || items2 == null || option1 >= items2.size() ? null : items2.get(option1);
        setItems(picker2, second, option2);
    }

    private void setItems(NumberPicker picker, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        // The displayed values must never be shorter than the range, so the range is narrowed first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    private int dp(float value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
