/*
 * Holds a list adapter across view lifetimes: setListAdapter stores it and attaches it if a
 * RecyclerView exists, and onCreateView reattaches it when the view is rebuilt. onDestroyView
 * detaches it and drops the view references, so the adapter can outlive the view without holding
 * it. Subclasses supply getItem and setFilters and may change the layout or content description.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;

import com.google.common.base.Predicate;

/**
 * A screen built around one list. The layout given by getListLayout holds the list (recycler_view)
 * and the container for empty, loading and retry messages (list_empty_container).
 */
public abstract class VistaListFragment<T> extends VistaBusFragment {

    private RecyclerView recyclerView;
    private ViewGroup emptyViewContainer;
    private RecyclerView.Adapter<?> listAdapter;

    public abstract T getItem(int position);

    public abstract void setFilters(List<Predicate> filters);

    public int getListLayout() {
        return R.layout.list_base_pulltoreload;
    }

    /**
     * Defaults to the subclass's simple class name, used as the list's accessibility description.
     */
    public String getContentDescription() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getListLayout(), container, false);
        // The layout must contain recycler_view; otherwise findViewById returns null and the next
        // line throws.
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setContentDescription(getContentDescription());
        emptyViewContainer = view.findViewById(R.id.list_empty_container);
        // An adapter set before the view existed is attached now.
        if (listAdapter != null) {
            recyclerView.setAdapter(listAdapter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        emptyViewContainer = null;
        super.onDestroyView();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getEmptyViewContainer() {
        return emptyViewContainer;
    }

    public RecyclerView.Adapter<?> getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(RecyclerView.Adapter<?> adapter) {
        this.listAdapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }
}
