/*
 * Throwable whose message is the server's errorMessage; errorCode is not kept.
 */
package nz.co.garlerex.android.movie.abc.service;

public final class ServerError extends Throwable {
    public ServerError(int errorCode, String errorMessage) {
        super(errorMessage);
    }
}
