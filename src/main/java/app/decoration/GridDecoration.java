package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal margin around each grid cell (the full-width footer too), so cells sit 4dp apart.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridDecoration(Context context) {
        // 2dp truncated to pixels. At density 1.5 it is 3px, so neighbouring cells sit 6px apart.
        space = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sides get the margin, so the list edges get half the inner gap.
        outRect.set(space, space, space, space);
    }
}
