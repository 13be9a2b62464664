package nz.co.garlerex.android.framework.service.responses;

public class ExternalWalletPaymentResponse extends Response {
    public String VistaBookingNumber;
    public String VistaBookingId;
    public String VistaTransNumber;
}
