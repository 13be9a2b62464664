package nz.co.garlerex.android.movie.abc.adapters.decorators.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into sections with a heading each. Rows with the same section id
 * belong together; -1 means no section.
 */
public interface ISectionedListAdapter<SVH extends RecyclerView.ViewHolder> {

    long NO_SECTION = -1;

    long getSectionId(int position);

    SVH onCreateSectionViewHolder(ViewGroup parent);

    void onBindSectionViewHolder(SVH holder, int position);
}
