package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1dp gap below each row of a vertical list, so the background shows as a divider.
 */
public class RowDividerDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RowDividerDecoration(Context context) {
        // 1dp truncated to pixels: 1px at density 1.5 and 3px at 3.0. Below density 1 it becomes 0
        // and no divider shows.
        space = (int) context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
