package unnamed;

/**
 * Abstract pair of a payload and an integer status.
 */
public abstract class SessionInfo {

    public abstract PayloadBase getPayload();

    public abstract int getStatus();
}
