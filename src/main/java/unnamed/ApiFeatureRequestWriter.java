/*
 * Builds and sends a binder transaction with code 2 on each accept call; it carries a callback
 * that wraps the given task source, then the stored feature request, then a null entry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

public final class ApiFeatureRequestWriter implements RemoteCall {
    public final ApiFeatureRequest featureRequest;

    public ApiFeatureRequestWriter(RequestOptions options, ApiFeatureRequest featureRequest) {
        this.featureRequest = featureRequest;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        GmsClient gmsClient = (ModuleInstallGmsClient) client;
        TaskSource source = (TaskSource) taskSource;
        FeatureCallback callback = new FeatureCallback(source);

        BinderClient binderClient = (ModuleInstallBinderClient) gmsClient.getService();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(binderClient.descriptor);
        ParcelWriter.write(data, callback);

        Parcelable request = this.featureRequest;
        // A 0 marks a null request. A 1 is followed by the request's own parcel data, so the
        // reader must check the int before it unparcels anything.
        if (request == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            request.writeToParcel(data, 0);
        }

        ParcelWriter.write(data, null);
        binderClient.transact(2, data);
    }
}
