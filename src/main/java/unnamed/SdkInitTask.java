/*
 * Callable whose result depends on taskId: 0 builds a view model through the fragment's factory, 1
 * creates a new view model, 2 returns the Facebook SDK cache directory, and any other id
 * initializes the Facebook SDK.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionPickupOrDeliverySelectionViewModel;

public final class SdkInitTask implements Callable {
    public final int taskId;

    public SdkInitTask(int id) {
        this.taskId = id;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                return ConcessionDeliveryModeSelectionFragment.createViewModel();
            case 1:
                return new ConcessionPickupOrDeliverySelectionViewModel();
            case 2:
                return FacebookSdk.getCacheDir();
            default:
                // Uses the SDK's own stored application context and returns null.
                FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
                return null;
        }
    }
}
