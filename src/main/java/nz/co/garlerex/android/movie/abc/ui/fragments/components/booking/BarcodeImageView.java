/*
 * Renders a barcode or QR code as a bitmap inside an image view, driven by data-binding
 * attributes. The binding adapter forwards non-empty values to loadBarcode, which picks the pixel
 * size by format and starts an RxJava Single that builds the bitmap off the main thread and
 * delivers it on the main thread. drawBarcode produces the bitmap and resolves the emitter, and
 * generateBarcode exposes it statically. Subscriptions are kept in a CompositeDisposable that is
 * cleared when the view leaves its window, so pending results stop reaching the view.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import com.google.zxing.BarcodeFormat;
import unnamed.BarcodeGenerator;
import unnamed.BarcodeBitmaps;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ImageSuccessConsumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * This class extends AppCompatImageView
 * <p>
 * It takes in Barcode value
 * <p>
 * It generates Barcode with height and width
 */
public class BarcodeImageView extends AppCompatImageView
{
	@Inject
	private AppSettings mSettings;

	/**
	 * Holds every in-flight barcode subscription so onDetachedFromWindow can cancel them together;
	 * it is created in init, which each constructor calls before any loadBarcode can run.
	 */
	private CompositeDisposable disposables;

	public BarcodeImageView(Context context)
	{
		super(context);
		init(context);
	}

	public BarcodeImageView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public BarcodeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Builds the bitmap synchronously and resolves the emitter once: success with the bitmap, or
	 * an error when createBitmap returns null.
	 */
	private void drawBarcode(String barcode, BarcodeFormat format, int width, int height, SingleEmitter request)
	{
		Bitmap b = BarcodeBitmaps.createBitmap(getResources(), barcode, format, width, height, 0);

		if (b != null)
		{
			request.onSuccess(b);
		} else
		{
			request.onError(new Exception("can not create image"));
		}
	}

	/**
	 * Data Binding
	 */
	@BindingAdapter({"barcode", "bcwidth", "bcheight", "qrside", "format"})
	public static void setBarcode(BarcodeImageView view, String barcodeVal, float width, float height, float qrSide, BarcodeFormat format)
	{
		// Null or empty values start no request, so whatever image the view already shows stays in
		// place.
		if (barcodeVal != null && !barcodeVal.isEmpty())
		{
			view.loadBarcode(barcodeVal, width, height, qrSide, format);
		}
	}

	/**
	 * Runs member injection through the app injector and creates the disposable container.
	 */
	public void init(Context context)
	{
		Injection.getInjector().injectMembers(this);
		disposables = new CompositeDisposable();
	}

	public void loadBarcode(String barcodeVal, float width, float height, float qrSide, BarcodeFormat format)
	{
		int w;
		int h;
		// QR codes are square, so both sides come from qrSide and width and height are ignored;
		// qrSide 240.7 gives 240x240, while for other formats width 600.9 and height 150.2 give
		// 600x150, because the int cast truncates.
		if (format == BarcodeFormat.QR_CODE)
		{
			w = (int) qrSide;
			h = (int) qrSide;
		} else
		{
			w = (int) width;
			h = (int) height;
		}

		BarcodeGenerator barcodeGenerator = new BarcodeGenerator(this, barcodeVal, format, w, h, 0);
		// Receives the generated bitmap for this view; errors go to the default handler
		ConsumerSingleObserver observer = new ConsumerSingleObserver(new ImageSuccessConsumer(this, 8), Functions.ON_ERROR_MISSING);
		// The bitmap is built on the IO scheduler, and the result arrives on the scheduler from
		// AndroidSchedulers, where the image is set.
		new SingleCreate(barcodeGenerator)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
		// Registering the observer lets clear() in onDetachedFromWindow dispose it.
		disposables.add(observer);
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// clear disposes the pending subscriptions but leaves the container usable, so a
		// reattached view can still load barcodes.
		disposables.clear();
	}

	/**
	 * Generates the barcode bitmap and hands it to the given subscriber.
	 */
	public static void generateBarcode(BarcodeImageView instance, String code, BarcodeFormat format, int width, int height, SingleEmitter subscriber)
	{
		// Gives callers outside the class access to the private drawBarcode for the given view.
		instance.drawBarcode(code, format, width, height, subscriber);
	}
}
