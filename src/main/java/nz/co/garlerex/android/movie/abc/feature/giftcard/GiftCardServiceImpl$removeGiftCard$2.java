/*
 * Pass-through success step for removeGiftCard: the shared INSTANCE receives the
 * ApplyGiftCardResponse that the remove call produces, rejects null, and hands the same object on.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GiftCardServiceImpl$removeGiftCard$2 extends Lambda implements Function1 {
    public static final GiftCardServiceImpl$removeGiftCard$2 INSTANCE = new GiftCardServiceImpl$removeGiftCard$2();

    public final ApplyGiftCardResponse invoke(ApplyGiftCardResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return result;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((ApplyGiftCardResponse) o);
    }

    public GiftCardServiceImpl$removeGiftCard$2() {
        super(1);
    }
}
