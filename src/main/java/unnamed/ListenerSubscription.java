/*
 * Subscription that adds the listener to the host's listeners as soon as it is constructed.
 */
package unnamed;

public final class ListenerSubscription
  extends BaseSubscription
{
  public ListenerSubscription(Listener listener, ListenerHost host)
  {
    super(false, host);
    ListenerHost.register(host.listeners, listener);
  }
}
