/*
 * Flag definition returning a fully qualified flag name and a shorter key name; the static
 * instance field stays null until assigned.
 */
package unnamed;

public final class SessionsCpuFrequencyFlag extends FlagDefinition {
  public static SessionsCpuFrequencyFlag instance;

  @Override
  public final String getFlagName() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String getKeyName() {
    return "sessions_cpu_capture_frequency_bg_ms";
  }
}
