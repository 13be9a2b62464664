/*
 * One Observer class serves several unrelated LiveData subscriptions: kind picks how each change
 * is applied to target, which is cast to the type that kind expects. Kinds 0 to 7 cover card
 * types, sheet visibility, drop-in visibility, browser sign-in state, event forwarding, observable
 * results, mapped values and list adapters. Any other kind handles a wallet result. A wrong
 * pairing of kind, target and value fails with ClassCastException at the first cast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.lifecycle.Observer;

import com.braintreepayments.api.DropInActivity;
import com.okta.webauthenticationui.ForegroundActivity;
import com.okta.webauthenticationui.ForegroundViewModel;
import com.urbanairship.actions.WalletLoadingActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.utils.FrameworkExtensions;
import nz.co.garlerex.android.movie.abc.utils.LiveDataEvent;

import okhttp3.HttpUrl;

public final class SwitchingObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * Kind is fixed at construction, so one instance always handles the same kind of value.
     */
    public SwitchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Set only by the browser branch, when launching the custom tab throws
        // ActivityNotFoundException.
        ActivityNotFoundException launchFailure = null;
        switch (this.kind) {
            // Kind 0: the value is a List, copied into a CardType array and handed to
            // setSupportedCardTypes on the target's field. An element that is not a CardType makes
            // the array copy throw ArrayStoreException.
            case 0:
                ((com.braintreepayments.api.a) this.target).b.setSupportedCardTypes((CardType[]) ((List) obj).toArray(new CardType[0]));
                return;
            case 1:
                {
                    VisibilityState visibilityState = (VisibilityState) obj;
                    SheetController sheetController = (SheetController) this.target;
                    // getClass only dereferences the target, so a null target throws
                    // NullPointerException here.
                    sheetController.getClass();
                    // Only the two request states act; every other visibility value is ignored.
                    switch (visibilityState) {
                        case HIDE_REQUESTED:
                            sheetController.hide(null);
                            return;
                        case SHOW_REQUESTED:
                            sheetController.show();
                            return;
                        default:
                            return;
                    }
                }
            case 2:
                {
                    VisibilityState visibilityState = (VisibilityState) obj;
                    int dropInConstant = DropInActivity.g;
                    DropInActivity dropInActivity = (DropInActivity) this.target;
                    dropInActivity.getClass();
                    // SHOWN queues work on the helper's task queue instead of running it now.
                    // HIDDEN passes FADE_OUT to m on the activity.
                    switch (visibilityState) {
                        case SHOWN:
                            DropInHelper dropInHelper = dropInActivity.c;
                            DropInCallback dropInCallback = new DropInCallback(dropInActivity, 8);
                            dropInHelper.getClass();
                            SwitchCallback switchCallback = new SwitchCallback(dropInHelper, 8, dropInCallback, dropInActivity);
                            TaskQueue taskQueue = dropInHelper.taskQueue;
                            taskQueue.getClass();
                            taskQueue.enqueue(new QueuedTask(taskQueue, switchCallback));
                            return;
                        case HIDDEN:
                            dropInActivity.m(BottomSheetAnimation.FADE_OUT);
                            return;
                        default:
                            return;
                    }
                }
            case 3:
                {
                    ForegroundViewModel.State state = (ForegroundViewModel.State) obj;
                    ForegroundActivity.a companion = ForegroundActivity.c;
                    ForegroundActivity foregroundActivity = (ForegroundActivity) this.target;
                    Checks.checkNotNullParameter(foregroundActivity, "");
                    // An error state closes the activity with no further work.
                    if (Checks.areEqual(state, ForegroundViewModel.State.Error.a)) {
                        foregroundActivity.finish();
                    } else if (state instanceof ForegroundViewModel.State.LaunchBrowser) {
                        ForegroundViewModel viewModel = foregroundActivity.k();
                        String str = ((ForegroundViewModel.State.LaunchBrowser) state).a;
                        viewModel.getClass();
                        Checks.checkNotNullParameter(str, "urlString");
                        ForegroundViewModel.State.AwaitingBrowserCallback awaitingBrowserCallback = ForegroundViewModel.State.AwaitingBrowserCallback.a;
                        // Records AwaitingBrowserCallback under the saved-state key before
                        // anything is launched.
                        viewModel.a.set("FOREGROUND_STATE_LIVE_DATA_KEY", awaitingBrowserCallback);
                        RedirectCoordinatorHolder coordinatorHolder = ForegroundViewModel.d;
                        HttpUrl url = HttpUrl.Companion_2.get(str);
                        coordinatorHolder.getClass();
                        Checks.checkNotNullParameter(url, "url");
                        com.okta.webauthenticationui.c coordinator = coordinatorHolder.coordinator;
                        coordinator.getClass();
                        RedirectListener redirectListener = coordinator.e;
                        // The listener is read and cleared in one step, so each stored listener
                        // serves at most one launch.
                        coordinator.e = null;
                        if (redirectListener != null) {
                            WebAuthenticationUi webAuthenticationUi = (WebAuthenticationUi) redirectListener;
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            // The customize event carries the builder, so handlers on
                            // eventCoordinator can change the tab before build is called.
                            CustomTabsCustomizeEvent customizeEvent = new CustomTabsCustomizeEvent(foregroundActivity, builder);
                            EventCoordinator eventCoordinator = webAuthenticationUi.eventCoordinator;
                            eventCoordinator.sendEvent(customizeEvent);
                            CustomTabsIntent customTabsIntent = builder.build();
                            Checks.checkNotNullExpressionValue(customTabsIntent, "build(...)");
                            CustomTabsQueryEvent queryEvent = new CustomTabsQueryEvent(0, null, 3, null);
                            eventCoordinator.sendEvent(queryEvent);
                            PackageManager packageManager = foregroundActivity.getPackageManager();
                            Checks.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                            Intent intent = new Intent();
                            intent.setAction("android.support.customtabs.action.CustomTabsService");
                            // Finds installed services that answer the custom tabs service action,
                            // using the query event's flags. The linked set keeps their order and
                            // drops duplicate packages.
                            List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, queryEvent.queryFlags);
                            Checks.checkNotNullExpressionValue(queryIntentServices, "queryIntentServices(...)");
                            Set linkedHashSet = new LinkedHashSet();
                            for (ResolveInfo resolveInfo : queryIntentServices) {
                                String packageName = resolveInfo.serviceInfo.packageName;
                                Checks.checkNotNullExpressionValue(packageName, "packageName");
                                linkedHashSet.add(packageName);
                            }
                            // Prefer the first preferred browser that is installed, else any custom tabs provider.
                            Iterator it = queryEvent.preferredPackages.iterator();
                            String selectedPackage;
                            while (true) {
                                if (!it.hasNext()) {
                                    selectedPackage = null;
                                    break;
                                }
                                selectedPackage = (String) it.next();
                                if (linkedHashSet.contains(selectedPackage)) {
                                    break;
                                }
                            }
                            if (selectedPackage == null) {
                                selectedPackage = (String) CollectionsKt.firstOrNull(linkedHashSet);
                            }
                            // When no provider is found, no package is set and the system resolves
                            // the view intent itself.
                            if (selectedPackage != null) {
                                customTabsIntent.intent.setPackage(selectedPackage);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("X-Okta-User-Agent-Extended", WebAuthenticationUi.USER_AGENT);
                            // The header bundle goes into the browser headers extra and carries
                            // the user agent string from WebAuthenticationUi.
                            customTabsIntent.intent.putExtra("com.android.browser.headers", bundle);
                            try {
                                customTabsIntent.launchUrl(foregroundActivity, Uri.parse(url.toString()));
                            } catch (ActivityNotFoundException exception) {
                                launchFailure = exception;
                            }
                            // On a successful launch the method returns here, so this branch does
                            // not finish the activity.
                            if (launchFailure == null) {
                                return;
                            }
                            com.okta.webauthenticationui.e.a failure = new com.okta.webauthenticationui.e.a(launchFailure);
                            ResultContinuation continuation = coordinator.d;
                            // The pending continuation is read before c runs, then resumed with
                            // the failure, so the waiting caller receives the launch error.
                            coordinator.c();
                            if (continuation != null) {
                                continuation.resumeWith(KotlinResult.constructor_impl(failure));
                            }
                        } else {
                            // When no listener is registered, the caller receives an
                            // IllegalStateException failure in the same way as a launch error.
                            IllegalStateException notInitialized = new IllegalStateException("RedirectListener has not been initialized.");
                            com.okta.webauthenticationui.e.a failure = new com.okta.webauthenticationui.e.a(notInitialized);
                            ResultContinuation continuation = coordinator.d;
                            coordinator.c();
                            if (continuation != null) {
                                continuation.resumeWith(KotlinResult.constructor_impl(failure));
                            }
                        }
                        // Reached only after a failed launch or a missing listener.
                        foregroundActivity.finish();
                    } else if (!Checks.areEqual(state, ForegroundViewModel.State.AwaitingInitialization.a)) {
                        Checks.areEqual(state, ForegroundViewModel.State.AwaitingBrowserCallback.a);
                    }
                    return;
                }
            case 4:
                // Kind 4 forwards the target function and the event to handleLiveDataEvent.
                FrameworkExtensions.handleLiveDataEvent((Function1) this.target, (LiveDataEvent) obj);
                return;
            case 5:
                // Kinds 5 and 6 pass the target and the value to static helpers of the camera
                // LiveData classes.
                LiveDataObservable.a((LiveDataObservable) this.target, (LiveDataObservable.Result) obj);
                return;
            case 6:
                MappingRedirectableLiveData.b((LiveDataMapping) this.target, obj);
                return;
            case 7:
                {
                    List list = (List) obj;
                    ListBinder listBinder = (ListBinder) this.target;
                    listBinder.getClass();
                    // Each new list builds a new ItemAdapter, replacing the one on listView.
                    listBinder.listView.setAdapter(new ItemAdapter(listBinder, list));
                    return;
                }
            default:
                {
                    WalletResult walletResult = (WalletResult) obj;
                    int walletConstant = WalletLoadingActivity.d;
                    WalletLoadingActivity walletLoadingActivity = (WalletLoadingActivity) this.target;
                    walletLoadingActivity.getClass();
                    // A result with no error and a URI opens that URI with a VIEW intent and keeps
                    // the activity open. An error or a missing URI finishes the activity.
                    if (walletResult.error == null) {
                        Uri uri = walletResult.uri;
                        if (uri != null) {
                            walletLoadingActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                            return;
                        }
                    }
                    walletLoadingActivity.finish();
                    return;
                }
        }
    }
}
