/*
 * Client-side Binder proxy for a remote text recognizer factory. Each method writes the caller's
 * wrapper interface, and for the second method also the options, into a parcel. It then transacts
 * with code 1 or 2, turns the returned binder into a recognizer and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public final class TextRecognizerProxy2 extends BinderProxy implements TextRecognizerCreator {
    public final TextRecognizerBinder createTextRecognizer(WrappedObject wrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel reply = transact(1, data);
        TextRecognizerBinder recognizer = null;
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder yields null. A binder from this process returns its local implementation
        // when that has the expected type; otherwise the remote binder is wrapped.
        if (!(readStrongBinder == null)) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            recognizer = queryLocalInterface instanceof TextRecognizerBinder ? (TextRecognizerBinder) queryLocalInterface : new TextRecognizerBinder(readStrongBinder);
        }
        reply.recycle();
        return recognizer;
    }

    public final TextRecognizerBinder createTextRecognizerWithOptions(WrappedObject wrapper, zzvh options) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, wrapper);
        // Presence flag written before the options, the usual parcel layout for a non-null
        // parcelable argument.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transact(2, data);
        TextRecognizerBinder recognizer = null;
        IBinder readStrongBinder = reply.readStrongBinder();
        if (!(readStrongBinder == null)) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            recognizer = queryLocalInterface instanceof TextRecognizerBinder ? (TextRecognizerBinder) queryLocalInterface : new TextRecognizerBinder(readStrongBinder);
        }
        reply.recycle();
        return recognizer;
    }

    public TextRecognizerProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
