/*
 * Adapts a Kotlin Function1 to an RxJava Function so Kotlin lambdas can be passed to RxJava
 * operators; apply hands its argument to the wrapped function and returns that result.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class RetryDispatcher implements Function {
	/**
	 * Any int is accepted, including negative or unlisted values, which fall through to the
	 * default branch.
	 */
	public final int caseIndex;
	public final Function1 function;
	
	public RetryDispatcher(Function1 function1, int caseIndex) {
		this.caseIndex = caseIndex;
		this.function = function1;
	}
	
	@Override
	public final Object apply(Object obj) {
		// Every case applies the function to the argument; caseIndex only names the call site.
		switch (caseIndex) {
			case 0:
				return this.function.invoke(obj);
			case 1:
				return this.function.invoke(obj);
			case 2:
				return this.function.invoke(obj);
			case 3:
				return this.function.invoke(obj);
			case 4:
				return this.function.invoke(obj);
			case 5:
				return this.function.invoke(obj);
			default:
				return this.function.invoke(obj);
		}
	}
}
