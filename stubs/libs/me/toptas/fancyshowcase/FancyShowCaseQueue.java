// Stand-in for FancyShowCaseView: a small working replacement with only the members this app calls.
package me.toptas.fancyshowcase;

import java.util.LinkedList;

/** Shows its views one after another, each when the previous one is hidden. */
public class FancyShowCaseQueue {
    private final LinkedList<FancyShowCaseView> queue = new LinkedList<>();
    private FancyShowCaseView current;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        current = queue.poll();
        if (current != null) {
            current.onHidden = this::show;
            current.show();
        }
    }

    /** Hides the current view and drops the rest. */
    public void cancel() {
        queue.clear();
        if (current != null) current.hide();
        current = null;
    }

    public FancyShowCaseView getCurrent() {
        return current;
    }
}
