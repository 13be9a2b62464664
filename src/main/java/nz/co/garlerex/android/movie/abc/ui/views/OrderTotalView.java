/*
 * Shows the order's total and, when wanted, its booking fee, in two text views stacked vertically
 * and built in the constructor. The view stays hidden until update reads the chosen total from the
 * injected OrderState. update formats the amounts for the order's cinema, and hides the whole view
 * again when the total is zero or less.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;

/**
 * The order's total above a step's continue button, with the booking fee it includes.
 */
public class OrderTotalView extends LinearLayout {

    @Inject
    private OrderState orderState;

    @Inject
    private CurrencyDisplayFormatter currencyDisplayFormatter;

    @Inject
    private FeeService feeService;

    private final TextView totalText;
    private final TextView feeText;

    public OrderTotalView(Context context) {
        this(context, null);
    }

    public OrderTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        totalText = new TextView(context);
        feeText = new TextView(context);
        addView(totalText);
        addView(feeText);
        // Skipped in the layout editor, where the injected fields stay null.
        if (!isInEditMode()) {
            Injection.getInjector().injectMembers(this);
        }
        // Hidden until update finds a positive total.
        setVisibility(GONE);
    }

    /**
     * Shows the total with every fee, or with the override fee only; the fee line shows when asked
     * for and a fee is charged. Nothing shows while the order is empty.
     */
    public void update(boolean includeAllFees, boolean showFee) {
        // includeAllFees picks which of OrderState's two totals is shown: every fee, or only the
        // override fee.
        long total = includeAllFees
                ? orderState.getOrderTotalInCentsIncludingAllFees()
                : orderState.getOrderTotalInCentsIncludingOverrideFeeOnly();
        // An empty order, e.g. a total of 0 cents, hides the view rather than showing a zero
        // total.
        if (total <= 0) {
            setVisibility(GONE);
            return;
        }
        String cinemaId = orderState.getCinemaId();
        totalText.setText(getContext().getString(R.string.payment_summary_total_amount,
                currencyDisplayFormatter.formatCurrency(cinemaId, total)));
        // The fee line reads the booking fee or its override whichever total was picked; e.g.
        // showFee with 150 cents shows the fee message, while 0 cents hides the line.
        long fee = orderState.getBookingFeeOrOverrideInCents();
        if (showFee && fee > 0) {
            feeText.setText(feeService.getFeeMessage(cinemaId, fee));
            feeText.setVisibility(View.VISIBLE);
        } else {
            feeText.setVisibility(View.GONE);
        }
        setVisibility(VISIBLE);
    }
}
