/*
 * Decides whether a package passes a signature check. A debuggable app on an emulator brand passes
 * at once. Otherwise each signing certificate of the package is digested and looked up in the
 * trustedHashes set. The result is false when the package is not found, when it has no signatures,
 * or when any certificate fails the lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.util.HashSet;

public abstract class PackageSignatureChecker {
   public static final HashSet trustedHashes = z85.a(new String[]{"", "", "", "", "", "", ""});

   public static final boolean isTrustedPackage(Context context, String packageName) {
      ny2.f(context, "context");
      String brand = Build.BRAND;
      int flags = context.getApplicationInfo().flags;
      ny2.e(brand, "brand");
      boolean trusted = false;
      // debuggable app on an emulator
      if (vj5.o(brand, "generic", false) && (flags & 2) != 0) {
         return true;
      }
      try {
         // Flag 64 is PackageManager.GET_SIGNATURES, which fills in the signatures array.
         Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
         if (signatures != null && signatures.length != 0) {
            ny2.e(signatures, "packageInfo.signatures");
            // every signature's SHA-1 must be a known one
            for (Signature signature : signatures) {
               HashSet hashes = PackageSignatureChecker.trustedHashes;
               byte[] bytes = signature.toByteArray();
               ny2.e(bytes, "it.toByteArray()");
               // l36.t gets the algorithm name and the certificate bytes, and gt0.r checks the
               // result against the set; a single failing certificate ends the loop with false.
               if (!gt0.r(l36.t("SHA-1", bytes), hashes)) {
                  return trusted;
               }
            }
            return true;
         }
      } catch (PackageManager.NameNotFoundException e) {
         // an unknown package is not trusted
      }
      return trusted;
   }
}
