package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * A deal voucher of the order as its row shows it: the masked barcode to display, whether the
 * voucher is applied, and the barcode and deal it is removed by.
 */
public final class DealVoucherModel {
    private final String displayBarcode;
    private final boolean applied;
    private final String barcode;
    private final String dealDefinitionId;

    public DealVoucherModel(String displayBarcode, boolean applied, String barcode, String dealDefinitionId) {
        this.displayBarcode = displayBarcode;
        this.applied = applied;
        this.barcode = barcode;
        this.dealDefinitionId = dealDefinitionId;
    }

    public String getDisplayBarcode() {
        return displayBarcode;
    }

    public boolean getApplied() {
        return applied;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDealDefinitionId() {
        return dealDefinitionId;
    }
}
