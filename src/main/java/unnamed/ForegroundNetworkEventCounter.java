/*
 * Supplies a fixed Firebase Performance counter name for foreground network event counts.
 */
package unnamed;

public final class ForegroundNetworkEventCounter extends FlagDefinition
{
  public static ForegroundNetworkEventCounter INSTANCE;

  @Override
  public final String getCounterName()
  {
    return "com.google.firebase.perf.NetworkEventCountForeground";
  }
}
