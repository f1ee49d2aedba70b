// Stand-in for the number picker library: a small working replacement with only the members this app calls.
package com.example.numberpicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.numberpicker.Enums.ActionEnum;
import com.example.numberpicker.Interface.ValueChangedListener;

/** A "-" button, an editable amount and a "+" button; the amount moves in steps of unit between min and max. */
public class NumberPicker extends LinearLayout {
    private static final double EPS = 1e-6;

    private final EditText display;
    private double min = 0;
    private double max = Double.MAX_VALUE;
    private double unit = 1;
    private double value = 0;
    private ValueChangedListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        display = new EditText(context);
        display.setGravity(Gravity.CENTER);
        display.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        display.setImeOptions(EditorInfo.IME_ACTION_DONE);
        display.setMinEms(2);
        display.setOnFocusChangeListener((v, hasFocus) -> {
            Double typed = typedValue();
            if (!hasFocus && typed != null && typed != value && isValueValid()) {
                value = typed;
                if (listener != null) listener.valueChanged(value, ActionEnum.MANUAL);
            }
        });
        addView(button("-", -1, ActionEnum.DECREMENT));
        addView(display, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(button("+", 1, ActionEnum.INCREMENT));
        show();
    }

    private Button button(String text, int direction, ActionEnum action) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setOnClickListener(v -> {
            double current = typedValue() != null ? typedValue() : value;
            double next = Math.max(min, Math.min(max, Math.round((current + direction * unit) * 1e6) / 1e6));
            if (next == current) return;
            setValue(next);
            if (listener != null) listener.valueChanged(value, action);
        });
        return b;
    }

    private Double typedValue() {
        try {
            return Double.parseDouble(display.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void show() {
        display.setText(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
    }

    public void setMin(double min) {
        this.min = min;
        if (value < min) setValue(min);
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        this.value = value;
        show();
    }

    /** The amount shown, as typed if it is a number. */
    public double getValue() {
        Double typed = typedValue();
        return typed != null ? typed : value;
    }

    /** True when the amount shown is a number between min and max, a whole number of units above min. */
    public boolean isValueValid() {
        Double v = typedValue();
        if (v == null || v < min - EPS || v > max + EPS) return false;
        double steps = unit > 0 ? (v - min) / unit : 0;
        return Math.abs(steps - Math.rint(steps)) < EPS;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        display.setOnEditorActionListener(listener);
    }
}
