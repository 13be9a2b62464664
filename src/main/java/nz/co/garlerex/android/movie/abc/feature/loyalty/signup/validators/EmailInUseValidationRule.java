/*
 * Checks asynchronously whether an email address is already registered for loyalty signup,
 * producing a Single of ValidationRuleResult. Empty input, and input equal to existingEmail, are
 * answered at once without a network call. Any other value is sent as the Email field of a
 * VerifyNewMembershipDetailsRequest to LoyaltyV1Api. The response flag EmailAlreadyInUse is
 * inverted into the result. A failed call becomes a false result with a network error message
 * rather than an error signal. String resources, the API client and the in-use error message are
 * all fixed at construction.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.ActionDispatcher;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailInUseValidationRule extends AsynchronousValidationRule<String> {

    /**
     * Address the member already has; re-entering it is accepted without asking the server. It is
     * null when built through the no-argument constructor, and then no input can match it.
     */
    private final String existingEmail;
    private final StringResources stringResources;
    private final LoyaltyV1Api loyaltyV1Api;

    public EmailInUseValidationRule() {
        this(null, 1, null);
    }

    /**
     * Applies the function and casts what it returns to ValidationRuleResult; any other return
     * type throws ClassCastException.
     */
    public static ValidationRuleResult mapResponse(Function1 function1, Object obj) {
        return validate$lambda$0(function1, obj);
    }

    /**
     * Static bridge to the error mapping used by validate, so a network failure is reported
     * through the rule's own string resources.
     */
    public static ValidationRuleResult mapError(EmailInUseValidationRule rule, Throwable e) {
        return validate$lambda$1(rule, e);
    }

    public final StringResources getStringResources() {
        return this.stringResources;
    }

    /**
     * Dependencies are pulled from the injector here, so the injector must be set up before any
     * rule is created. The base constructor gets ALWAYS importance with its second argument left
     * to its default (mask 2).
     */
    public EmailInUseValidationRule(String existingEmail) {
        super(ValidationRuleImportance.ALWAYS, null, 2, null);
        this.existingEmail = existingEmail;
        Object instance = Injection.getInjector().getInstance(StringResources.class);
        this.stringResources = (StringResources) instance;
        instance = Injection.getInjector().getInstance(LoyaltyV1Api.class);
        this.loyaltyV1Api = (LoyaltyV1Api) instance;
        String string = this.stringResources.getString(R.string.loyalty_signup_validation_error_email_exists);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setErrorMessage(string);
    }

    /**
     * Kotlin defaults constructor: when bit 1 of i is set, str is ignored and existingEmail
     * becomes null, as the no-argument constructor does with mask 1.
     */
    public EmailInUseValidationRule(String str, int i, DefaultConstructorMarker syntheticDefaultsMarker) {
        this((i & 1) != 0 ? null : str);
    }

    @Override
    public Single validate(String value) {
        // An empty or null field yields a true result here; this rule does not judge emptiness.
        if (value == null || value.length() == 0) {
            return Single.just(new ValidationRuleResult(true, getErrorMessage()));
        }
        // An unchanged address gives the same true result, with no request sent.
        if (value.equals(this.existingEmail)) {
            return Single.just(new ValidationRuleResult(true, getErrorMessage()));
        }
        VerifyNewMembershipDetailsRequest request = new VerifyNewMembershipDetailsRequest();
        request.Email = value;
        Single networkCall = this.loyaltyV1Api.verifyNewLoyaltyMemberDetails(request);

        // Turns the server response into a result. EmailAlreadyInUse true gives false, and false
        // gives true, always paired with the in-use message.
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
                return new ValidationRuleResult(true ^ verifyNewMembershipDetailsResponse.EmailAlreadyInUse, EmailInUseValidationRule.this.getErrorMessage());
            }
        }

        // ResponseToResult is wrapped in the adapter used as the SingleMap function.
        ActionDispatcher mappingFunction = new ActionDispatcher(
                new ResponseToResult(), 7);

        // SingleOnErrorReturn swaps any upstream error for the value from mapError, so subscribers
        // see a result and never onError.
        return new SingleOnErrorReturn(new SingleMap(networkCall, mappingFunction),
                (Function<Throwable, ValidationRuleResult>) e -> mapError(this, e), null);
    }

    private static final ValidationRuleResult validate$lambda$0(Function1 function1, Object obj) {
        return (ValidationRuleResult) function1.invoke(obj);
    }

    /**
     * The Throwable's content is not used; every failure maps to the same false result with the
     * network validation message.
     */
    private static final ValidationRuleResult validate$lambda$1(EmailInUseValidationRule this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        StringResources stringResources = this$0.stringResources;
        String string = stringResources.getString(R.string.message_network_input_validation_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new ValidationRuleResult(false, string);
    }
}
