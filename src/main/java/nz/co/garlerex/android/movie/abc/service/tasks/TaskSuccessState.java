/*
 * Lists the stages a service task passes through and the kinds of failure it can report. The
 * static from method maps a Volley error onto one of the three failure values by delegating to the
 * Companion singleton.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TaskSuccessState {
    Started,
    Running,
    Finished,
    FailedServerError,
    FailedNetworkError,
    FailedBadData;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(TaskSuccessState.values());

    public static final Companion Companion = new Companion(null);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static TaskSuccessState from(VolleyError error) {
        return Companion.from(error);
    }

    public static final class Companion {
        private Companion() {
        }

        // Synthetic-marker constructor used for the singleton instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Never returns Started, Running or Finished. The error must not be null, since its
         * networkResponse is read straight away.
         */
        public final TaskSuccessState from(VolleyError error) {
            NetworkResponse response = error.networkResponse;

            // Without a network response no HTTP reply arrived, so the failure counts as a network
            // error.
            if (response == null) {
                return FailedNetworkError;
            } else if (response.statusCode >= 500) {
                return FailedServerError;
            } else {
                return FailedBadData;
            }
        }
    }
}
