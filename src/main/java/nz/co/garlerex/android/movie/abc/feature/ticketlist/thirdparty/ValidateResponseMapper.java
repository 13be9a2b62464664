package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class ValidateResponseMapper extends Lambda implements Function1
{
   public static final ValidateResponseMapper INSTANCE = new ValidateResponseMapper();

   @Override
   public Object invoke(Object o) {
      return invoke((ValidateMemberTicketResponse) o);
   }
   
   /**
    * Succeeds only when Result is OK and MemberTicketApprovals is present. Otherwise it fails with
    * the server's ErrorDescription as the message, which may be null.
    */
   public final SingleSource invoke(ValidateMemberTicketResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      return response.Result == ResultCode.OK && response.MemberTicketApprovals != null ? Single.just(response) : Single.error(new Throwable(response.ErrorDescription));
   }
   
   public ValidateResponseMapper() {
      super(1);
   }
}
