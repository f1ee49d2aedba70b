// Stand-in for the number picker library: a small working replacement with only the members this app calls.
package com.example.numberpicker.Interface;

import com.example.numberpicker.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(double value, ActionEnum action);
}
