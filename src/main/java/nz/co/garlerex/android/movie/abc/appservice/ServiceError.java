package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * A failed service call: its kind, the server's result code when there was one, and the message
 * for the user.
 */
public class ServiceError extends Exception {

    public enum Type {
        BusinessError,
        ServerError,
        NetworkError,
        Unauthorised;

        /**
         * Codes about the member's sign-in are Unauthorised, codes of a failing server are
         * ServerError, and every other refusal is a BusinessError.
         */
        @NonNull
        public static Type from(@Nullable ResultCode resultCode) {
            if (resultCode == null) {
                return ServerError;
            }
            switch (resultCode) {
                case UnexpectedError:
                case Unknown:
                    return ServerError;
                case NoLoyaltyMember:
                case MemberNotFound:
                case MemberPasswordIncorrect:
                    return Unauthorised;
                default:
                    return BusinessError;
            }
        }
    }

    private final Type type;
    @Nullable
    private final ResultCode resultCode;

    public ServiceError(@NonNull Type type, String message) {
        super(message);
        this.type = type;
        this.resultCode = null;
    }

    public ServiceError(@NonNull ResultCode resultCode, String message) {
        super(message);
        this.type = Type.from(resultCode);
        this.resultCode = resultCode;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @Nullable
    public ResultCode getResultCode() {
        return resultCode;
    }
}
