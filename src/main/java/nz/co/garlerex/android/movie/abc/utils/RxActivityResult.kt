/*
 * Turns activity launches into RxJava Singles keyed by request code. register and
 * startBarcodeScanner store a SingleSubject in queue and start the activity only when the Single
 * is subscribed. The host activity must pass its results to onActivityResult, which completes the
 * subject for that code. doFinally removes the entry once the Single ends.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import com.google.zxing.integration.android.IntentIntegrator
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.lang.ref.WeakReference
import timber.log.Timber
import io.reactivex.CompletableObserver

@SuppressLint("UseSparseArrays")
object RxActivityResult {
    /**
     * Callers that give no request code all share this one, so their pending results replace each
     * other.
     */
    const val NO_REQUEST_CODE = 598

    private val observers = HashMap<Int, WeakReference<CompletableObserver>>()
    private val queue = SparseArray<SingleSubject<ActivityResultState>>()

    fun startActivityForResult(
        activity: Activity,
        intent: Intent,
        requestCode: Int = NO_REQUEST_CODE
    ): Single<ActivityResultState> =
        register({ activity.startActivityForResult(intent, it) }, requestCode)

    fun startBarcodeScanner(
        activity: Activity
    ): Single<ActivityResultState> {
        if (queue.indexOfKey(IntentIntegrator.REQUEST_CODE) >= 0) {
            Timber.w("There is already one pending activity result with request code: ${IntentIntegrator.REQUEST_CODE}")
            clean(queue.get(IntentIntegrator.REQUEST_CODE), IntentIntegrator.REQUEST_CODE)
        }
        // Queued under the scanner's request code, which its result comes back with
        val startActivitySubject = SingleSubject.create<ActivityResultState>()
        queue.append(IntentIntegrator.REQUEST_CODE, startActivitySubject)
        // Subscribing launches the scanner; its result ends the subject.
        return startActivitySubject.doOnSubscribe {
            IntentIntegrator(activity).initiateScan()
        }.doFinally {
            clean(startActivitySubject, IntentIntegrator.REQUEST_CODE)
        }
    }

    fun register(action: (Int) -> Unit, requestCode: Int = NO_REQUEST_CODE): Single<ActivityResultState> {
        // A new registration under a code that is still pending ends the older one and takes its
        // place.
        if (queue.indexOfKey(requestCode) >= 0) {
            Timber.w("There is already one pending activity result with request code: $requestCode")
            clean(queue.get(requestCode), requestCode)
        }
        val ed = SingleSubject.create<ActivityResultState>()
        queue.append(requestCode, ed)
        // The action runs again on every new subscription, each time with the same request code.
        return ed.doOnSubscribe {
            action(requestCode)
        }.doFinally {
            clean(ed, requestCode)
        }
    }

    private fun <T> clean(
        ed: SingleSubject<T>,
        requestCode: Int
    ) {
        if (ed.hasObservers()) {
            // Pending subscribers get an InterruptedException instead of waiting for a result that
            // will never reach them.
            ed.onError(InterruptedException())
        }
        // The identity check stops the doFinally of an older, replaced subject from removing the
        // newer subject registered under the same code.
        if (queue.get(requestCode) === ed) {
            queue.remove(requestCode)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for codes with no pending entry are ignored. The Intent is passed on as it is,
        // even when null.
        queue.get(requestCode)?.onSuccess(ActivityResultState(requestCode, resultCode, data))
    }
}
