/*
 * Predicate over OidcClientResult that answers true only when the result is of subtype
 * OidcClientResult.a.
 */
package unnamed;

import com.okta.authfoundation.client.OidcClientResult;

public final class OidcResultIsSuccess extends LambdaBase implements Function1 {

    public static final OidcResultIsSuccess INSTANCE = new OidcResultIsSuccess();

    public OidcResultIsSuccess() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped bridge for Function1; casts, then returns the boxed Boolean from the typed
        // overload.
        return invoke((OidcClientResult) obj);
    }

    public final Boolean invoke(OidcClientResult result) {
        Checks.notNullParameter(result, "result");
        return result instanceof OidcClientResult.a;
    }
}
