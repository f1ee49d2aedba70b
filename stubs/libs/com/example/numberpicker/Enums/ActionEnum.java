// Stand-in for the number picker library: a small working replacement with only the members this app calls.
package com.example.numberpicker.Enums;

public enum ActionEnum {
    INCREMENT, DECREMENT, MANUAL
}
