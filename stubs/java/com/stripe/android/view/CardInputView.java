/*
 * Stand-in for CardInputView of the Stripe Android SDK, which no served version of the SDK holds.
 * The app uses only its map from card brand name to brand icon, read as the static field u (after
 * touching the companion t), so that is all this holds. The icons are the served SDK's own.
 */
package com.stripe.android.view;

import com.stripe.android.R;

import java.util.HashMap;

public final class CardInputView {

    public static final Companion t = new Companion();

    /** Card brand name, as the app's card models name it, to the brand's icon drawable. */
    public static final HashMap<String, Integer> u = new HashMap<>();

    static {
        u.put("American Express", R.drawable.stripe_ic_amex);
        u.put("Diners Club", R.drawable.stripe_ic_diners);
        u.put("Discover", R.drawable.stripe_ic_discover);
        u.put("JCB", R.drawable.stripe_ic_jcb);
        u.put("MasterCard", R.drawable.stripe_ic_mastercard);
        u.put("UnionPay", R.drawable.stripe_ic_unionpay);
        u.put("Visa", R.drawable.stripe_ic_visa);
        u.put("Unknown", R.drawable.stripe_ic_unknown);
    }

    private CardInputView() {
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
