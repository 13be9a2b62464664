/*
 * Points payment switch, client id, sign-in and token endpoints, and minimum order.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface QantasPointsSettings {

    boolean qantasPaymentEnabled();

    String qantasPaymentClientId();

    String qantasPaymentAuthUrl();

    String qantasPaymentTokenUrl();

    int qantasPaymentMinOrderValueCents();
}
