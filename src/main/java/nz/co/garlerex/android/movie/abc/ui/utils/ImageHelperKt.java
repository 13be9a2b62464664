/*
 * Renders a data-bound layout offscreen and emits it as a bitmap, or as a shareable content Uri of
 * a temporary PNG, through an RxJava Single. The two public async methods wrap a LayoutBinder in
 * SingleCreate and differ only by the flag passed (1 for file, 0 for bitmap). The inflate-and-bind
 * methods need a current activity from the injected IContextProvider. Each one binds the
 * ShareImageViewModel and subscribes a BindingCallback to the view model's visibility-changed
 * Completable before flushing the pending bindings. getBitmap measures and draws the detached
 * root, and saveToTempImageFile writes that bitmap to the cache and maps the file to a
 * FileProvider Uri.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;

import io.reactivex.SingleEmitter;
import unnamed.BindingCallback;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import unnamed.LayoutBinder;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

public final class ImageHelperKt {
    /**
     * Save layout to an image form to a file
     */
    public static final Single saveLayoutImageToFileAsync(final ShareImageViewModel shareViewModel, int layout) {
        Intrinsics.checkNotNullParameter(shareViewModel, "<this>");

       LayoutBinder observableOnSubscribe = new LayoutBinder(layout, shareViewModel, 1);
        // SingleCreate defers the work until subscription, so nothing is inflated yet, and each
        // new subscriber starts its own render.
        return new SingleCreate(observableOnSubscribe);
    }


    /**
     * Save a layout to bitmap and return a single of the bitmap
     */
    public static final Single saveLayoutImageToBitmapAsync(final ShareImageViewModel shareViewModel, int layout) {
        Intrinsics.checkNotNullParameter(shareViewModel, "<this>");

         LayoutBinder observableOnSubscribe = new LayoutBinder(layout, shareViewModel, 0);
        // This is the same setup as the file variant apart from the 0 flag, so it yields a Bitmap
        // rather than a Uri.
        return new SingleCreate(observableOnSubscribe);
    }


    private static final void inflateAndBindToFile(int layout, ShareImageViewModel shareViewModel, SingleEmitter observer) {
        Intrinsics.checkNotNullParameter(shareViewModel, "$this_saveLayoutImageToFileAsync");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The activity is looked up at subscription time, not at creation, so it reflects
        // whichever activity is current when the Single runs.
        IContextProvider contextProvider1 = Injection.getInjector().getInstance(IContextProvider.class);
        Activity contextProvider = contextProvider1.getCurrentActivity();
        if (contextProvider == null) {
            // When this is thrown inside SingleCreate's subscribe, RxJava delivers it to the
            // subscriber as onError rather than crashing.
            throw new IllegalStateException("Activity should not be null");
        }

        // The layout is inflated with no parent and not attached, so it is never on screen, and
        // getBitmap has to measure and lay it out itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(contextProvider), layout, null, false);

        // data binding variable id for the view model
        binding.setVariable(72, shareViewModel);
        Completable changeEvent = shareViewModel.getVisibilityChangedEvent();

        BindingCallback  callback =   new BindingCallback(binding, observer, 1);
        Completable onSubscribe = changeEvent
           ;
        // The callback is subscribed before the bindings are flushed, so the subscription already
        // exists when the view model's values are applied.
        onSubscribe.subscribe(callback);

        binding.executePendingBindings();
    }


    private static final void inflateAndBindToBitmap(int layout, ShareImageViewModel shareViewModel, SingleEmitter observer) {
        Intrinsics.checkNotNullParameter(shareViewModel, "$this_saveLayoutImageToBitmapAsync");
        Intrinsics.checkNotNullParameter(observer, "observer");
        IContextProvider contextProvider1 = Injection.getInjector().getInstance(IContextProvider.class);
        Activity contextProvider = contextProvider1.getCurrentActivity();
        if (contextProvider == null) {
            throw new IllegalStateException("Activity should not be null");
        }

        // Like the file variant, this inflates a detached view that getBitmap later sizes itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(contextProvider), layout, null, false);

        // data binding variable id for the view model
        binding.setVariable(72, shareViewModel);
        Completable changeEvent = shareViewModel.getVisibilityChangedEvent();

         BindingCallback callback = new BindingCallback(binding, observer, 0);

        Completable onSubscribe = changeEvent

                ;
        // This keeps the same order as the file variant: subscribe to the visibility event first,
        // then execute the pending bindings.
        onSubscribe.subscribe(callback);

        binding.executePendingBindings();
    }


    public static final void publishTempImageFile(ViewDataBinding binding, SingleEmitter observer) {
        Intrinsics.checkNotNullParameter(observer, "$observer");
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // A null Uri means the PNG write failed with an IOException, so the subscriber gets an
        // error instead of a value.
        Uri imageFile = saveToTempImageFile(root);
        if (imageFile == null) {
            observer.onError(new Throwable(" convert layout to image save failed "));
        } else {
            observer.onSuccess(imageFile);
        }
    }

    public static final void deliverBitmap(ViewDataBinding binding, SingleEmitter observer) {
        Intrinsics.checkNotNullParameter(observer, "$observer");
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The bitmap is emitted directly without touching the disk, so the subscriber owns it and
        // must recycle it if memory matters.
        observer.onSuccess(getBitmap(root));
    }

    public static final void bindLayoutToFile(int layout, ShareImageViewModel shareViewModel, SingleEmitter s) {
        inflateAndBindToFile(layout, shareViewModel, s);
    }


    public static final void bindLayoutToBitmap(int layout, ShareImageViewModel shareViewModel, SingleEmitter s) {
        inflateAndBindToBitmap(layout, shareViewModel, s);
    }


    public static final Bitmap getBitmap(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Both specs are UNSPECIFIED, so the view reports its natural content size with no screen
        // constraint. For example, a card that wants 300×200 measures as exactly that.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // With ARGB_8888, a 300×200 view takes 300×200×4 = 240,000 bytes. A view that measures 0
        // wide or tall makes createBitmap throw, because both sizes must be positive.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {

            // Without a background the bitmap would stay transparent, so white is painted first to
            // give shared images an opaque backdrop.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }


    public static final Uri saveToTempImageFile(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Bitmap bitmap = getBitmap(view);
        try {
            String lastPathSegment = Uri.parse("temp").getLastPathSegment();
            File file;

            if (view.getContext().getExternalCacheDir() != null) {
                // The external cache is preferred when available, and the internal cache is used
                // otherwise. Both are app-private directories that need no storage permission.
                file = File.createTempFile(lastPathSegment, ".png", view.getContext().getExternalCacheDir());
                Intrinsics.checkNotNullExpressionValue(file, "createTempFile(...)");

            } else {
                file = File.createTempFile(lastPathSegment, ".png", view.getContext().getCacheDir());
                Intrinsics.checkNotNullExpressionValue(file, "createTempFile(...)");

            }
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The bitmap is recycled right after compressing, since it is not returned from this
            // method and only the file remains.
            bitmap.recycle();
            fos.flush();
            fos.close();
            // The app's FileProvider (the package name + ".fileprovider"), which shares the cache
            // directories.
            return FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", file);
        } catch (IOException e2) {
            e2.printStackTrace();
            // Returning null instead of throwing lets publishTempImageFile turn the failure into
            // an onError.
            return null;
        }
    }
}
