/*
 * Price forms a reward can carry: an amount off, a percentage off, a set price, or no price at
 * all. Each nested subclass stores one immutable value read through its getter, except NoPrice,
 * which holds no data and is used through one shared instance. Subclasses reach the private
 * constructor through the marker constructor by passing null.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoyaltyRewardPriceType {
    private LoyaltyRewardPriceType() {
    }

    /**
     * The marker argument is ignored; this constructor only lets the nested subclasses call the
     * private no-argument constructor.
     */
    public LoyaltyRewardPriceType(DefaultConstructorMarker marker) {
        this();
    }

    public static final class DollarOff extends LoyaltyRewardPriceType {
        private final double dollarOff;

        public DollarOff(double dollarOff) {
            super(null);
            this.dollarOff = dollarOff;
        }

        public final double getDollarOff() {
            return this.dollarOff;
        }
    }

    public static final class PercentageOff extends LoyaltyRewardPriceType {
        private final int percent;

        public PercentageOff(int percent) {
            super(null);
            this.percent = percent;
        }

        public final int getPercent() {
            return this.percent;
        }
    }

    public static final class SetPrice extends LoyaltyRewardPriceType {
        private final double price;

        public SetPrice(double price) {
            super(null);
            this.price = price;
        }

        public final double getPrice() {
            return this.price;
        }
    }

    public static final class NoPrice extends LoyaltyRewardPriceType {
        /**
         * NoPrice has a private constructor, so this is its only instance.
         */
        public static final LoyaltyRewardPriceType.NoPrice INSTANCE = new LoyaltyRewardPriceType.NoPrice();

        private NoPrice() {
            super(null);
        }
    }
}
