/*
 * MemoryAccessor that reads and writes object memory at raw offsets through sun.misc.Unsafe.
 * Doubles and floats move as their IEEE bit patterns through long and int accesses, so values
 * round-trip exactly, including NaN payloads. Byte and boolean writes and boolean reads go to
 * MemoryUtil helpers chosen by MemoryUtil.bigEndian.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final double getDouble(long offset, Object target) {
    return Double.longBitsToDouble(((Unsafe) unsafe).getLong(target, offset));
  }

  @Override
  public final float getFloat(long offset, Object target) {
    return Float.intBitsToFloat(((Unsafe) unsafe).getInt(target, offset));
  }

  @Override
  public final void putBoolean(Object target, long offset, boolean value) {
    // A boolean is stored as a single byte, 1 for true and 0 for false.
    if (MemoryUtil.bigEndian) {
      MemoryUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
    } else {
      MemoryUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
    }
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    if (MemoryUtil.bigEndian) {
      MemoryUtil.putByteBigEndian(target, offset, value);
    } else {
      MemoryUtil.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    ((Unsafe) unsafe).putLong(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    ((Unsafe) unsafe).putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final boolean getBoolean(long offset, Object target) {
    if (MemoryUtil.bigEndian) {
      return MemoryUtil.getBooleanBigEndian(offset, target);
    }
    return MemoryUtil.getBooleanLittleEndian(offset, target);
  }
}
