package nz.co.garlerex.android.movie.abc.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

/**
 * Base of the app's list adapters. It keeps the full list of items and shows those that pass the
 * filters, with a heading row before each group when the items name one. Beside the list sits a
 * container for the empty, loading and retry messages.
 */
public abstract class VistaAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Inject
    protected BusInterface bus;

    private final Context activityContext;
    private final ViewGroup emptyViewContainer;
    private final List<T> unfilteredData = new ArrayList<>();
    private final List<Object> displayData = new ArrayList<>();
    private List<Predicate> filters = new ArrayList<>();
    @Nullable
    private Callable<T, ListSubHeader> subHeaderProvider;
    @StringRes
    private int emptyText;
    private boolean loading;

    public VistaAdapter(Context activityContext, ViewGroup emptyViewContainer) {
        this.activityContext = activityContext;
        this.emptyViewContainer = emptyViewContainer;
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Loads the adapter's data from wherever its screen keeps it.
     */
    public abstract void populateAdapterFromDataProvider();

    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public int getItemCount() {
        return displayData.size();
    }

    /**
     * The row at a position: an item or a heading.
     */
    public Object getObject(int position) {
        return displayData.get(position);
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) getObject(position);
    }

    /**
     * The number of items shown, headings left out.
     */
    public int getMainContentSize() {
        int size = 0;
        for (Object row : displayData) {
            if (!(row instanceof ListSubHeader)) {
                size++;
            }
        }
        return size;
    }

    /**
     * A heading row, drawn from the section header layout.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView mainText;

        public HeaderViewHolder(View view) {
            super(view);
            mainText = view.findViewById(R.id.list_section_header_title);
        }
    }

    protected RecyclerView.ViewHolder getHeaderView(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section_header, parent, false));
    }

    public void setUnfilteredData(List<T> data) {
        setUnfilteredData(data, null);
    }

    /**
     * Replaces the items; subHeaderProvider names each item's heading, and a heading row goes
     * before each run of items with the same heading.
     */
    public void setUnfilteredData(List<T> data, @Nullable Callable<T, ListSubHeader> subHeaderProvider) {
        this.subHeaderProvider = subHeaderProvider;
        unfilteredData.clear();
        if (data != null) {
            unfilteredData.addAll(data);
        }
        loading = false;
        rebuildDisplayData();
    }

    /**
     * Puts the given items in place of the row at position.
     */
    @SuppressWarnings("unchecked")
    public void replaceUnfilteredData(List<? extends T> items, int position) {
        Object replaced = getObject(position);
        int index = unfilteredData.indexOf(replaced);
        if (index < 0) {
            return;
        }
        unfilteredData.remove(index);
        unfilteredData.addAll(index, items);
        rebuildDisplayData();
    }

    /**
     * Shows only the items that every filter accepts; null or empty shows all.
     */
    public void setFilter(@Nullable List<Predicate> filters) {
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
        rebuildDisplayData();
    }

    @SuppressWarnings("unchecked")
    private void rebuildDisplayData() {
        displayData.clear();
        ListSubHeader lastHeader = null;
        for (T item : unfilteredData) {
            if (!passesFilters(item)) {
                continue;
            }
            if (subHeaderProvider != null) {
                ListSubHeader header = subHeaderProvider.call(item);
                if (header != null && !header.equals(lastHeader)) {
                    displayData.add(header);
                }
                lastHeader = header;
            }
            displayData.add(item);
        }
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @SuppressWarnings("unchecked")
    private boolean passesFilters(T item) {
        for (Predicate filter : filters) {
            if (!filter.apply(item)) {
                return false;
            }
        }
        return true;
    }

    public void notifyDataSetChangedAndShowOrHideEmptyViewContainer() {
        notifyDataSetChanged();
        showEmptyViewIfNecessary();
    }

    /**
     * The text shown when the list is empty once loading has ended.
     */
    public void setEmptyText(@StringRes int emptyText) {
        this.emptyText = emptyText;
        loading = false;
        showEmptyViewIfNecessary();
    }

    /**
     * Shows the empty text while the list has no items, and clears the messages once it has some.
     * Without an empty text, an empty list shows the message that the subclass put in.
     */
    public void showEmptyViewIfNecessary() {
        if (emptyViewContainer == null || loading) {
            return;
        }
        if (getMainContentSize() == 0 && emptyText == 0) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        emptyViewContainer.removeAllViews();
        if (getMainContentSize() == 0 && emptyText != 0) {
            TextView message = (TextView) LayoutInflater.from(activityContext)
                    .inflate(R.layout.list_empty_generic, emptyViewContainer, false);
            message.setText(emptyText);
            emptyViewContainer.addView(message);
            emptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            emptyViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a spinner with the given text in place of the list.
     */
    public void showLoadingView(@StringRes int text) {
        if (emptyViewContainer == null) {
            return;
        }
        loading = true;
        LinearLayout loadingView = messageLayout();
        loadingView.addView(new ProgressBar(activityContext));
        loadingView.addView(messageText(activityContext.getString(text)));
        showInContainer(loadingView);
    }

    /**
     * Says why loading failed and offers to try again.
     */
    public void showRetryMessage(TaskSuccessState state, View.OnClickListener onRetry) {
        if (emptyViewContainer == null) {
            return;
        }
        loading = false;
        int message = state == TaskSuccessState.FailedNetworkError
                ? R.string.list_empty_check_connection
                : R.string.list_empty_problem_contact_cinema;
        LinearLayout retryView = messageLayout();
        retryView.setId(R.id.retry_container);
        retryView.addView(messageText(activityContext.getString(message)));
        Button retryButton = new Button(activityContext);
        retryButton.setId(R.id.retry_button);
        retryButton.setText(R.string.general_retry);
        retryButton.setOnClickListener(onRetry);
        retryView.addView(retryButton);
        showInContainer(retryView);
    }

    public void dismissRetryMessages() {
        if (emptyViewContainer == null) {
            return;
        }
        View retryView = emptyViewContainer.findViewById(R.id.retry_container);
        if (retryView != null) {
            emptyViewContainer.removeView(retryView);
        }
        if (emptyViewContainer.getChildCount() == 0) {
            emptyViewContainer.setVisibility(View.GONE);
        }
    }

    private LinearLayout messageLayout() {
        LinearLayout layout = new LinearLayout(activityContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    private TextView messageText(String text) {
        TextView message = (TextView) LayoutInflater.from(activityContext)
                .inflate(R.layout.list_empty_generic, emptyViewContainer, false);
        message.setText(text);
        return message;
    }

    private void showInContainer(View view) {
        emptyViewContainer.removeAllViews();
        emptyViewContainer.addView(view);
        emptyViewContainer.setVisibility(View.VISIBLE);
    }
}
