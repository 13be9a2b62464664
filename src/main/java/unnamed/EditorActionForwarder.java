/*
 * Routes a text view's editor actions to one of three static handlers, chosen by the kind fixed at
 * construction, and passes the stored target along with the action. The handler's boolean result
 * is returned unchanged, telling the view whether the action was consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.adapters.payment.CreditCardViewHolder;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryFragment;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    public EditorActionForwarder(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Kind 0 needs a credit card binding as target, 1 a FormElementAdapter, and any other
        // value a ModalTextEntryFragment; a mismatched target fails with ClassCastException only
        // when an action arrives.
        switch (kind) {
            case 0:
                return CreditCardViewHolder.Companion.onCardFieldEditorAction((ListItemPaymentCreditCardBinding) target, textView, actionId, keyEvent);
            case 1:
                return FormElementAdapter.forwardEditorAction((FormElementAdapter) target, textView, actionId, keyEvent);
            default:
                return ModalTextEntryFragment.onTextEditorAction((ModalTextEntryFragment) target, textView, actionId, keyEvent);
        }
    }
}
