/*
 * Called by the exit and update dialogs after they close on a press.
 */
package listener;

public interface OnConfirmListener {
    void onConfirm();
}
