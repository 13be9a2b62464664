package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class ProviderCallback
implements UnaryFunction {
    @Override
    public final Object invoke(Object object) {
        return ((ProcessCameraProvider.Companion) null).b((Void) object);
    }
}
