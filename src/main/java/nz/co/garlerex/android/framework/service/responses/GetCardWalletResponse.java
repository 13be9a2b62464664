package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

public class GetCardWalletResponse extends Response {
    public List<WalletCardEntry> CardWallet;

    /**
     * One saved card as the server lists it; the number comes masked.
     */
    public static class WalletCardEntry {
        public String CardToken;
        public String MaskedCardNumber;
        public String ExpiryDate;
        public String CardType;
    }
}
