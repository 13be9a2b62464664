package unnamed;

public interface ErrorCallback2 {

    void onError(Exception exception);

}
