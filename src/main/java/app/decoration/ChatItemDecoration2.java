package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap below each row of a vertical list, so the background shows as a divider.
 */
public class ChatItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public ChatItemDecoration2(Context context) {
        space = (int) context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
