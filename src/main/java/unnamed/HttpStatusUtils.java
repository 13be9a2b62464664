package unnamed;

public class HttpStatusUtils {
    public static boolean isSuccessful(int responseCode) {
        return responseCode / 100 == 2;
    }
}
