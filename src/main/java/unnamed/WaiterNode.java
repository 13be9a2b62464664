package unnamed;

public final class WaiterNode {
  public static final WaiterNode SENTINEL = new WaiterNode(0);
  public volatile Thread waiterThread;
  public volatile WaiterNode next;
  
  public WaiterNode() {
    ThreadHelpers.helper.putThread(this, Thread.currentThread());
  }

  /** Creates a node without recording a waiting thread. */
  public WaiterNode(int unused) {}
}
