/*
 * Declares listing in-app messages of chosen types through a promise that reports task progress,
 * and marking one message dismissed through an RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import io.reactivex.Single;

public interface InAppMessageService {

    /**
     * The implementation treats the flag as permission to answer from stored messages first.
     */
    Promise<List<InAppMessage>, VolleyError, TaskSuccessState> list(
            boolean fetchUpdate,
            InAppMessageType... messageTypes);

    Single markDismissed(InAppMessage message);
}
