/*
 * A binder proxy for the text-recognizer interface, passing that interface descriptor and 1 to the
 * base class.
 */
package unnamed;

import android.os.IBinder;

public final class TextRecognizerProxy extends BinderProxy {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 1);
    }
}
