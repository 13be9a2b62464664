/*
 * getItemOffsets reserves room above the first row of each section, and onDrawOver paints headings
 * into that room and over the list. Both use header views that getHeader creates, binds, measures
 * and caches by section id. The first visible row that has a section decides the pinned heading,
 * and every later row that opens a section gets its heading drawn just above it. The cache lasts
 * until invalidateHeaders; the Builder registers an adapter observer that calls it on every data
 * change, so headings follow the adapter only when the decoration comes from the Builder.
 */
package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a heading above the first row of each section of a sectioned adapter. The heading of the
 * section at the top stays pinned there, with a shadow below it, until the next heading pushes it
 * out.
 */
public class StickySectionsDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final ISectionedListAdapter adapter;
    @Nullable
    private final Drawable shadowDrawable;
    /**
     * Keyed by section id, so one holder serves every row of a section and is bound only once
     * until the cache is cleared.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    @SuppressWarnings("rawtypes")
    private StickySectionsDecoration(ISectionedListAdapter adapter, @Nullable Drawable shadowDrawable) {
        this.adapter = adapter;
        this.shadowDrawable = shadowDrawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed report NO_POSITION; they, and rows in the middle of a section or with
        // no section, get no extra room.
        if (position == RecyclerView.NO_POSITION || !startsSection(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The gap equals the heading's measured height, and onDrawOver draws the heading at the
        // row's top minus that height, so the heading fills the gap exactly.
        outRect.set(0, getHeader(parent, position).itemView.getMeasuredHeight(), 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }
        // NO_SECTION here means nothing is pinned yet; the first visible row that has a section
        // sets it, whether or not that row opens its section.
        long pinnedSection = ISectionedListAdapter.NO_SECTION;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long sectionId = adapter.getSectionId(position);
            if (sectionId == ISectionedListAdapter.NO_SECTION) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            if (pinnedSection == ISectionedListAdapter.NO_SECTION) {
                pinnedSection = sectionId;
                // Example with a heading 40 high: a first row at top 100 puts the heading at 60; a
                // row scrolled to -30 gives -70, clamped to 0, so the heading stays pinned at the
                // top.
                int top = Math.max(0, child.getTop() - header.getMeasuredHeight());
                int nextTop = nextSectionTop(parent, i + 1, sectionId);
                // Example with a heading 40 high and the pinned heading at 0: if the next
                // section's row is at 60, its heading starts at 20, above the pinned heading's
                // bottom at 40, so the pinned heading moves to 60 - 80 = -20 and ends where the
                // next one begins.
                if (nextTop >= 0 && nextTop - header.getMeasuredHeight() < top + header.getMeasuredHeight()) {
                    top = nextTop - 2 * header.getMeasuredHeight();
                }
                drawHeader(canvas, header, top);
                if (shadowDrawable != null) {
                    // The shadow hangs below whichever top the pinned heading got, so it moves
                    // with it when it is pushed out.
                    int shadowTop = top + header.getMeasuredHeight();
                    shadowDrawable.setBounds(0, shadowTop, parent.getWidth(), shadowTop + shadowDrawable.getIntrinsicHeight());
                    shadowDrawable.draw(canvas);
                }
            } else if (startsSection(position)) {
                // Rows after the pinned one get a heading only when they open a section, drawn in
                // the room that getItemOffsets left above them.
                drawHeader(canvas, header, child.getTop() - header.getMeasuredHeight());
            }
        }
    }

    /**
     * The top of the first later row that starts another section, or -1 when none is on screen.
     */
    private int nextSectionTop(RecyclerView parent, int fromIndex, long sectionId) {
        for (int i = fromIndex; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsSection(position) && adapter.getSectionId(position) != sectionId) {
                return child.getTop();
            }
        }
        return -1;
    }

    private void drawHeader(Canvas canvas, View header, int top) {
        // save and restore keep the translation from shifting anything drawn afterwards on the
        // same canvas.
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }

    private boolean startsSection(int position) {
        long sectionId = adapter.getSectionId(position);
        // Position 0 opens its section whenever it has one; any later row opens one only when the
        // row before it has a different id.
        return sectionId != ISectionedListAdapter.NO_SECTION
                && (position == 0 || adapter.getSectionId(position - 1) != sectionId);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long sectionId = adapter.getSectionId(position);
        RecyclerView.ViewHolder holder = headers.get(sectionId);
        if (holder == null) {
            holder = adapter.onCreateSectionViewHolder(parent);
            // The holder is bound with the position of whichever row first asked for this section,
            // and that binding is reused for the section's other rows.
            adapter.onBindSectionViewHolder(holder, position);
            View view = holder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            // The width is exactly the list's, and the height is left unspecified so the heading
            // takes its natural height; the list's padding is subtracted from both.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                    view.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : view.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                    view.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : view.getLayoutParams().height);
            view.measure(childWidth, childHeight);
            // The view is never attached to the list, so it is laid out at the origin and
            // drawHeader translates the canvas to place it.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(sectionId, holder);
        }
        return holder;
    }

    /**
     * Forgets the drawn headings, for when the adapter's sections change.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    public static class Builder {
        @SuppressWarnings("rawtypes")
        private final ISectionedListAdapter adapter;
        @Nullable
        private Drawable shadowDrawable;

        @SuppressWarnings("rawtypes")
        public Builder(ISectionedListAdapter adapter) {
            this.adapter = adapter;
        }

        public Builder setShadowDrawable(@Nullable Drawable shadowDrawable) {
            this.shadowDrawable = shadowDrawable;
            return this;
        }

        public StickySectionsDecoration build() {
            final StickySectionsDecoration decoration = new StickySectionsDecoration(adapter, shadowDrawable);
            // Only an adapter that is a RecyclerView.Adapter can be observed; with any other
            // adapter the headings stay cached until invalidateHeaders is called directly.
            if (adapter instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter<?>) adapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Any change clears the whole cache, since the positions where sections
                        // start, and the headings' contents, may both have changed.
                        decoration.invalidateHeaders();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        decoration.invalidateHeaders();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        decoration.invalidateHeaders();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        decoration.invalidateHeaders();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        decoration.invalidateHeaders();
                    }
                });
            }
            return decoration;
        }
    }
}
