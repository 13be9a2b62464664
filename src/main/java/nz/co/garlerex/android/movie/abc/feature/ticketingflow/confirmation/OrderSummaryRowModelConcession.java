package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * A food and drink line: the concession it shows, the name to show for it, and the visibility of
 * its details and of its points price.
 */
public final class OrderSummaryRowModelConcession extends OrderSummaryRowModel {
    private final OrderSummaryViewModel.OrderSummaryConcession concession;
    private final int detailsVisibility;
    private final int secondaryPriceVisibility;
    private final String name;

    public OrderSummaryRowModelConcession(OrderSummaryViewModel.OrderSummaryConcession concession, int detailsVisibility,
                                          int secondaryPriceVisibility, String name) {
        this.concession = concession;
        this.detailsVisibility = detailsVisibility;
        this.secondaryPriceVisibility = secondaryPriceVisibility;
        this.name = name;
    }

    public OrderSummaryViewModel.OrderSummaryConcession getConcession() {
        return concession;
    }

    public int getDetailsVisibility() {
        return detailsVisibility;
    }

    public int getSecondaryPriceVisibility() {
        return secondaryPriceVisibility;
    }

    public String getName() {
        return name;
    }
}
