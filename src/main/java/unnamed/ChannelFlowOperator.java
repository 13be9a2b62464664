/*
 * Base for flow operators that, when collected, decide how far the collector's coroutine context
 * must change before running the subclass's collectTo. If nothing changes, collection runs
 * directly; if only non-dispatcher elements change, it runs under the new context on the same
 * dispatcher; anything else goes through the buffered superclass path. All paths reduce the
 * outcome to either the suspended marker or UnitValue.INSTANCE.
 */
package unnamed;

/**
 * Base for operators that collect an upstream flow, switching context only when it differs.
 */
public abstract class ChannelFlowOperator extends BufferedFlow {

	public final ValueCollector scope;

	public ChannelFlowOperator(ValueCollector scope, CoroutineContext context, int capacity, BufferOverflowMode overflow) {
		super(context, capacity, overflow);
		this.scope = scope;
	}

	public abstract Object collectTo(FlowCollector collector, Continuation continuation);

	@Override
	public final Object collectInto(SendScope scope, Continuation continuation) {
		// Wraps the send scope so values emitted by collectTo are sent into it.
		Object result = collectTo(new SuspendingEmitter(scope), continuation);
		return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		// The direct and same-dispatcher paths are tried only for a capacity of -3; any other
		// capacity uses the buffered path at the end.
		if (this.capacity == -3) {
			CoroutineContext newContext;
			CoroutineContext context = continuation.getContext();

			// A false fold result lets the operator context simply overlay the caller's; true
			// needs ContextMerger to combine them.
			if (!(Boolean) this.context.fold(false, ContextFolder.INSTANCE)) {
				newContext = context.plus(this.context);
			} else {
				newContext = ContextMerger.merge(context, this.context, false);
			}

			if (Checks.areEqual(newContext, context)) {
				Object result = collectTo(collector, continuation);
				return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
			}
			if (Checks.areEqual(newContext.get(DispatcherKey.KEY), context.get(DispatcherKey.KEY))) {
				CoroutineContext collectContext = continuation.getContext();
				// Collectors of these two types are passed through unwrapped; others are wrapped
				// with the caller's context.
				if (!(collector instanceof SuspendingEmitter || collector instanceof NoOpCollector)) {
					collector = new DispatchingCollector(collector, collectContext);
				}
				CollectBlock block = new CollectBlock(this, null);
				Object result = CoroutineUtils.invokeWithContext(newContext, collector, ThreadContexts.elementsOf(newContext), block, continuation);
				return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
			}
		}
		// Reached when capacity is not -3 or the dispatcher differs.
		return super.collect(collector, continuation) == CoroutineState.COROUTINE_SUSPENDED ? CoroutineState.COROUTINE_SUSPENDED : UnitValue.INSTANCE;
	}

	@Override
	public final String toString() {
		return scope + " -> " + super.toString();
	}
}
