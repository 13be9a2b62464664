/*
 * Joins a project number and an app ID, without encoding, into a Firebase console performance page
 * address.
 */
package unnamed;

public final class FirebaseConsoleLinks
{
  public static String buildConsoleUrl(String projectNumber, String appId)
  {
    return "https://console.firebase.google.com/project/" + projectNumber + "/performance/app/android:" + appId;
  }
}
