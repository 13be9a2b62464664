/*
 * Identity success step of the apply pipeline: GiftCardServiceImpl.applyGiftCard maps each
 * ApplyGiftCardResponse through the shared INSTANCE, which checks that the value is non-null and
 * returns it unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GiftCardServiceImpl$applyGiftCard$2 extends Lambda implements Function1 {
    public static final GiftCardServiceImpl$applyGiftCard$2 INSTANCE = new GiftCardServiceImpl$applyGiftCard$2();

    public final ApplyGiftCardResponse invoke(ApplyGiftCardResponse result) {
        // Rejects a null response with an exception instead of passing it on.
        Intrinsics.checkNotNullParameter(result, "result");
        return result;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((ApplyGiftCardResponse) o);
    }

    public GiftCardServiceImpl$applyGiftCard$2() {
        super(1);
    }
}
