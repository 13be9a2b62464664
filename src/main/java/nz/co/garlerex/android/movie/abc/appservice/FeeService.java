/*
 * Gives the fee text for a cinema and fee amount, a fee override, and whether fees are included in
 * prices.
 */
package nz.co.garlerex.android.movie.abc.appservice;

public interface FeeService {

    CharSequence getFeeMessage(String cinemaId, long fee);

    long getFeeOverride();

    boolean isFeeInclusive();
}
