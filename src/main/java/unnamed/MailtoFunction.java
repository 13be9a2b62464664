/*
 * Singleton one-argument function that turns an address string into a mailto link by prefixing the
 * scheme.
 */
package unnamed;

public final class MailtoFunction extends LambdaBase
	implements Function1 {

	public static final MailtoFunction INSTANCE = new MailtoFunction();

	public MailtoFunction() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		// Non-string arguments fail here with ClassCastException.
		return invoke((String) o);
	}

	public final String invoke(String email) {
		Checks.checkNotNullParameter(email, "email");
		return "mailto:".concat(email);
	}

}
