/*
 * Supplies the redirect payment methods for a cinema, cache first. getAvailablePaymentMethods
 * reads from the injected storage and, if that read fails, resumes with
 * FetchPaymentMethodsFunction. That function calls MobileApi, filters the response with
 * mapToDomain and saves the result back into storage. The getters let those helper lambdas reach
 * the API client, the storage and the settings.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodEntity;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import io.reactivex.SingleSource;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleResumeNext;

public final class WebRedirectPaymentOptionsRepositoryImpl implements WebRedirectPaymentOptionsRepository, WebRedirectPaymentOptionsService {
    private final MobileApi mobileApi;
    private final WebRedirectPaymentOptionsStorage storage;
    private final ConnectivitySettings vistaSettings;

    @Inject
    public WebRedirectPaymentOptionsRepositoryImpl(MobileApi mobileApi, WebRedirectPaymentOptionsStorage storage, ConnectivitySettings vistaSettings) {
        Intrinsics.checkNotNullParameter(mobileApi, "mobileApi");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(vistaSettings, "vistaSettings");
        this.mobileApi = mobileApi;
        this.storage = storage;
        this.vistaSettings = vistaSettings;
    }

    public static SingleSource invokeGetAvailablePaymentMethodsLambda0(Function1 function1, Object o) {
        return getAvailablePaymentMethods$lambda$0(function1, o);
    }

    /**
     * Rejects a null function and casts its result to SingleSource, failing with
     * ClassCastException otherwise.
     */
    private static final SingleSource getAvailablePaymentMethods$lambda$0(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(o);
    }

    /**
     * Keeps an entity only when its card type and id are non-null and its payment type string is
     * exactly "REDIRECT"; the display name may stay null. Example: entities (id 4, card "a",
     * REDIRECT), (id null, card "b", REDIRECT) and (id 5, card "c", another type) yield one model,
     * with id 4. Input order is kept, and an empty input gives an empty list.
     */
    final List<PaymentMethodModel> mapToDomain(List<PaymentMethodEntity> list) {
        ArrayList<PaymentMethodModel> arrayList = new ArrayList<>();
        for (PaymentMethodEntity paymentMethodEntity : list) {
            String cardType = paymentMethodEntity.getCardType();
            PaymentMethodModel paymentMethodModel = null;
            if (cardType != null) {
                Integer id = paymentMethodEntity.getId();
                if (id != null) {
                    int intValue = id.intValue();
                    if (Intrinsics.areEqual(paymentMethodEntity.getPaymentTypeString(), "REDIRECT")) {
                        paymentMethodModel = new PaymentMethodModel(intValue, paymentMethodEntity.getDisplayName(), cardType);
                    }
                }
            }
            if (paymentMethodModel != null) {
                arrayList.add(paymentMethodModel);
            }
        }
        return arrayList;
    }

    @Override
    public Single getAvailablePaymentMethods(String cinemaId) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Single paymentOptions = this.storage.getPaymentOptions(cinemaId);
        ActionDispatcher fetchFunction = new ActionDispatcher(new FetchPaymentMethodsFunction(this, cinemaId), 12);
        // A successful storage read is returned directly; any error from it goes to the fetch
        // function, whose Single then supplies the result or the final error.
        return new SingleResumeNext(paymentOptions, fetchFunction);
    }

    public final MobileApi getMobileApi() {
        return this.mobileApi;
    }

    public final WebRedirectPaymentOptionsStorage getStorage() {
        return this.storage;
    }

    public final ConnectivitySettings getVistaSettings() {
        return this.vistaSettings;
    }
}
