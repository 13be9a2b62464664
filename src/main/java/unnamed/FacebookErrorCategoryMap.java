/*
 * Maps FacebookRequestError.Category ordinals to switch case numbers: OTHER to 1,
 * LOGIN_RECOVERABLE to 2, TRANSIENT to 3. Other categories stay 0. The catches skip constants
 * absent from the library at runtime.
 */
package unnamed;

import com.facebook.FacebookRequestError;

public abstract class FacebookErrorCategoryMap {
    public static final int[] $SwitchMap$com$facebook$FacebookRequestError$Category;

    static {
        int[] ordinals = new int[FacebookRequestError.Category.values().length];
        try {
            ordinals[FacebookRequestError.Category.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FacebookRequestError.Category.LOGIN_RECOVERABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FacebookRequestError.Category.TRANSIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$FacebookRequestError$Category = ordinals;
    }
}
