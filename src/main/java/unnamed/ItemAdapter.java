/*
 * RecyclerView adapter that shows each ItemEntry in items inside a bare FrameLayout holder.
 * Creating a holder makes an empty frame; binding gives the frame a per-position view id
 * remembered in host.viewIds, adds a view built by the entry with viewFactory, and hooks an
 * attach-state listener; recycling empties the frame again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ItemAdapter extends RecyclerView.Adapter
{
    public final ArrayList items;
    public final AdapterHost host;
    public final ViewFactory viewFactory;
    
    public ItemAdapter(@NonNull final AdapterHost host, @NonNull final ViewFactory viewFactory) {
        this.items = new ArrayList();
        this.host = host;
        this.viewFactory = viewFactory;
    }
    
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public final int getItemViewType(final int n) {
        // View type is the ordinal of the entry's data type, yet onCreateViewHolder ignores it
        // because every holder is the same empty frame.
        return ((ItemEntry)this.items.get(n)).data.getType().ordinal();
    }
    
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int n) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        final ItemEntry itemEntry = (ItemEntry)this.items.get(n);
        // Each position keeps a stable generated view id.
        final LinkedHashMap viewIds = this.host.viewIds;
        final Integer position = n;
        // Ids are keyed by position, not by item: position 3 keeps its id across rebinds even if a
        // different entry lands there.
        Object viewId = viewIds.get(position);
        if (viewId == null) {
            viewId = View.generateViewId();
            viewIds.put(position, viewId);
        }
        itemViewHolder.frame.setId(((Number)viewId).intValue());
        final View view = itemEntry.createView(itemViewHolder.itemView.getContext(), this.viewFactory, null);
        // -1 is MATCH_PARENT for both width and height, so the entry's view fills the frame.
        itemViewHolder.frame.addView(view, -1, -1);
        itemViewHolder.itemView.addOnAttachStateChangeListener(new AttachStateListener(new PostedTaskRunnable(itemViewHolder, 15), 1));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new ItemViewHolder(viewGroup.getContext());
    }
    
    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder viewHolder) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        super.onViewRecycled(itemViewHolder);
        // Binding always adds a child, so without clearing here a reused frame would stack views.
        itemViewHolder.frame.removeAllViews();
    }
    
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_TYPE = 0;
        public final FrameLayout frame;
        
        public ItemViewHolder(@NonNull final Context context) {
            super(new FrameLayout(context));
            this.frame = (FrameLayout)this.itemView;
        }
    }
}
