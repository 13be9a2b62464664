/*
 * Shows a list of form elements in a RecyclerView, one row per element. getItemViewType turns each
 * element's type code into a view type, onCreateViewHolder inflates the matching layout and
 * attaches listeners, and onBindViewHolder hands the element to the row's data binding. Text and
 * password rows pass a done action from the keyboard to onFormDoneListener, and header rows pass
 * taps to onHeaderClick. updateFormElements replaces the whole list and redraws every row.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DeleteButtonClickListener;
import unnamed.EditorActionForwarder;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormElementAdapter extends RecyclerView.Adapter<FormElementViewHolder> {

    /**
     * View-type codes name the layout that onCreateViewHolder inflates; 0 and 1 do not match the
     * element type codes in FormElementImpl.TYPE.
     */
    public static final int DATE = 2;
    public static final int HEADER = 4;
    public static final int MULTI_CHOICE = 3;
    public static final int PASSWORD_ENTRY = 1;
    public static final int STRING_ENTRY = 0;
    public static final Companion Companion = new Companion(null);

    private final int headerLayoutRes;
    private final Function0 onHeaderClick;
    private final Function0 onFormDoneListener;
    /**
     * The adapter keeps the caller's list reference and does not copy it; only updateFormElements
     * replaces it and notifies the view.
     */
    private List<? extends FormElement<?>> formElements;

    public FormElementAdapter() {
        // 15 is 0x1|0x2|0x4|0x8, so every parameter takes its default: header layout 0, the two
        // no-op callbacks and an empty list.
        this(0, null, null, null, 15, null);
    }

    public FormElementAdapter(@LayoutRes final int headerLayoutRes, final Function0 onHeaderClick, final Function0 onFormDoneListener, final List<? extends FormElement<?>> formElements) {
        super();
        this.headerLayoutRes = headerLayoutRes;
        this.onHeaderClick = onHeaderClick;
        this.onFormDoneListener = onFormDoneListener;
        this.formElements = formElements;
    }

    /**
     * Public static entry points that pass straight to the private handlers below, taking the
     * adapter as an explicit first argument.
     */
    public static boolean forwardEditorAction(final FormElementAdapter adapter, final TextView view, final int action, final KeyEvent event) {
        return onEditorAction(adapter, view, action, event);
    }

    public static void forwardHeaderClick(final FormElementAdapter adapter, final View view) {
        onHeaderViewClicked(adapter, view);
    }

    @Override
    public int getItemViewType(final int position) {
        // Element type 0 (password in FormElementImpl.TYPE) becomes view type 1, which inflates
        // form_password_entry, and element type 1 becomes view type 0, which inflates
        // form_string_entry. Types 2 to 4 keep their value, and an unknown type falls back to the
        // string entry layout.
        int n = 1;
        switch (this.formElements.get(position).getElementType()) {
            case 0 -> n = 1;
            case 1 -> n = 0;
            case 2 -> n = 2;
            case 3 -> n = 3;
            case 4 -> n = 4;
            default -> n = 0;
        }
        return n;
    }

    public final void updateFormElements(final List<? extends FormElement<?>> formElements) {
        this.formElements = formElements;
        // Every row is redrawn, because no finer change is computed between the old list and the
        // new one.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FormElementViewHolder holder, final int position) {
        // 72 is the data binding variable id for the form element
        holder.getBinding().setVariable(72, this.formElements.get(position));
        // Applies the new variable at once, so a recycled row does not keep showing its previous
        // element until the next binding pass.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public FormElementViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case 0 -> layoutId = R.layout.form_string_entry;
            case 1 -> layoutId = R.layout.form_password_entry;
            case 2 -> layoutId = R.layout.form_date;
            case 3 -> layoutId = R.layout.form_multi_choice;
            // Header rows use the layout given to the constructor, which is 0 when the default was
            // taken.
            case 4 -> layoutId = this.headerLayoutRes;
            // Any view type outside 0 to 4 fails here; getItemViewType only produces 0 to 4.
            default -> throw new Error();
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Listeners are attached once per created view, not on each bind, so they stay in place
        // while the view is recycled for other elements of the same type.
        switch (viewType) {
            case 0:
            case 1: {
                final TextInputEditText editText = view.findViewById(R.id.form_entry_edit_text);
                editText.setOnEditorActionListener(new EditorActionForwarder(this, 1));
                break;
            }
            case 4: {
                view.setOnClickListener(new DeleteButtonClickListener(this, 17));
                break;
            }
        }
        final ViewDataBinding bind = DataBindingUtil.bind(view);
        // Fails at creation time if the inflated layout yields no data binding, instead of failing
        // later when a row is bound.
        Intrinsics.checkNotNull(bind);
        return new FormElementViewHolder(bind);
    }

    private static final boolean onEditorAction(final FormElementAdapter this$0, final TextView view, final int action, final KeyEvent event) {
        // Only action code 6 fires the done listener; returning false in every case leaves the
        // event unconsumed for the text view's own handling.
        if (action == 6) {
            this$0.onFormDoneListener.invoke();
        }
        return false;
    }

    private static final void onHeaderViewClicked(final FormElementAdapter this$0, final View view) {
        this$0.onHeaderClick.invoke();
    }

    @Override
    public int getItemCount() {
        return this.formElements.size();
    }

    public FormElementAdapter(final int headerLayoutRes, final Function0 onHeaderClick, final Function0 onFormDoneListener, final List list, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit of n selects the default for one parameter. For example, n = 0x6 keeps the
        // given layout and list but uses both no-op callbacks.
        this((n & 0x1) != 0x0 ? 0 : headerLayoutRes,
                (n & 0x2) != 0x0 ? DefaultOnHeaderClick.INSTANCE : onHeaderClick,
                (n & 0x4) != 0x0 ? DefaultOnFormDone.INSTANCE : onFormDoneListener,
                (n & 0x8) != 0x0 ? EmptyList.INSTANCE : list);
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
