/*
 * Converts an OData response object into a list for use as an RxJava map function, using one of
 * two static converters in ODataApiImpl picked by the index fixed at construction.
 */
package nz.co.garlerex.android.movie.abc.service.odata;

import io.reactivex.functions.Function;

public final class ODataResponseMapper implements Function {
    public final int mapperIndex;

    public ODataResponseMapper(int i) {
        this.mapperIndex = i;
    }

    // Maps the response with the ODataApiImpl converter selected by mapperIndex
    @Override // unnamed.Function2
    public final Object apply(Object obj) {
        switch (this.mapperIndex) {
            case 0:
                return ODataApiImpl.toAdvertisingMediaList((ODataApiImpl.AdvertisingMediaODataResponse) obj);
            // Any index other than 0 selects the profile converter.
            default:
                return ODataApiImpl.toAdvertisingProfileList((ODataApiImpl.AdvertisingProfileODataResponse) obj);
        }
    }
}
