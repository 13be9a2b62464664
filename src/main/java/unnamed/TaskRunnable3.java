package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.FullyDrawnReporter;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.ThreeDSecureActivity;
import com.braintreepayments.api.ThreeDSecureLookup;
import com.braintreepayments.api.ThreeDSecureResult;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.urbanairship.iam.adapter.html.HtmlActivity;
import com.urbanairship.job.SchedulerException;
import com.urbanairship.permission.PermissionsActivity;

import java.util.ArrayDeque;

import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsFragment;

/**
 * Runs one of several posted tasks on its target, chosen by the task id.
 */
public final class TaskRunnable3 implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable3(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // The task id chosen when the runnable is created decides how target is cast. A mismatched
        // id and target fails with ClassCastException.
        switch (taskId) {
            case 0:
                DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) this.target);
                return;
            case 1:
                PostedAction.execute((PostedAction) this.target);
                return;
            case 2:
                {
                    TextCheckTask task = (TextCheckTask) this.target;
                    boolean valid = TextChecks.isValid(task.input);
                    task.listener.onChecked(valid);
                    return;
                }
            case 3:
                Fragment.f((Fragment) this.target);
                return;
            case 4:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 5:
                {
                    // Clears the pending flag, publishes false and cancels the queued pending
                    // task, so the task cannot run again later.
                    LoadingStateHolder.Companion companion = LoadingStateHolder.Companion;
                    LoadingStateHolder holder = (LoadingStateHolder) this.target;
                    Checks.checkNotNullParameter(holder, "this$0");
                    holder.pending = false;
                    Boolean value = Boolean.FALSE;
                    holder.state.update(null, value);
                    holder.dispatcher.remove(holder.pendingTask);
                    return;
                }
            case 6:
                {
                    int activityFlag = HtmlActivity.m;
                    HtmlActivity activity = (HtmlActivity) this.target;
                    Checks.checkNotNullParameter(activity, "this$0");
                    activity.n(0L);
                    return;
                }
            case 7:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 8:
                {
                    JobRetryScheduler instance = JobRetryScheduler.instance;
                    JobRetryScheduler scheduler = (JobRetryScheduler) this.target;
                    try {
                        scheduler.schedulePending();
                    } catch (SchedulerException e) {
                        // retry on the main thread after one second
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The retry task is removed before it is posted, so repeated failures keep
                        // at most one retry queued.
                        TaskRunnable3 retryTask = scheduler.retryTask;
                        handler.removeCallbacks(retryTask);
                        handler.postDelayed(retryTask, 1000L);
                    }
                    return;
                }
            case 9:
                LifecycleCameraProviderImpl.a((LifecycleCameraProviderImpl) this.target);
                return;
            case 10:
                ((LoyaltyDetailsFragment) this.target).showListAndScrollToTop();
                return;
            case 11:
                LoyaltyLoginActivity.clearDoubleBackToExit((LoyaltyLoginActivity) this.target);
                return;
            case 12:
                MaterialTimePicker.g((MaterialTimePicker) this.target);
                return;
            case 13:
                ((Refresher) this.target).refresh();
                return;
            case 14:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 15:
                {
                    int typeId = ((ItemListAdapter.ItemHolder) null).typeId;
                    ViewCompat.requestApplyInsets(((ItemListAdapter.ItemHolder) this.target).itemView);
                    return;
                }
            case 16:
                {
                    int requestFlag = PermissionsActivity.e;
                    PromptResult result = PromptResult.create();
                    ((PromptConsumer) this.target).accept(result);
                    return;
                }
            case 17:
                ((Preview) this.target).notifyReset();
                return;
            case 18:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 19:
                ((ModeController) this.target).setMode(2);
                return;
            case 20:
                Recorder.c((Encoder) this.target);
                return;
            case 21:
                ((ImageCapture.ScreenFlashListener) this.target).onCompleted();
                return;
            case 22:
                SearchBar.b((SearchBar) this.target);
                return;
            case 23:
                {
                    PersistedQueue queue = (PersistedQueue) this.target;
                    // Holds the items lock while writing, so the saved string matches one
                    // consistent snapshot of the queue.
                    synchronized ((ArrayDeque) queue.items) {
                        SharedPreferences.Editor editor = ((SharedPreferences) queue.preferences).edit();
                        String key = (String) queue.key;
                        StringBuilder builder = new StringBuilder();
                        // Every item is followed by the separator, including the last one. For
                        // example, items a and b with separator "," are saved as "a,b,".
                        for (String s : (ArrayDeque<String>) queue.items) {
                            builder.append(s);
                            builder.append((String) queue.separator);
                        }
                        // commit() writes synchronously on the calling thread.
                        editor.putString(key, builder.toString()).commit();
                        return;
                    }
                }
            case 24:
                SilentAudioStream.a((AudioStream.AudioStreamCallback) this.target);
                return;
            case 25:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.target);
                return;
            case 26:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            case 27:
                {
                    ThreeDSecureActivity activity = (ThreeDSecureActivity) this.target;
                    // Does nothing when the activity is already finishing.
                    if (!activity.isFinishing()) {
                        Bundle extras = activity.getIntent().getExtras();
                        // When the intent has no extras an empty Bundle is used instead, so the
                        // lookup yields null and the error branch runs.
                        ThreeDSecureResult result = (ThreeDSecureResult) (extras == null ? new Bundle() : extras)
                                .getParcelable("com.braintreepayments.api.ThreeDSecureActivity.EXTRA_THREE_D_SECURE_RESULT");
                        if (result != null) {
                            try {
                                ChallengeObserver observer = activity.b;
                                ThreeDSecureLookup lookup = result.c;
                                String first = lookup.f;
                                String second = lookup.d;
                                try {
                                    CardinalClient.getInstance();
                                    CardinalClient.ccaContinue(first, second, observer);
                                } catch (RuntimeException e) {
                                    throw new BraintreeException("Cardinal SDK cca_continue Error.", e);
                                }
                            } catch (BraintreeException e) {
                                String message = e.getMessage();
                                Intent intent = new Intent();
                                intent.putExtra("com.braintreepayments.api.ThreeDSecureActivity.EXTRA_ERROR_MESSAGE",
                                        message);
                                // Result code 1 goes back to the caller together with the error
                                // message, and the activity then finishes.
                                activity.setResult(1, intent);
                                activity.finish();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("com.braintreepayments.api.ThreeDSecureActivity.EXTRA_ERROR_MESSAGE",
                                    "Unable to launch 3DS authentication.");
                            activity.setResult(1, intent);
                            activity.finish();
                        }
                    }
                    return;
                }
            case 28:
                VideoCapture.e((VideoCapture) this.target);
                return;
            // Any id outside 0 to 28 ends up here, and target must then be a NoArgFunction.
            default:
                ViewKt.a((NoArgFunction) this.target);
                return;
        }
    }
}
