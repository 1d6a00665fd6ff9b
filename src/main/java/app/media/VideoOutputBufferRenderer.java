/*
 * Holds one set of fields that each group of methods reads in its own way. With a byte[] source it
 * is a most-significant-bit-first reader: readBit, readBits, skipBits and advanceBit move position
 * and bitOffset, skip emulation prevention bytes, and end with validateState, while
 * hasNextUnsignedExpGolomb and canSkipBits only look ahead. F treats buffer as a View to pad with
 * window insets. c treats buffer as a ByteStreamReader, and popLong treats it as a long[] stack.
 */
package app.media;

import android.view.View;

import java.util.NoSuchElementException;

import app.codec.b_2;
import v0.b2_2;
import z4.a_2;

/**
 * 一个类，封装从基于 {@code byte[]} 的源串行读取字节、单个位或有符号或无符号指数 Golomb 编码数字的逻辑。
 */
public final  class VideoOutputBufferRenderer implements v0.v_2, x3.b_2 {

  /** 数据源。 */
  public  Object buffer;
  /** 起始偏移量；按样本大小读取时表示字段位宽。 */
  public  int initialPosition;
  /**
   * Byte index for the byte[] reader; c counts nibbles in it and popLong keeps the element count
   * in it.
   */
  public  int position;
  /**
   * Exclusive end for the byte[] reader; F uses it as a base height and popLong as the index of
   * the next element.
   */
  public  int limit;
  /**
   * Bit 0 to 7 inside the byte at position, counted from the most significant bit; c keeps the
   * last byte read in it and popLong uses it as an index mask.
   */
  public  int bitOffset;
  /**
   * 构造一个带有初始数据和初始偏移量的新实例。
   *
   * @param buffer 源。
   * @param position 初始起始偏移量。
   * @param limit 可选地设置要解析的字节流的最大长度。
   */
  public VideoOutputBufferRenderer(byte[] buffer, int position, int limit) {
    this.buffer = buffer;
    this.initialPosition = position;
    this.position = position;
    this.limit = limit;
    bitOffset = 0;
   // Requires 0 <= position < limit, or position == limit with bitOffset 0, so an empty source
   // with position 0 and limit 0 passes.
   validateState();
  }

  @Override
  public b2_2 F(View view, b2_2 windowInsets) {
    b_2 depInsets = windowInsets.a.h(519);
    View childAt = (View) buffer;
    // A negative limit leaves the height alone; otherwise the height becomes limit plus the
    // inset's b value.
    if (limit >= 0) {
      childAt.getLayoutParams().height = limit + depInsets.b;
      childAt.setLayoutParams(childAt.getLayoutParams());
    }
    childAt.setPadding(
        initialPosition + depInsets.a,
        position + depInsets.b,
        bitOffset + depInsets.c,
        childAt.getPaddingBottom());
    return windowInsets;
  }
  @Override
  public int a() {
    return -1;
  }
  @Override
  public int b() {
    return limit;
  }

  /**
   * 按字段位宽（8、16 或 4 位）读取下一个值。
   */
  @Override
  public int c() {
    int i;
    if (initialPosition == 8) {
      i = ((ByteStreamReader) buffer).readUnsignedByte();
    } else if (initialPosition != 16) {
      // Even counts read a new byte and return its high nibble, odd counts return the stored low
      // nibble, so 0xA7 yields 10 and then 7.
      if (position++ % 2 == 0) {
        bitOffset = ((ByteStreamReader) buffer).readUnsignedByte();
        i = (bitOffset & 240) >> 4;
      } else {
        i = bitOffset & 15;
      }
    } else {
      i = ((ByteStreamReader) buffer).readUnsignedShort();
    }
    return i;
  }
  public void validateState() {
    boolean verifyCondition = position >= 0 && ((position < limit) || (position == limit && bitOffset == 0));
    a_2.q(verifyCondition);
  }

