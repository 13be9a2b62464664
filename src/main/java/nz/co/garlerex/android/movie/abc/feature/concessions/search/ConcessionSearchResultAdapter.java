/*
 * Shows concession search results in a RecyclerView, with sub-header rows placed among the result
 * rows. The adapter listens to the view model's observable searchResultRows, and any change to
 * that list calls setData. setData rebuilds the tab-title-to-header map, shows an empty message
 * when there are no rows, passes the rows to setUnfilteredData with the adapter itself as the
 * Callable that maps a result to its header, and then calls notifyDataSetChanged. When binding,
 * the adapter asks the injected search service to build either a header model or a result model
 * for each row.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.VistaAdapter;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemWithQuantity;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;

public class ConcessionSearchResultAdapter extends VistaAdapter<ConcessionSearchResult, RecyclerView.ViewHolder> implements Callable<ConcessionSearchResult, ListSubHeader>{

    /**
     * Builds the header and row models in onBindViewHolder. It is filled by field injection, not
     * by the constructor.
     */
    @Inject
    private ConcessionSearchService concessionSearchService;

    private final ConcessionsSearchViewModel viewModel;

    /**
     * Replaced on every setData call and null until the first one, so call only resolves headers
     * after the list has changed at least once.
     */
    private ConcessionSearchSubHeaders concessionSearchSubHeaders;

    private final ConcessionSearchResultClickListener clickListener;

    /**
     * The same container handed to the superclass; showEmptyMessage replaces its children.
     */
    private ViewGroup mEmptyViewContainer;

    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LISTHEADER_HEADER_VIEW = 2;

    public ConcessionSearchResultAdapter(Context context, ViewGroup emptyViewContainer,
            ConcessionsSearchViewModel viewModel, ConcessionSearchResultClickListener clickListener) {
        super(context, emptyViewContainer);
        mEmptyViewContainer = emptyViewContainer;
        this.viewModel = viewModel;
        this.clickListener = clickListener;
        // Registers the list callback; the adapter gets no rows from this constructor itself.
        bindViewModel();
    }

    /**
     * Left empty because rows arrive through the view model's list callback, not through a data
     * provider.
     */
    @Override
    public void populateAdapterFromDataProvider() {

    }

    /**
     * Static entry point used by each callback to reach the private setData of the given adapter.
     */
    public static void refreshData(ConcessionSearchResultAdapter adapter) {
        adapter.setData();
    }

    private void bindViewModel() {
        // Each callback kind ignores its position and count arguments and rebuilds the whole list.
        // For example, inserting 2 rows at index 5 triggers the same full refresh as a complete
        // replacement.
        viewModel.searchResultRows.addOnListChangedCallback(
                new ObservableList.OnListChangedCallback<ObservableList<ConcessionSearchResult>>() {

                    @Override
                    public void onChanged(ObservableList<ConcessionSearchResult> concessionItemWithQuantities) {
                        refreshData(ConcessionSearchResultAdapter.this);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList<ConcessionSearchResult> concessionItemWithQuantities,
                                                   int i, int i1) {
                        refreshData(ConcessionSearchResultAdapter.this);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList<ConcessionSearchResult> concessionItemWithQuantities,
                                                    int i, int i1) {
                        refreshData(ConcessionSearchResultAdapter.this);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList<ConcessionSearchResult> concessionItemWithQuantities,
                                                 int i, int i1, int i2) {
                        refreshData(ConcessionSearchResultAdapter.this);
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList<ConcessionSearchResult> concessionItemWithQuantities,
                                                   int i, int i1) {
                        refreshData(ConcessionSearchResultAdapter.this);
                    }
                });
    }

    private void setData() {
        // The header map must be rebuilt before setUnfilteredData, because that call receives this
        // adapter as the Callable and call reads the map.
        concessionSearchSubHeaders = new ConcessionSearchSubHeaders();
        for (ConcessionSearchResult concessionSearchResult : viewModel.searchResultRows) {
            concessionSearchSubHeaders.add(concessionSearchResult);
        }

        // Only the empty case touches the empty-view container here.
        if(viewModel.searchResultRows.isEmpty()) {
            showEmptyMessage();
        }

        setUnfilteredData(viewModel.searchResultRows, this);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions count both header rows and result rows, so getObject can return either a
        // ListSubHeader or a ConcessionSearchResult.
        Object item = getObject(position);
        if (item instanceof ListSubHeader) {
            return VIEW_TYPE_LISTHEADER_HEADER_VIEW;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
                // This cast is valid because the view type was derived from the same object at
                // this position.
                ListSubHeader header = (ListSubHeader) getObject(position);
                ConcessionSearchResultHeaderModel headerModel = concessionSearchService.buildConcessionSearchResultHeaderModel(header.getHeaderText());
                ConcessionSearchResultHeaderView headerView = (ConcessionSearchResultHeaderView)viewHolder.itemView;
                headerView.populateModel(headerModel);
                break;
            case VIEW_TYPE_NORMAL:
                ConcessionSearchResult concessionSearchResult = (ConcessionSearchResult) getObject(position);
                ConcessionItemWithQuantity concessionItemWithQuantity = concessionSearchResult.getConcessionItemWithQuantity();
                ConcessionSearchResultModel model = concessionSearchService.buildConcessionSearchResultModel(concessionItemWithQuantity);
                ConcessionSearchResultView view = (ConcessionSearchResultView)viewHolder.itemView;
                view.populateModel(model, clickListener);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Row views are built in code with full-width, wrap-content params, so no layout
            // inflation is needed for rows.
            case VIEW_TYPE_NORMAL:
                view = new ConcessionSearchResultView(parent.getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ConcessionSearchResultAdapter.ConcessionSearchResultViewHolder(view);
            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
                view = new ConcessionSearchResultHeaderView(parent.getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ConcessionSearchResultAdapter.HeaderViewHolder(view);
            default:
                break;
        }
        // Reached only for a view type other than the two constants.
        throw new IllegalStateException("ViewType is not supported");
    }

    public class ConcessionSearchResultViewHolder extends RecyclerView.ViewHolder {
        public ConcessionSearchResultViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void showEmptyMessage() {
        LayoutInflater inflater = (LayoutInflater) getActivityContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so that the view can be added explicitly below, at index 0, with
        // wrap-content params.
        View resultsInfo = inflater.inflate(R.layout.list_empty_generic, mEmptyViewContainer, false);

        // Clearing the container first means repeated empty results show one message, not a stack
        // of them.
        mEmptyViewContainer.removeAllViews();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mEmptyViewContainer.addView(resultsInfo, 0, layoutParams);
        // This cast requires the root of list_empty_generic to be a TextView.
        TextView messageView = (TextView) resultsInfo;
        messageView.setText(R.string.list_concession_empty_try_another_selection);
    }

    @Override
    public ListSubHeader call(ConcessionSearchResult input)
    {
        return concessionSearchSubHeaders.getSubHeader(input);
    }

    /**
     * Holds one header per distinct tab title. Each header is created with the title and 0 as its
     * arguments.
     */
    public class ConcessionSearchSubHeaders {
        Map<String, ListSubHeader> subHeaderDict = new HashMap<>();

        public void add(ConcessionSearchResult concessionSearchResult) {
            String title = concessionSearchResult.getTabTitle();
            // When a title repeats, the first header is kept, so every result with that title
            // shares one instance. For example, the titles Snacks, Drinks, Snacks produce two
            // headers.
            if (!subHeaderDict.containsKey(title)) {
                subHeaderDict.put(title, new ListSubHeader(title, 0));
            }
        }

        public ListSubHeader getSubHeader(ConcessionSearchResult concessionSearchResult) {
            // A title that is missing yields null, not an exception.
            if (subHeaderDict.containsKey(concessionSearchResult.getTabTitle())) {
                return subHeaderDict.get(concessionSearchResult.getTabTitle());
            }
            return null;
        }
    }
}
