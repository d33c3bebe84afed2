package listener;

/**
 * Reports the id of the view picked in a selection dialog.
 */
public interface OnItemClickListener {
    /**
     * viewId is a view id to compare with R.id values, not a list position.
     */
    void onItemClick(int viewId);
}
