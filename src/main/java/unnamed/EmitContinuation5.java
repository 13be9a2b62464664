/*
 * Resumption object for a suspended emit call on the stored collector, re-entering emit with
 * itself once resumed.
 */
package unnamed;

public final class EmitContinuation5 extends BaseContinuation {

	Object result;
	int label;

	final Collector outer;

	public EmitContinuation5(Collector collector, Continuation s1) {
		super(s1);
		outer = collector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		label = label | 0x80000000;
		return outer.emit(null, this);
	}
}
