package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

/** RxJava's ObjectHelper.requireNonNull under its shrunk name. */
public final class tk7 {
    private tk7() {
    }

    public static <T> T a(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
