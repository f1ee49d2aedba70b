// Stand-in for FancyShowCaseView: a small working replacement with only the members this app calls.
package me.toptas.fancyshowcase.listener;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
