package unnamed;

/**
 * An operator that keeps a reference to its parent.
 */
public final class ParentedOperator extends Operator {
  
  public final OperatorParent parent;

  public 
  ParentedOperator(OperatorParent p, OperatorContext op) {
	super(op);
    this.parent = p;
  }
}
