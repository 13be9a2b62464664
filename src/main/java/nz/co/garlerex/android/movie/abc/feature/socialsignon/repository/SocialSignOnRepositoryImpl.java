/*
 * Holds social sign-on state and lists the external sign-in issuers that can be used. The access
 * token and the automatic member-creation error live only in fields of this instance. The
 * logged-in-through-social-sign-on flag is delegated to SocialSignOnStorage, so it outlives this
 * object. getSignInMethods asks LoyaltyV2Api for the external issuers and maps the response
 * through a local filter that keeps only the issuers SocialSignOnValidator reports as configured.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.storage.SocialSignOnStorage;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.validator.SocialSignOnValidator;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DispatchingConsumer;
import unnamed.ExternalIssuersResponse;
import kotlin.jvm.functions.Function1;
import unnamed.IssuerType;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;

public final class SocialSignOnRepositoryImpl implements SocialSignOnRepository {
    /**
     * Not persisted: it is null until setExternalAccessToken is called and is lost with this
     * instance.
     */
    private String externalAccessToken;
    private Throwable automaticCreateMemberError;
    private final SocialSignOnStorage socialSignOnStorage;
    private final SocialSignOnValidator socialSignOnValidator;
    private final LoyaltyV2Api loyaltyV2Api;

    @Inject
    public SocialSignOnRepositoryImpl(LoyaltyV2Api loyaltyV2Api, SocialSignOnStorage socialSignOnStorage, SocialSignOnValidator socialSignOnValidator) {
        Intrinsics.checkNotNullParameter(loyaltyV2Api, "loyaltyV2Api");
        Intrinsics.checkNotNullParameter(socialSignOnStorage, "socialSignOnStorage");
        Intrinsics.checkNotNullParameter(socialSignOnValidator, "socialSignOnValidator");
        this.loyaltyV2Api = loyaltyV2Api;
        this.socialSignOnStorage = socialSignOnStorage;
        this.socialSignOnValidator = socialSignOnValidator;
    }

    /**
     * Public bridge that runs a Function1 mapper and casts its result to List, delegating to the
     * private lambda body below.
     */
    public static List applySignInMethodsMapper(Function1 function, Object value) {
        return getSignInMethods$lambda$0(function, value);
    }

    private static final List getSignInMethods$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(value);
    }

    @Override
    public Single getSignInMethods() {
        // The raw API response is not filtered here; filtering happens only when the SingleMap
        // below applies ConfiguredIssuersFilter to the emitted response.
        Single externalIssuers = loyaltyV2Api.getExternalIssuers();
        // Keeps only the external issuers that the validator reports as configured
        final class ConfiguredIssuersFilter extends Lambda implements Function1 {
            ConfiguredIssuersFilter() {
                super(1);
            }

            @Override
            public Object invoke(Object response) {
                return invoke((ExternalIssuersResponse) response);
            }

            public final List<IssuerType> invoke(ExternalIssuersResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ArrayList<IssuerType> validIssuers = new ArrayList<>();
                // Null entries in externalIssuers are dropped first, so the validator, which
                // rejects null, never receives one; the remaining issuers keep their order.
                for (Object obj : CollectionsKt.filterNotNull(response.externalIssuers)) {
                    IssuerType externalIssuer = (IssuerType) obj;
                    if (socialSignOnValidator.externalIssuerIsConfigured(externalIssuer)) {
                        validIssuers.add(externalIssuer);
                    }
                }
                return validIssuers;
            }
        }
        // Subscribers get the mapped result of the API Single, which is a list of configured
        // IssuerType values rather than the raw response; the mapping step is a
        // DispatchingConsumer built from the filter and the value 14.
        return new SingleMap(externalIssuers, new DispatchingConsumer(new ConfiguredIssuersFilter(), 14));
    }

    @Override
    public Throwable getAutomaticCreateMemberError() {
        return automaticCreateMemberError;
    }

    @Override
    public String getExternalAccessToken() {
        return externalAccessToken;
    }

    @Override
    public boolean isLoggedInThroughSocialSignOn() {
        // Reads through to storage on every call, so the result reflects whatever was last
        // persisted, including values saved in earlier app runs.
        return socialSignOnStorage.isLoggedInThroughSocialSignOn();
    }

    @Override
    public void setAutomaticCreateMemberError(Throwable th) {
        automaticCreateMemberError = th;
    }

    @Override
    public void setExternalAccessToken(String str) {
        externalAccessToken = str;
    }

    @Override
    public void setLoggedInThroughSocialSignOn(boolean z) {
        socialSignOnStorage.setLoggedInThroughSocialSignOn(z);
    }
}
