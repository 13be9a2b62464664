/*
 * Turns a failed validation into an error Single. A Volley NoConnectionError becomes
 * ThirdPartyService.NetworkError, and any other throwable is re-emitted unchanged. INSTANCE is the
 * single shared instance.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import com.android.volley.NoConnectionError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class ValidateErrorMapper extends Lambda implements Function1
{
   public static final ValidateErrorMapper INSTANCE = new ValidateErrorMapper();

   @Override
   public Object invoke(Object o) {
      return invoke((Throwable) o);
   }
   
   public final SingleSource invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it instanceof NoConnectionError ? Single.error(new ThirdPartyService.NetworkError()) : Single.error(it);
   }
   
   public ValidateErrorMapper() {
      super(1);
   }
}
