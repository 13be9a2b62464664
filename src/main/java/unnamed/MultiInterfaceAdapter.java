/*
 * Gathers unrelated callbacks into one class, so a single type can serve as an interpolator, error
 * listener, component factory, mapper, consumer, function, key-parameter reader and ring-buffer
 * removal callback. Only apply and getInterpolation read kind; every other method behaves the same
 * whatever kind is.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.RingBuffer;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.impl.model.WorkSpec;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.datatransport.TransportRegistrar;
import com.urbanairship.actions.WalletLoadingActivity;

import io.reactivex.functions.Consumer;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.splash.UpcomingBookingServiceImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardFilmFirstFragment;

public final class MultiInterfaceAdapter implements Interpolator, ErrorListener, ComponentFactoryApi, ValueMapper, Handler2, Consumer, Function, ParametersReader, RingBuffer.OnRemoveCallback {
    /**
     * apply treats 4 as special and getInterpolation treats 0 as special; any other value falls to
     * their default branches.
     */
    public final int kind;

    public MultiInterfaceAdapter(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object obj) {
        // Sends every received Throwable to the fragment's load-error handler.
        WizardFilmFirstFragment.onFilmLoadError$lambda2((Throwable) obj);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 4:
                return UpcomingBookingServiceImpl.getBookingsByPage$lambda2((Throwable) obj);
            default:
                // Any kind other than 4 expects a List argument.
                return WorkSpec.a((List) obj);
        }
    }

    @Override
    public Object getRedirectLocation(int i, LinkedHashMap linkedHashMap, String str) {
        String str2;
        int i2 = WalletLoadingActivity.d;
        // Integer division keeps the hundreds digit, so 302 gives 3 and returns the Location
        // header, while 200 gives 2 and returns null.
        if (i / 100 == 3) {
            // The lookup is an exact key match on "Location".
            str2 = (String) linkedHashMap.get("Location");
        } else {
            str2 = null;
        }
        return str2;
    }

    @Override
    public ParsedKey readParameters(KeySerialization serialization) throws GeneralSecurityException {
        KeyAccess keyAccess = KeyAccess.INSTANCE;
        // Only XChaCha20Poly1305 key serializations are accepted; any other type URL raises
        // IllegalArgumentException instead of GeneralSecurityException.
        if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            try {
                ByteBlock value = serialization.value;
                XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(ExtensionRegistries.empty(), value);
                // Only version 0 keys are accepted; any other version is rejected.
                if (keyProto.getVersion() == 0) {
                    // Builds the key from the output prefix, the raw key bytes wrapped with the
                    // access token, and the serialization's id requirement.
                    return XChaChaKey.create(OutputPrefixes.fromProto(serialization.outputPrefixType), ObjectHolder.wrapSecretKey(keyProto.getKeyValue().toByteArray(), keyAccess), serialization.idRequirement);
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (InvalidProtocolBufferException unused) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
            }
        } else {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public float getInterpolation(float f) {
        switch (this.kind) {
            case 0:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    @Override
    public Object create(ComponentLookup componentLookup) {
        // Hands the lookup to the transport registrar's factory method.
        return TransportRegistrar.a(componentLookup);
    }

    /**
     * Closes each image proxy as the ring buffer drops it, so evicted frames release their image.
     */
    @Override
    public void onRemove(Object obj) {
        ((ImageProxy) obj).close();
    }
}
