/*
 * Vertical list row for one Braintree payment method: the constructor inflates the row layout and
 * caches its icon, title, description, delete icon and divider, and setPaymentMethod fills them
 * from a nonce through BrowserSwitchUtils. The flag chooses between an editing look with the
 * delete icon and divider shown, and a vaulted look with them removed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braintreepayments.api.PaymentMethodNonce;

public final class PaymentMethodView extends LinearLayout {
    public final BrowserSwitchUtils helper = new BrowserSwitchUtils(14);
    public View deleteIcon;
    public TextView descriptionView;
    public View divider;
    public ImageView iconView;
    public PaymentMethodNonce paymentMethodNonce;
    public TextView titleView;

    public PaymentMethodView(Context context) {
        super(context);
        // In the layout editor the children are never looked up, so every view field stays null
        // and setPaymentMethod needs the normal runtime path.
        if (isInEditMode()) {
            return;
        }
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        LayoutInflater.from(getContext()).inflate(R.layout.bt_vault_manager_list_item, this);
        this.iconView = (ImageView) findViewById(R.id.bt_payment_method_icon);
        this.titleView = (TextView) findViewById(R.id.bt_payment_method_title);
        this.descriptionView = (TextView) findViewById(R.id.bt_payment_method_description);
        this.deleteIcon = findViewById(R.id.bt_payment_method_delete_icon);
        this.divider = findViewById(R.id.bt_payment_method_divider);
    }

    public final void setPaymentMethod(PaymentMethodNonce paymentMethod, boolean showDeleteIcon) {
        this.paymentMethodNonce = paymentMethod;
        PaymentMethodInfo paymentMethodInfo = BrowserSwitchUtils.getPaymentMethodInfo(paymentMethod);
        if (showDeleteIcon) {
            this.iconView.setImageResource(paymentMethodInfo.getDrawable());
            // 0 is View.VISIBLE, and 8 below is View.GONE, so hidden parts take up no space.
            this.deleteIcon.setVisibility(0);
            this.divider.setVisibility(0);
        } else {
            this.iconView.setImageResource(paymentMethodInfo.getVaultedDrawable());
            this.deleteIcon.setVisibility(8);
            this.divider.setVisibility(8);
        }
        this.titleView.setText(paymentMethodInfo.getLocalizedName());
        this.descriptionView.setText(BrowserSwitchUtils.getDescription(this.paymentMethodNonce));
    }
}
