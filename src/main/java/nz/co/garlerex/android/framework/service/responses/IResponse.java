package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * A Connect answer that carries a result code.
 */
public interface IResponse {
    ResultCode getResult();
}
