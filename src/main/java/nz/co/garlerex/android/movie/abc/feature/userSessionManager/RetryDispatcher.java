package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class RetryDispatcher implements Function {
	public final int caseIndex;
	public final Function1 function;
	
	public RetryDispatcher(Function1 function1, int caseIndex) {
		this.caseIndex = caseIndex;
		this.function = function1;
	}
	
	@Override
	public final Object apply(Object obj) {
		// caseIndex picks which static helper receives the function and argument. Only 0 to 5 are
		// matched. Any other value, including 6 or a negative one, runs bindRetryAfterRefresh.
		switch (caseIndex) {
			case 0:
				return UserSessionManagerKt$sendWithRetry$1.bindTokenAction(this.function, obj);
			case 1:
				return UserSessionManagerKt$sendWithRetry$1$1$1.chainAfterRefresh(this.function, obj);
			case 2:
				return UserSessionManagerKt$sendWithRetry$1$1$1.chainAfterRetryFailure(this.function, obj);
			case 3:
				return UserSessionManagerKt$sendWithUserSessionIdRetry$1.bindNoTokenRefresh(this.function, obj);
			case 4:
				return UserSessionManagerKt$sendWithUserSessionIdRetry$1.bindOptionalAction(this.function, obj);
			case 5:
				return UserSessionManagerKt$sendWithUserSessionIdRetry$1$1$1.bindRetryFallback(this.function, obj);
			default:
				return UserSessionManagerKt$sendWithUserSessionIdRetry$1$1$1.bindRetryAfterRefresh(this.function, obj);
		}
	}
}
