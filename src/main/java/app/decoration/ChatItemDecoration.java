/*
 * Adds an 8dp gap below each chat row, converted to pixels once from the screen density.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap below each message row of a chat room.
 */
public class ChatItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ChatItemDecoration(Context context) {
        // The cast truncates: at density 1.33, 8 × 1.33 = 10.64, which gives 10 px.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
