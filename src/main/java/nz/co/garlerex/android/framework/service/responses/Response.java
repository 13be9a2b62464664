/*
 * Holds a result code and an error description as public fields, also readable through getters,
 * and compares instances by those two values.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.Objects;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * The plain Connect answer: the outcome and, when it failed, a description.
 */
public class Response implements IResponse {
    public ResultCode Result;
    public String ErrorDescription;

    public Response() {
    }

    public Response(ResultCode result, String errorDescription) {
        this.Result = result;
        this.ErrorDescription = errorDescription;
    }

    @Override
    public ResultCode getResult() {
        return Result;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a plain Response. Only
     * Result (by reference) and ErrorDescription are compared, so fields a subclass adds take no
     * part.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Response response = (Response) other;
        return Result == response.Result && Objects.equals(ErrorDescription, response.ErrorDescription);
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Result, ErrorDescription);
    }
}
