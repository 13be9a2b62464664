/*
 * Asynchronous check that a desired loyalty username is still free, giving a Single of
 * ValidationRuleResult. Null or empty input, and input equal to existingUsername, are answered
 * immediately with a true result and no request. Other values go to LoyaltyV1Api as the UserName
 * of a VerifyNewMembershipDetailsRequest. The server's UserNameAlreadyInUse flag is negated into
 * the result. Errors from the call are caught by an error handler, so the Single completes with a
 * value rather than failing. The injected string resources and API client, and the username-exists
 * error message, are set once in the constructor.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators;

import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest;
import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.AsynchronousValidationRule;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult;
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DispatchingAdapter;
import unnamed.ErrorMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UsernameInUseValidationRule extends AsynchronousValidationRule<String> {
    /**
     * The member's current username. Submitting it unchanged skips the server check. It stays null
     * for the no-argument constructor, and String.equals(null) is false, so then every non-empty
     * value is checked remotely.
     */
    private final String existingUsername;
    private final StringResources stringResources;
    private final LoyaltyV1Api loyaltyV1Api;

    public UsernameInUseValidationRule() {
        this(null, 1, null);
    }

    /**
     * Static access to the private error mapping, producing a false result with the network
     * validation message.
     */
    public static ValidationRuleResult mapError(UsernameInUseValidationRule rule, Throwable e) {
        return validate$lambda$1(rule, e);
    }

    /**
     * Invokes the function and casts its return to ValidationRuleResult, throwing
     * ClassCastException for other types.
     */
    public static ValidationRuleResult mapResponse(Function1 function1, Object obj) {
        return validate$lambda$0(function1, obj);
    }

    public final StringResources getStringResources() {
        return this.stringResources;
    }

    /**
     * The injector is queried for StringResources and LoyaltyV1Api during construction, so it must
     * be ready first. The error message becomes the username-exists string.
     */
    public UsernameInUseValidationRule(String existingUsername) {
        super(ValidationRuleImportance.ALWAYS, null, 2, null);
        this.existingUsername = existingUsername;
        Object instance = Injection.getInjector().getInstance(StringResources.class);
        this.stringResources = (StringResources) instance;
        instance = Injection.getInjector().getInstance(LoyaltyV1Api.class);
        this.loyaltyV1Api = (LoyaltyV1Api) instance;
        String string = this.stringResources.getString(R.string.loyalty_signup_validation_error_username_exists);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setErrorMessage(string);
    }

    /**
     * Defaults constructor: bit 1 of i set means the username argument is dropped and null used
     * instead.
     */
    public UsernameInUseValidationRule(String str, int i, DefaultConstructorMarker syntheticDefaultsMarker) {
        this((i & 1) != 0 ? null : str);
    }

    @Override
    public Single validate(String value) {
        // Emptiness is not this rule's concern, so a blank field returns a true result.
        if (value == null || value.length() == 0) {
            return Single.just(new ValidationRuleResult(true, getErrorMessage()));
        }
        // Keeping the existing username returns true without a network round trip.
        if (value.equals(this.existingUsername)) {
            return Single.just(new ValidationRuleResult(true, getErrorMessage()));
        }
        VerifyNewMembershipDetailsRequest request = new VerifyNewMembershipDetailsRequest();
        request.UserName = value;
        Single call = this.loyaltyV1Api.verifyNewLoyaltyMemberDetails(request);

        // Maps the verification response: UserNameAlreadyInUse true gives a false result,
        // otherwise true, both with the username-exists message.
        final class ResponseToResult extends Lambda implements Function1 {

            ResponseToResult() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((VerifyNewMembershipDetailsResponse) o);
            }

            public final ValidationRuleResult invoke(VerifyNewMembershipDetailsResponse verifyNewMembershipDetailsResponse) {
                Intrinsics.checkNotNullParameter(verifyNewMembershipDetailsResponse, "it");
                return new ValidationRuleResult(true ^ verifyNewMembershipDetailsResponse.UserNameAlreadyInUse, UsernameInUseValidationRule.this.getErrorMessage());
            }
        }

        // ResponseToResult goes into the adapter that SingleMap applies to the response.
        DispatchingAdapter mappingFunction = new DispatchingAdapter(
                new ResponseToResult(), 11);

        // Errors from the request or the mapping are replaced by the error handler's value, so no
        // failure reaches subscribers.
        return new SingleOnErrorReturn(new SingleMap(call, mappingFunction),
                new ErrorMapper(this, 5), null);
    }

    private static final ValidationRuleResult validate$lambda$0(Function1 function1, Object obj) {
        return (ValidationRuleResult) function1.invoke(obj);
    }

    /**
     * The failure itself is ignored; each error yields false with the network input validation
     * message from the string resources.
     */
    private static final ValidationRuleResult validate$lambda$1(UsernameInUseValidationRule this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        StringResources stringResources = this$0.stringResources;
        String string = stringResources.getString(R.string.message_network_input_validation_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new ValidationRuleResult(false, string);
    }
}
