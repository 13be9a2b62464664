/*
 * A closed set of outcomes for adding a ticket to an order: one Valid result or one of several
 * Invalid reasons. Private constructors keep every subclass nested here, and each outcome is a
 * single shared INSTANCE, so callers can test a result with instanceof or compare it by reference.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

public abstract class TicketValidationResult {
    /**
     * The private constructor limits Invalid subclasses to the ones nested below.
     */
    public abstract static class Invalid extends TicketValidationResult {
        private Invalid() {}

        public static final class InsufficientPoints extends Invalid {
            public static final InsufficientPoints INSTANCE = new InsufficientPoints();

            private InsufficientPoints() { }
        }
		
        public static final class MaxCountForType extends Invalid {
            public static final MaxCountForType INSTANCE = new MaxCountForType();

            private MaxCountForType() { }
        }
		
        /**
         * Also returned when the app setting for maximum tickets is zero, not only when the
         * order's own limit is reached.
         */
        public static final class MaxTotalCount extends Invalid {
            public static final MaxTotalCount INSTANCE = new MaxTotalCount();

            private MaxTotalCount() { }
        }
		
        public static final class NotAvailable extends Invalid {
            public static final NotAvailable INSTANCE = new NotAvailable();

            private NotAvailable() { }
        }
		
        /**
         * Produced only when countAllTickets is true, because only then are seats per area
         * category checked.
         */
        public static final class MaxCountForAreaCategory extends Invalid {
            public static final MaxCountForAreaCategory INSTANCE = new MaxCountForAreaCategory();

            private MaxCountForAreaCategory() { }
        }

        public static final class DiscountLimitReached extends Invalid {
            public static final DiscountLimitReached INSTANCE = new DiscountLimitReached();

            private DiscountLimitReached() { }
        }
    }
	
    private TicketValidationResult() {}

    public static final class Valid extends TicketValidationResult {
        public static final Valid INSTANCE = new Valid();

        private Valid() { }
    }
	
}
