package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * Makes service errors with the message the user is shown for their kind.
 */
public interface IErrorFactory {

    @NonNull
    ServiceError create(@NonNull ServiceError.Type type);

    @NonNull
    String createMessage(@NonNull ServiceError.Type type);

    @NonNull
    ServiceError create(@NonNull ResultCode resultCode);
}
