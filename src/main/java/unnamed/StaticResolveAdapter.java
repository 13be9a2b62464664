/*
 * A function-reference object for ExperimentResolver.resolveStatic with three arguments. The
 * generic invoke casts its arguments to Experiment, DeviceInfoProvider and Continuation. The typed
 * invoke calls experiment.g.d with experiment.d and passes the provider and continuation through.
 */
package unnamed;

public final class StaticResolveAdapter extends FunctionReferenceImpl implements Function3 {
    public StaticResolveAdapter(Object obj) {
        super(3, obj, ExperimentResolver.class, "resolveStatic", "resolveStatic(Lcom/urbanairship/experiment/Experiment;Lcom/urbanairship/audience/DeviceInfoProvider;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    public final Object invoke(Experiment experiment, DeviceInfoProvider infoProvider, Continuation continuation) {
        return experiment.g.d(experiment.d, infoProvider, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // An argument of the wrong type throws ClassCastException here.
        return invoke((Experiment) obj, (DeviceInfoProvider) obj2, (Continuation) obj3);
    }
}
