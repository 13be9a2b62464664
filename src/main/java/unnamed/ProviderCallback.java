/*
 * Function1 that casts its argument to Void and forwards it to method b of
 * ProcessCameraProvider.Companion.
 */
package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.jvm.functions.Function1;

public final class ProviderCallback
implements Function1 {
    @Override
    public final Object invoke(Object object) {
        return ((ProcessCameraProvider.Companion) null).b((Void) object);
    }
}
