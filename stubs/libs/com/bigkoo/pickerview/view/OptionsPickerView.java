// Stand-in for Android-PickerView, which no registry serves (see stubs/ in the README).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with up to three linked
 * wheels (choosing in one level refills the levels below it), a cancel button, and a submit
 * button that reports the chosen indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView {

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options2;
    private List<?> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = newButton("取消", builder.cancelColor, padding);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = newButton("确定", builder.submitColor, padding);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        });
        bar.addView(cancel);
        bar.addView(new View(builder.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(builder.context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelRow = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // On API 29 and up, the builder's text colour and size reach the wheels; below that,
            // this stub leaves NumberPicker's default look, whereas Android-PickerView applies
            // these settings to its own drawn wheels on any version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(builder.textColorCenter);
                wheel.setTextSize(builder.contentTextSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel2());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel3());
        root.addView(wheelRow);
        dialog.setContentView(root);
    }

    private TextView newButton(String text, int color, int padding) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    /** Level 2 lists hold one list per level-1 option; level 3 one list per level-2 option of each. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        fill(wheels[0], options1Items);
        fillLevel2();
    }

    private void fillLevel2() {
        fill(wheels[1], options2 == null ? null : item(options2, wheels[0].getValue()));
        fillLevel3();
    }

    private void fillLevel3() {
        fill(wheels[2], options3 == null ? null : item(item(options3, wheels[0].getValue()), wheels[1].getValue()));
    }

    private static List<?> item(List<?> lists, int index) {
        Object item = index < lists.size() ? lists.get(index) : null;
        return item instanceof List ? (List<?>) item : Collections.emptyList();
    }

    /** A null level hides its wheel; an empty one shows a blank wheel. */
    private static void fill(NumberPicker wheel, List<?> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
