/*
 * An RxJava Function that dispatches apply to one of three static mapper helpers, chosen by the
 * classId fixed at construction; each helper receives the stored Function1 and the input.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.service;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

// Routes to one of the service's mapping functions, selected by the class id
public final class SocialSignOnServiceMapper implements Function {
    public final int classId;
    public final Function1 function;

    public SocialSignOnServiceMapper(Function1 function, int i) {
        this.classId = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Only 0 and 1 are matched explicitly, so any other classId, including a negative one,
        // falls to the default branch.
        switch (this.classId) {
            case 0:
                return SocialSignOnServiceImpl$getIncludedLoyaltyCinemas$1.applyMapper(this.function, obj);
            case 1:
                return SocialSignOnServiceImpl$validateFormElementsAndAttemptToSignup$1.applyInnerMapper(this.function, obj);
            default:
                return SocialSignOnServiceImpl$validateFormElementsAndAttemptToSignup$1.applyMapper(this.function, obj);
        }
    }
}
