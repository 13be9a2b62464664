/*
 * Sets up a drop-in payment flow. Every constructor funnels into buildConfig, which creates a
 * PaymentClient tagged "dropin" and packs it into a MultiTypeHolder2 together with an optional
 * activity and lifecycle. Each constructor supplies only one of a raw authorization string or an
 * AuthorizationProvider. The final constructor unpacks that holder and registers a
 * LauncherLifecycleObserver only when both the activity and the lifecycle are present, so the
 * Context-only constructor gets no launcher.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.braintreepayments.api.DropInRequest;

import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;

public class DropInLauncher {
    public final PaymentClient dropInClient;
    /**
     * Stays null when the config carried no activity or no lifecycle.
     */
    public LauncherLifecycleObserver launcher;
    public PurchaseFlowActivity activity;

    @Deprecated
    public DropInLauncher(Context context, String authorization, DropInRequest request) {
        this(buildConfig(context, authorization, null, request, null, null));
    }

    @Deprecated
    public DropInLauncher(FragmentActivity activity, DropInRequest request, String authorizationString) {
        this(activity, activity.getLifecycle(), authorizationString, request);
    }

    @Deprecated
    public DropInLauncher(Fragment fragment, DropInRequest request, String authorizationString) {
        this(fragment.requireActivity(), fragment.getLifecycle(), authorizationString, request);
    }

    @Deprecated
    public DropInLauncher(FragmentActivity activity, DropInRequest request, AuthorizationProvider analytics) {
        this(buildConfig(activity, null, analytics, request, activity, activity.getLifecycle()));
    }

    @Deprecated
    public DropInLauncher(Fragment fragment, DropInRequest request, AuthorizationProvider analytics) {
        this(buildConfig(fragment.requireActivity(), null, analytics, request, fragment.requireActivity(), fragment.getLifecycle()));
    }

    public DropInLauncher(FragmentActivity activity, String authorizationString) {
        this(activity, activity.getLifecycle(), authorizationString, null);
    }

    public DropInLauncher(Fragment fragment, String authorizationString) {
        this(fragment.requireActivity(), fragment.getLifecycle(), authorizationString, null);
    }

    public DropInLauncher(FragmentActivity activity, AuthorizationProvider analytics) {
        this(buildConfig(activity, null, analytics, null, activity, activity.getLifecycle()));
    }

    public DropInLauncher(Fragment fragment, AuthorizationProvider analytics) {
        this(buildConfig(fragment.requireActivity(), null, analytics, null, fragment.requireActivity(), fragment.getLifecycle()));
    }

    public DropInLauncher(FragmentActivity activity, Lifecycle lifecycle, String authorizationString, DropInRequest request) {
        this(buildConfig(activity, authorizationString, null, request, activity, lifecycle));
    }

    public DropInLauncher(MultiTypeHolder2 config) {
        // The holder's fields carry unrelated types under their names: fontTypefaces holds the
        // client, typefaceCache the activity and context the lifecycle, matching what buildConfig
        // stores.
        this.dropInClient = (PaymentClient) config.fontTypefaces;
        FragmentActivity activity = (FragmentActivity) config.typefaceCache;
        Lifecycle lifecycle = (Lifecycle) config.context;
        // The observer needs the activity's result registry and a lifecycle to attach to, so it is
        // skipped if either is missing.
        if (activity != null && lifecycle != null) {
            this.launcher = new LauncherLifecycleObserver(activity.getActivityResultRegistry(), this);
            lifecycle.addObserver(this.launcher);
        }
    }

    public static MultiTypeHolder2 buildConfig(Context context, String authorizationString, AuthorizationProvider analytics, DropInRequest request, FragmentActivity activity, Lifecycle lifecycle) {
        // Only the customer id is taken from the request, and a null request gives a null customer
        // id.
        String customerId = request != null ? request.o : null;
        PaymentClientParams config = new PaymentClientParams(context, null, customerId, null, authorizationString, analytics, "dropin");
        PaymentClient client = new PaymentClient(config);
        MultiTypeHolder2 dropInConfig = new MultiTypeHolder2(7);
        dropInConfig.typefaceCache = activity;
        dropInConfig.context = lifecycle;
        dropInConfig.fontTypefaces = client;
        // These two clients are built around the shared client and then discarded, so any effect
        // comes from their constructors.
        new PaymentMethodClient(client);
        new CardClient(client);
        // ContextStore is initialised with the application context rather than the activity.
        ContextStore.init(context.getApplicationContext());
        return dropInConfig;
    }
}
