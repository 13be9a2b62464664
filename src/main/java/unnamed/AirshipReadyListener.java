/*
 * Single-method callback through which an implementer receives a UAirship instance.
 */
package unnamed;

import com.urbanairship.UAirship;

public interface AirshipReadyListener {
  void onAirshipReady(UAirship airship);
}
