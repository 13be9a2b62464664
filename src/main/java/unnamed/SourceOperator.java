package unnamed;

/**
 * Base class for operators with a source BaseFlowable.
 */
public abstract class SourceOperator extends BaseFlowable {
  
  public final BaseFlowable source;

  public SourceOperator(BaseFlowable source) {
    Asserts.requireNonNull(source, "source is null");
    this.source = source;
  }
}
