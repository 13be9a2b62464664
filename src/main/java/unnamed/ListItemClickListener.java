/*
 * Handles clicks for two kinds of list rows, chosen by kind. Kind 0 hands the target adapter, the
 * item, the position and the clicked view to BookingListAdapter.handleLinkedConcessionFillerClick.
 * Any other kind flips the row's checked state in the target controller's list view and keeps the
 * controller's checkedValues list in step. All four fields are set once, in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;

public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // Toggles the checked state of the row and keeps the list of checked values in step
                CheckableListController controller = (CheckableListController) this.target;
                String value = ((CheckableOption) this.item).value;
                AbsListView listView = controller.viewHolder.listView;
                // With no list view, neither the checked state nor checkedValues changes.
                if (listView != null) {
                    int position = this.position;
                    boolean itemChecked = listView.isItemChecked(position);
                    listView.setItemChecked(position, !itemChecked);
                    ArrayList checkedValues = controller.checkedValues;
                    // itemChecked is the state before the flip, so a row that was unchecked adds
                    // its value and a row that was checked removes it.
                    if (!itemChecked) {
                        checkedValues.add(value);
                    } else {
                        checkedValues.remove(value);
                    }
                }
                return;
            }
            // Case 0 falls out of the switch to the booking-list call below.
            case 0: 
        }
        BookingListAdapter.handleLinkedConcessionFillerClick((BookingListAdapter)this.target, (BookingListLinkedConcessionFiller)this.item, this.position, view);
    }

    /**
     * The second argument is the row position and the last one is the kind.
     */
    public ListItemClickListener(Object object, int n, Object object2, int n2) {
        this.kind = n2;
        this.target = object;
        this.item = object2;
        this.position = n;
    }
}
