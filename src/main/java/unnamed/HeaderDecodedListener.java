/*
 * Configures an ImageDecoder once the image header is known, using options read once at
 * construction. It picks a hardware or software allocator from the shared tracker and asks for a
 * low-RAM policy when RGB_565 is preferred. It also attaches a partial-image handler, scales the
 * output to the requested bounds and chooses a target color space.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    /**
     * A shared tracker consulted on every decode about whether the hardware allocator may be used
     * for the requested size.
     */
    public final HardwareConfigState sizeTracker = HardwareConfigState.getInstance();

    public final int requestedWidth;

    public final int requestedHeight;

    public final PixelFormatPreference decodePreference;

    public final SizeScaler sizeCalculator;

    public final boolean hardwareAllowed;

    public final ColorSpacePreference targetColorSpace;


    public HeaderDecodedListener(int requestedWidth, int requestedHeight, @NonNull DecodeOptions options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        decodePreference = (PixelFormatPreference) options.get(DecoderOptions.DECODE_FORMAT);
        sizeCalculator = (SizeScaler) options.get(SizeScaler.OPTION);
        // A missing option counts as false, so hardware allocation has to be enabled explicitly.
        hardwareAllowed = options.get(DecoderOptions.ALLOW_HARDWARE_CONFIG) != null
                && (Boolean) options.get(DecoderOptions.ALLOW_HARDWARE_CONFIG);
        targetColorSpace = (ColorSpacePreference) options.get(DecoderOptions.PREFERRED_COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,  ImageDecoder.Source source) {
        boolean isHardwareConfigSafe =
                sizeTracker.isHardwareConfigAllowed(requestedWidth, requestedHeight, hardwareAllowed, false);

        if (isHardwareConfigSafe) {
            ImageDecoderCompat.useHardwareAllocator(decoder);
        } else {
            ImageDecoderCompat.useSoftwareAllocator(decoder);
        }

        if(decodePreference == PixelFormatPreference.PREFER_RGB_565){
            ImageDecoderCompat.useLowRamPolicy(decoder);
        }

        decoder.setOnPartialImageListener(
                new PartialImageHandler());
        Size size = info.getSize();

        // Integer.MIN_VALUE in either requested dimension falls back to the source's own
        // dimension.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        // The scaler picks a single factor that is applied to both sides, which keeps the aspect
        // ratio. A 4000x3000 source with a factor of 0.25 rounds to a 1000x750 target.
        float scaleFactor = sizeCalculator.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int resizeWidth = Math.round(scaleFactor * size.getWidth());
        int resizeHeight = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", 2)) {
            int originalWidth = size.getWidth();
            int originalHeight = size.getHeight();
        }
        decoder.setTargetSize(resizeWidth, resizeHeight);
        if (targetColorSpace != null) {
            // On P and later, Display P3 is used only when it was requested and the source reports
            // a wide-gamut color space; every other case gets sRGB. On O up to the release before
            // P, sRGB is set, and below O no color space is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decoder.setTargetColorSpace(
                        ColorSpace.get(
                                targetColorSpace == ColorSpacePreference.DISPLAY_P3
                                        && info.getColorSpace() != null
                                        && info.getColorSpace().isWideGamut()
                                        ? ColorSpace.Named.DISPLAY_P3
                                        : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
