/*
 * Base for function objects that store a fixed arity and may chain to a continuation. Its text
 * form depends on whether a completion continuation is present.
 */
package unnamed;

public abstract class AbstractLambda extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public AbstractLambda(int i) {
        this(i, null);
    }

    @Override // unnamed.FunctionBase
    public int getArity() {
        return this.arity;
    }

    public AbstractLambda(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public String toString() {
        String render;
        // A null completion means this object is a plain lambda rather than a suspended step, so
        // the lambda renderer produces its text.
        if (getCompletion() == null) {
            Reflection.REFLECTION_FACTORY.getClass();
            render = LambdaRenderer.render(this);
            Checks.checkNotNullExpressionValue(render, "renderLambdaToString(this)");
        } else {
            render = super.toString();
        }
        return render;
    }
}
