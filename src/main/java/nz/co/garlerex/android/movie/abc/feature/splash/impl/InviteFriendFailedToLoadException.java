/*
 * Checked exception that holds only a message and adds no fields or behaviour to Exception.
 */
package nz.co.garlerex.android.movie.abc.feature.splash.impl;

public final class InviteFriendFailedToLoadException extends Exception {
    public InviteFriendFailedToLoadException(String message) {
        super(message);
    }
}
