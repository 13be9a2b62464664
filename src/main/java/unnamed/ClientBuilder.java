/*
 * Provider whose buildClient returns a new RemoteServiceClient from the context, looper, settings
 * and both callbacks, passing the integer 308 as given.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends ServiceApi.ClientProvider {
  @Override
  public final ApiClientHandle buildClient(
      Context context,
      Looper looper,
      ConnectionSettings clientSettings,
      Object obj,
      ConnectionCallbackHandler connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {

    // The cast throws ClassCastException when obj is not a ClientOptions.
    ClientOptions optionsVar = (ClientOptions) obj;
    return new RemoteServiceClient(context, looper, 308, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
