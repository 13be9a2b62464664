/*
 * Recycles the RecyclableMessage carried by messages with what 1; returning false for others lets
 * the Handler's own handleMessage run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class RecyclingMessageCallback implements Handler.Callback {
  @Override
  public final boolean handleMessage(Message msg) {
    if (msg.what == 1) {
      ((RecyclableMessage) msg.obj).recycle();
      return true;
    } else return false;
  }
}
