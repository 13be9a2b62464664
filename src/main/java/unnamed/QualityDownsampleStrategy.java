/*
 * Chooses a power-of-two downsampling scale that never shrinks a dimension below the requested
 * size, and always asks for quality rounding.
 */
package unnamed;

public final class QualityDownsampleStrategy extends SamplingStrategy {
    @Override
    public final float getScaleFactor(
            int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight
    ) {
        // Integer division keeps the smaller whole ratio. For example, 1000x600 to 300x250 gives
        // min(3, 2) = 2, so the scale is 1/2.
        int heightFactor = sourceHeight / requestedHeight;
        int sampleFactor = Math.min(heightFactor, sourceWidth / requestedWidth);
        float rslt = 1.0F;
        // A source smaller than the request gives a factor of 0, which keeps the scale at 1.
        if (sampleFactor != 0) {
            rslt = 1.0F / (float) Integer.highestOneBit(sampleFactor);
        }
        return rslt;
    }

    @Override
    public final SamplingStrategy.Rounding getRounding(
            int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight
    ) {
        return SamplingStrategy.Rounding.QUALITY;
    }
}
