package ui;

import android.view.View;

/**
 * The click handler the bindings hand each tagged view's click to.
 */
public interface ClickHandler {
    /**
     * Receives the clicked view itself; use getId() to tell the views apart.
     */
    void onClick(View view);
}
