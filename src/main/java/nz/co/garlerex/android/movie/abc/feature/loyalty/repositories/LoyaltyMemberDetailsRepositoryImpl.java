/*
 * Fetches loyalty cinemas, clubs and member field settings from the OData API and hides any fetch
 * failure behind one generic network error message. Each fetch method wraps the API's Single in a
 * SingleResumeNext whose resume function is a local fallback wrapped in a DispatchingCallback. On
 * error, the fallback returns a new failed Single carrying the localised message. Default sign-up
 * fields are held in one field shared by the setter, the getter and the clear method, with no link
 * to the fetches.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DispatchingCallback;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

public final class LoyaltyMemberDetailsRepositoryImpl implements LoyaltyMemberDetailsRepository {
    private final ODataApi oDataApi;
    private final StringResources stringResources;
    /**
     * Null until setDefaultLoyaltySignUpFields is called, and null again after
     * clearDefaultLoyaltySignUpFields.
     */
    private DefaultLoyaltyFormFields defaultLoyaltyFormFields;

    @Inject
    public LoyaltyMemberDetailsRepositoryImpl(ODataApi oDataApi, StringResources stringResources) {
        Intrinsics.checkNotNullParameter(oDataApi, "oDataApi");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.oDataApi = oDataApi;
        this.stringResources = stringResources;
    }

    // Bridges that apply an error fallback function to a failure.
    public static SingleSource resumeLoyaltyClubs(Function1 function, Object throwable) {
        // Forwards to the private helper; the three public bridges differ only in which of the
        // identical helpers they reach.
        return getLoyaltyClubs$lambda$1(function, throwable);
    }

    public static SingleSource resumeLoyaltyMemberFieldSettings(Function1 function, Object throwable) {
        return getLoyaltyMemberFieldSettings$lambda$0(function, throwable);
    }

    public static SingleSource resumeLoyaltyCinemas(Function1 function, Object throwable) {
        return getLoyaltyCinemas$lambda$2(function, throwable);
    }

    /**
     * Rejects a null function, then casts whatever it returns to SingleSource, so a function that
     * returns another type fails here with a ClassCastException.
     */
    private static final SingleSource getLoyaltyCinemas$lambda$2(Function1 function, Object throwable) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(throwable);
    }

    private static final SingleSource getLoyaltyClubs$lambda$1(Function1 function, Object throwable) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(throwable);
    }

    private static final SingleSource getLoyaltyMemberFieldSettings$lambda$0(Function1 function, Object throwable) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(throwable);
    }


    @Override
    public void clearDefaultLoyaltySignUpFields() {
        // After this call, the getter returns null until fields are set again.
        defaultLoyaltyFormFields = null;
    }

    @Override
    public DefaultLoyaltyFormFields getDefaultLoyaltySignUpFields() {
        return defaultLoyaltyFormFields;
    }

    @Override
    public Single getLoyaltyCinemas() {
        Single loyaltyCinemas = this.oDataApi.getLoyaltyCinemas();
        final class CinemasErrorFallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object throwable) {
                return invoke((Throwable) throwable);
            }

            /**
             * Receives the original failure but only checks it for null; the returned error
             * carries just the generic message, with no cause attached.
             */
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return Single.error(new Throwable(LoyaltyMemberDetailsRepositoryImpl.this.stringResources.getString(R.string.message_generic_network_error)));
            }

            public CinemasErrorFallback() {
                super(1);
            }
        }
        // Wraps the fallback so SingleResumeNext can call it as its resume function.
        DispatchingCallback resumeFunction = new DispatchingCallback(new CinemasErrorFallback(), 23);
        // Success values pass straight through. On error, SingleResumeNext calls the resume
        // function and subscribes to the Single it returns, so subscribers see the generic error
        // instead of the API's own.
        return new SingleResumeNext(loyaltyCinemas, resumeFunction);
    }


    @Override
    public Single getLoyaltyClubs() {
        Single loyaltyClubs = this.oDataApi.getLoyaltyClubs();
        final class ClubsErrorFallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object throwable) {
                return invoke((Throwable) throwable);
            }

            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // Same replacement as for cinemas: the club fetch's failure is swapped for a
                // Throwable with the generic network error message.
                return Single.error(new Throwable(LoyaltyMemberDetailsRepositoryImpl.this.stringResources.getString(R.string.message_generic_network_error)));
            }

            public ClubsErrorFallback() {
                super(1);
            }
        }
        DispatchingCallback resumeFunction = new DispatchingCallback(new ClubsErrorFallback(), 24);
        // Clubs reach the subscriber unchanged; only the error path is rewritten.
        return new SingleResumeNext(loyaltyClubs, resumeFunction);
    }

    @Override // nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
    public Single getLoyaltyMemberFieldSettings() {
        Single loyaltyMemberFieldSettings = this.oDataApi.getLoyaltyMemberFieldSettings();
        final class FieldSettingsErrorFallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object throwable) {
                return invoke((Throwable) throwable);
            }

            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // Field settings failures get the same generic message as cinemas and clubs, so
                // callers cannot tell the three failures apart by their message.
                return Single.error(new Throwable(LoyaltyMemberDetailsRepositoryImpl.this.stringResources.getString(R.string.message_generic_network_error)));
            }

            public FieldSettingsErrorFallback() {
                super(1);
            }
        }
        DispatchingCallback resumeFunction = new DispatchingCallback(new FieldSettingsErrorFallback(), 22);
        return new SingleResumeNext(loyaltyMemberFieldSettings, resumeFunction);
    }

    @Override
    public void setDefaultLoyaltySignUpFields(DefaultLoyaltyFormFields formFields) {
        // A null argument is rejected; clearDefaultLoyaltySignUpFields is the only way to empty
        // the slot.
        Intrinsics.checkNotNullParameter(formFields, "formFields");
        defaultLoyaltyFormFields = formFields;
    }


}
