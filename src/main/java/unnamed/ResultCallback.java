package unnamed;

/**
 * A callback that receives a single Result through onResult.
 */
public interface ResultCallback {
    void onResult(Result result);
}