  public boolean canSkipBits(int numBits) {
    int byteCount = position;
    int move = numBits / 8;
    int offset = byteCount + move;
    // For position 2, bitOffset 5 and 12 bits: move is 1, offset 3, remainder 9, so the target
    // becomes byte 4, bit 1.
    int remainder =  bitOffset + numBits - move * 8;
    if (remainder > 7) {
      offset++;
      remainder -= 8;
    }
boolean condition = true;
    while (++byteCount <= offset && offset <= limit) {
      if (isEmulationPreventionByte(byteCount)) {
            offset++;
            byteCount += 2;
          }

    }
    if (offset < limit || (offset == limit && remainder == 0)){

    }else{
      condition=false;
    }
    return condition;
  }
public boolean hasNextUnsignedExpGolomb() {
  int offset = position ;
  int bit0 = bitOffset;
  int numLeadingZeros;
  boolean verifyCondition = false;
  // Reads until a set bit or limit, then restores both cursors so nothing is consumed; the check
  // covers the zeros, the set bit and an equal-length suffix.
  for (numLeadingZeros = 0   ;(position < limit && !readBit()); numLeadingZeros++) ;
  verifyCondition = (position == limit);
  position = offset;
  bitOffset = bit0;
  return verifyCondition ? false : canSkipBits(numLeadingZeros * 2 + 1);
}
  public boolean readBit() {
    boolean conditiion = (((byte[]) buffer)[position] & (128 >> bitOffset)) != 0;
    advanceBit();
    return conditiion;
  }
  public int readBits(int numBits) {
    bitOffset += numBits;
    int decimal = 0;
    int shift=bitOffset;
    // With bitOffset 6 and 4 bits, shift becomes 2, the low 2 bits of the current byte are taken,
    // then the top 2 bits of the next byte.
    while (shift > 8) {
      shift = bitOffset - 8;
      bitOffset = shift;
      decimal |= (((byte[]) buffer)[position] & 0xFF) << shift;
      int index = position + (isEmulationPreventionByte(position + 1) ? 2 : 1);
      position = index;
    }
    decimal |= (((byte[]) buffer)[position] & 0xFF) >> (8 - shift);
    // 保留低 numBits 位。
    int result = (decimal & (0xFFFFFFFF >>> (32 - numBits)));
    // A read ending exactly on a byte boundary moves to the next byte.
    if (shift == 8) {
      bitOffset = 0;
      position += (isEmulationPreventionByte(position + 1)) ? 2 : 1;
    }
    validateState();
    return result;
  }
  public int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    // 统计前导零的个数。
    while (!readBit()) {
      leadingZeros++;
    }
    // Bits 00101 give 2 leading zeros and a suffix of 1, so 3 + 1 = 4.
    int ret = (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    return ret;
  }

  public int readSignedExpGolomb() {
    int readSignedExpGolomb = readUnsignedExpGolomb();
     // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
     int ret = ((readSignedExpGolomb % 2 == 0) ? -1 : 1) *((readSignedExpGolomb + 1) / 2);
    return ret;
  }

  public long popLong() {
    if (position == 0) {
      throw new NoSuchElementException();
    }
    long[] array = (long[]) buffer;
    int index = 0;
    long longValue = array[limit];
    index = limit + 1;
    // The index wraps when bitOffset has the form 2^k - 1: with 7, index 7 goes to 8 & 7 = 0.
    limit =  bitOffset & (index);
    position--;
    return longValue;
  }

  /**
   * Returns whether or not the given offset is the prefix of an emulation prevention three byte
   * sequence.
   *
   * @param offset An offset in bytes.
   * @return Whether or not the given offset is the prefix of an emulation prevention three byte
   *     sequence.
   */
  public boolean isEmulationPreventionByte(int offset) {
    int start=initialPosition;
    boolean conditiion = false;
    // Only offsets at least two past initialPosition and below limit can end a 00 00 03 pattern
    // inside the parsed range.
    if (start <= offset - 2 && offset < limit) {
       byte[] array = (byte[]) buffer;
      if (array[offset] == 0x03) {
        if (array[offset - 2] == 0x00 && array[offset - 1] == 0x00) {
           conditiion = true;
        }
      }
    }
    return conditiion;
  }

  public void advanceBit() {
    int index = bitOffset + 1;
    int i = index;
    bitOffset = index;
    if (i == 8) {
       bitOffset = 0;
      // Crossing into the next byte steps past an emulation prevention byte found there.
      position +=  (isEmulationPreventionByte(position + 1) ? 2 : 1);
    }
    validateState();
  }

  public void skipBits(int numBits) {
    int offset = position;
    int size = numBits / 8;
    int numBytes = offset + size;
    position = numBytes;
     bitOffset = numBits - size * 8 + bitOffset;
    if (bitOffset > 7) {
      numBytes++;
      bitOffset -= 8;
     position= numBytes;
    }
    // Every byte passed is checked, and each emulation prevention byte found pushes position one
    // further.
    for (int i = offset + 1;  i <= position; i++) {
      if (isEmulationPreventionByte(i)) {
            position++;
            i += 2;
          }
        }
    validateState();
  }
  /**
   * Leaves buffer null, so the fields must be set before any method runs.
   */
  public VideoOutputBufferRenderer() {
  }
}
