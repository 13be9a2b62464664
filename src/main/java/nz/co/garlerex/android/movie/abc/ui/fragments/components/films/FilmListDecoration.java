/*
 * Adds bottom spacing of default_space_x0_5 under each film list item except the last, which gets
 * none.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;

public final class FilmListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With 5 items, position 4 gets 0 and positions 0 to 3 get the spacing. With no adapter
        // the count is taken as 1, so only position 0 loses its spacing.
        if(childAdapterPosition == ((adapter != null) ? adapter.getItemCount() : 1) - 1)
            outRect.bottom = 0;
        else
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.default_space_x0_5);
    }
}
