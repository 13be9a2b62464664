/*
 * Builds ServiceError objects with user-facing messages from string resources, either from an
 * error type directly or from an API result code that is first mapped to a type.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

@Deprecated
public class ErrorFactory implements IErrorFactory {

    private final StringResources stringResources;

    @Inject
    public ErrorFactory(StringResources stringResources) {
        this.stringResources = stringResources;
    }

    @Override
    @NonNull
    public ServiceError create(@NonNull ServiceError.Type type) {
        return new ServiceError(type, createMessage(type));
    }

    @NonNull
    @Override
    public String createMessage(@NonNull ServiceError.Type type) {
        // Business and server errors share the contact-the-cinema message; any type not listed
        // here leaves the switch and reaches the exception below.
        switch (type) {
            case BusinessError:
            case ServerError:
                return stringResources.getString(R.string.list_empty_problem_contact_cinema);
            case NetworkError:
                return stringResources.getString(R.string.list_empty_check_connection);
            case Unauthorised:
                return stringResources.getString(R.string.alert_not_signed_in);
        }

        throw new IllegalArgumentException("Unsupported error type: " + type.name());
    }

    @Override
    @NonNull
    public ServiceError create(@NonNull ResultCode resultCode) {
        ServiceError.Type type = ServiceError.Type.from(resultCode);
        // The error keeps the original result code, while its message is chosen from the type that
        // code maps to.
        return new ServiceError(resultCode, createMessage(type));
    }
}
