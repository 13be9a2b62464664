/*
 * Acts as the resume function after a failed set-tickets request and always returns a failing
 * Single, never a value. The failure is either the original throwable or a
 * SeatsAlreadyReservedException.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

/**
 * Maps a {@link ResponseError} with status code 400 and error code 110 in its json response
 * to a {@link SeatsAlreadyReservedException}. Any other error is passed on unchanged.
 */
final class ResponseErrorMapper extends Lambda implements Function1
{
    public static final ResponseErrorMapper INSTANCE = new ResponseErrorMapper();

    @Override
    public Object invoke(final Object value){
        return invoke((Throwable) value);
    }

    public final SingleSource invoke(final Throwable error){
        if(error instanceof ResponseError) {
            Integer statusCode = ((ResponseError) error).getStatusCode();
            // The status code can be null, so it is checked before unboxing; a missing code or any
            // status other than 400 falls through to the original error.
            if (statusCode != null && statusCode == 400) {
                final String responseJson = ((ResponseError) error).getResponse();
                final Integer errorCode;
                try {
                    // For example, a body of {"errorCode":110} gives 110, {"errorCode":7} gives 7,
                    // and a body without the field gives null.
                    final JsonElement errorCodeElement = new JsonParser().parse(responseJson).getAsJsonObject().get("errorCode");
                    errorCode = errorCodeElement != null ? errorCodeElement.getAsInt() : null;
                } catch (RuntimeException e) {
                    return Single.error(error);
                }
                // Only an exact 110 is translated; a null or different code passes the original
                // ResponseError on.
                if (errorCode == null || errorCode != 110) {
                    return Single.error(error);
                }
                return Single.error(new SeatsAlreadyReservedException());
            }
        }

        return Single.error(error);
    }

    public ResponseErrorMapper() {
        super(1);
    }
}
