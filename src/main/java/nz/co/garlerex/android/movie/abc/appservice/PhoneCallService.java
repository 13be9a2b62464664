/*
 * Starts a phone call to the given number and returns a boolean result.
 */
package nz.co.garlerex.android.movie.abc.appservice;

public interface PhoneCallService {

    boolean call(String number);
}
