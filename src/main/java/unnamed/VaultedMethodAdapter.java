/*
 * Shows a list of saved payment nonces as cards in a RecyclerView, keeping the caller's list and
 * listener by reference. Each bind fills title, icon and subtitle from lookups on that nonce.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.PaymentMethodNonce;

import java.util.List;

/**
 * Render nonces in a list.
 */
public final class VaultedMethodAdapter extends RecyclerView.Adapter {

    public final List items;
    public final PaymentMethodSelectionListener listener;

    public VaultedMethodAdapter(List items, PaymentMethodSelectionListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VaultedPaymentViewHolder vaultedMethodView = (VaultedPaymentViewHolder) viewHolder;
        PaymentMethodNonce paymentMethodNonce = (PaymentMethodNonce) items.get(i);

        // getClass on root throws NullPointerException when root is null, before any view is
        // changed.
        vaultedMethodView.root.getClass();
        PaymentMethodInfo info = BrowserSwitchUtils.getInfo(paymentMethodNonce);

        // Both values are resource ids: setText with an int loads a string resource, and
        // setImageResource loads a drawable.
        int localizedName = info.getLocalizedName();
        vaultedMethodView.title.setText(localizedName);

        int vaultedDrawable = info.getVaultedDrawable();
        vaultedMethodView.icon.setImageResource(vaultedDrawable);

        CharSequence subtitle = BrowserSwitchUtils.getSubtitle(paymentMethodNonce);
        vaultedMethodView.subtitle.setText(subtitle);

        // Each bind sets a new listener holding this adapter and the bound nonce, replacing the
        // one left by an earlier bind of the recycled view.
        vaultedMethodView.itemView.setOnClickListener(new ClickRouter(26, this, paymentMethodNonce));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int vaultedCard = LayoutResources.bt_vaulted_payment_method_card;
        // false leaves the card unattached, because the RecyclerView attaches holder views itself.
        View view = from.inflate(vaultedCard, viewGroup, false);
        return new VaultedPaymentViewHolder(view);
    }

}
