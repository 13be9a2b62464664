/*
 * Observer that hands its delegate to the forwarding base class.
 */
package unnamed;

public final class ForwardingObserver extends ForwardingBase {

  
  public ForwardingObserver(Delegate d) {
	super(d);
  }

}
