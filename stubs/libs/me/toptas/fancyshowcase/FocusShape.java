// Stand-in for FancyShowCaseView: a small working replacement with only the members this app calls.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
