/*
 * Encodes Java strings to UTF-8 and decodes UTF-8 back, rejecting malformed input instead of
 * substituting characters. encodedLength gives the exact byte count, encodeUtf8 writes into a
 * caller-given range of an array, and decodeUtf8 checks and converts a byte range to a String.
 * partialCodePoint combines the bytes of a sequence that is cut off at the end of a range. The
 * static block also creates the shared Utf8Processor.
 */
package recaptcha;

import codec.Utf8Processor;

public final class Utf8
{
    public static final Utf8Processor encoder;

    static {
        if (UnsafeSupport.HAS_ARRAY_OPERATIONS && UnsafeSupport.HAS_BUFFER_OPERATIONS) {
            // read only so that the class gets initialized
            int marker = Platform.INIT_MARKER;
        }
        encoder = new Utf8Processor();
    }

    /**
     * The lead byte sits just before startIndex, and endIndex - startIndex is how many bytes
     * follow it (0 to 2). The lead must be at most 0xF4 (signed -12) and each following byte a
     * continuation byte (signed at most -65, i.e. 0xBF); otherwise the result is -1. Valid bytes
     * are combined by XOR-ing the lead with the next bytes shifted left 8 and 16 bits. Any other
     * gap throws AssertionError.
     */
    public static int partialCodePoint(byte[] byteArray, int startIndex, int endIndex) {
        byte leadByte = byteArray[startIndex - 1];
        switch(endIndex - startIndex) {
            case 0:
                return leadByte > -12?-1:leadByte;
            case 1:
                byte nextByte = byteArray[startIndex];
                return leadByte <= -12 && nextByte <= -65 ?leadByte ^ nextByte << 8:-1;
            case 2:
                byte secondByte = byteArray[startIndex];
                byte thirdByte = byteArray[startIndex+1];
                return leadByte <= -12 && secondByte <= -65 && thirdByte <= -65 ?leadByte ^ secondByte << 8 ^ thirdByte << 16:-1;
        }
        throw new AssertionError();
    }

    /**
     * Returns the index just past the last byte written, so the number of bytes written is the
     * result minus offset. Only out[offset, offset + length) is used. Running out of room throws
     * ArrayIndexOutOfBoundsException, and a lone surrogate throws UnpairedSurrogateException.
     */
    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length){
        char c;
        int outIndex;
        int i = 0;
        int inLength = in.length();
        int limit = offset + length;
        // ASCII fast path: one byte per char, stopping at the first non-ASCII char or when the
        // range is full.
        while (i < inLength && i + offset < limit && (c = in.charAt(i)) < '\u0080') {
            out[offset + i] = (byte)c;
            i++;
        }
        // All input was ASCII and fitted, so the end index is simply offset plus the input length.
        if (i == inLength) {
            return offset + inLength;
        }
        for (outIndex = offset + i; i < inLength; ++i) {
            block19: {
                c = in.charAt(i);
                if (c < '\u0080' && outIndex < limit) {
                    out[outIndex++] = (byte)c;
                    continue;
                }
                // Two bytes: the cast keeps 0xC0 plus the top five bits, then 0x80 plus the low
                // six. Example: U+00E9 (é) becomes 0xC3 0xA9.
                if (c < '\u0800' && outIndex <= limit - 2) {
                    out[outIndex++] = (byte)(960 | c >>> 6);
                    out[outIndex++] = (byte)(128 | 63 & c);
                    continue;
                }
                // Three bytes for any non-surrogate char from U+0800 up. Example: U+20AC (€)
                // becomes 0xE2 0x82 0xAC.
                if ((c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) && outIndex <= limit - 3) {
                    out[outIndex++] = (byte)(480 | c >>> 12);
                    out[outIndex++] = (byte)(128 | 63 & c >>> 6);
                    out[outIndex++] = (byte)(128 | 63 & c);
                    continue;
                }
                // Reached for surrogates, or when a char did not fit above; with fewer than four
                // bytes left the loop breaks to the error path after the block.
                if (outIndex > limit - 4) break block19;
                // A surrogate as the last char cannot be paired.
                if (i + 1 == in.length()) {
                    throw new UnpairedSurrogateException(i - 1, inLength);
                }
                // The char must be a high surrogate followed by a low one; a lone low surrogate
                // also fails here.
                if (!Character.isSurrogatePair(c, in.charAt(i + 1))) {
                    throw new UnpairedSurrogateException(i, inLength);
                }
                // The low surrogate is consumed here, so the loop's own increment moves past the
                // pair.
                ++i;
                int codePoint = Character.toCodePoint(c, in.charAt(i));
                // Four bytes from the combined code point. Example: U+1F600 becomes 0xF0 0x9F 0x98
                // 0x80.
                out[outIndex++] = (byte)(240 | codePoint >>> 18);
                out[outIndex++] = (byte)(128 | 63 & codePoint >>> 12);
                out[outIndex++] = (byte)(128 | 63 & codePoint >>> 6);
                out[outIndex++] = (byte)(128 | 63 & codePoint);
                continue;
            }
            // On the error path an unpaired surrogate is reported ahead of the lack of room.
            if (c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                throw new UnpairedSurrogateException(i, inLength);
            }
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(c).append(" at index ").append(outIndex).toString());
        }
        return outIndex;
    }

    /**
     * Starts from the char count and adds the extra bytes beyond one per char. (127 - c) >>> 31 is
     * 1 for c above 127 and 0 otherwise. Example: "aé€" has 3 chars; é adds 1 and € adds 2, giving
     * 6 bytes.
     */
    public static int encodedLength(CharSequence sequence){
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;
        while (i < utf16Length && sequence.charAt(i) < '\u0080') {
            ++i;
        }

        // At the first char of U+0800 or above, the inner loop counts every remaining char and
        // then breaks out.
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                utf8Length += (127 - c) >>> 31;
                ++i;
            } else {
                int extraLength = 0;
                int sequenceLength = sequence.length();
                for (; i < sequenceLength; ++i) {
                    char tailChar = sequence.charAt(i);
                    if (tailChar < 2048) {
                        extraLength += (127 - tailChar) >>> 31;
                    } else {
                        // Chars from U+0800 up take 3 bytes, 2 more than their one counted char; a
                        // surrogate pair takes 4 bytes for 2 chars, covered by these 2 plus the
                        // low surrogate's own count.
                        extraLength += 2;
                        if (tailChar >= Character.MIN_SURROGATE && tailChar <= Character.MAX_SURROGATE) {
                            // A code point below the supplementary range means this surrogate is
                            // not the high half of a valid pair.
                            if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(i, sequenceLength);
                            }

                            ++i;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }
        // The int sum can only fall below the char count by wrapping past the int range; the
        // message adds 2^32 to show the true total.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
        }
        return utf8Length;
    }

    /**
     * Decodes bytes[index, index + size) strictly; any invalid, overlong, surrogate-encoding or
     * truncated sequence throws MalformedDataException.
     */
    public static String decodeUtf8(byte[] bytes, int index, int size) throws MalformedDataException {
        int length = bytes.length;
        // OR-ing index, size and the remaining length gives a negative number if any of them is
        // negative. Example: length 10, index 8, size 5 leaves -3 and throws.
        if ((index | size | length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", length, index, size));
        }
        int limit = index + size;
        // size chars always suffice, since every sequence yields at most one char per byte;
        // four-byte sequences yield two chars.
        char[] array = new char[size];
        int resultPos = 0;
        while (index < limit) {
            byte asciiByte = bytes[index];
            if (!(asciiByte >= 0)) {
                break;
            }
            ++index;
            array[resultPos++] = (char)asciiByte;
        }
        while (index < limit) {
            int nextIndex = index + 1;
            byte byte1 = bytes[index];
            // After each ASCII byte the inner loop copies the following run of ASCII bytes without
            // re-entering the dispatch.
            if (byte1 >= 0) {
                array[resultPos++] = (char)byte1;
                index = nextIndex;
                while (index < limit) {
                    byte asciiByte = bytes[index];
                    if (!(asciiByte >= 0)) {
                        break;
                    }
                    ++index;
                    array[resultPos++] = (char)asciiByte;
                }
                continue;
            }
            // Leads below 0xE0 start two-byte sequences. Leads under 0xC2 (signed -62) are
            // rejected: stray continuation bytes and the overlong 0xC0 and 0xC1.
            if (byte1 < -32) {
                if (nextIndex >= limit) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = nextIndex + 1;
                byte byte2 = bytes[nextIndex];
                if (byte1 < -62 || ByteChecks.isNotTrailingByte(byte2)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[resultPos++] = (char)(((byte1 & 0x1F) << 6 | (byte2 & 0x3F)));
                continue;
            }
            // Leads below 0xF0 start three-byte sequences. 0xE0 with a second byte under 0xA0
            // would be overlong, and 0xED with 0xA0 or above would encode a surrogate; both are
            // rejected.
            if (byte1 < -16) {
                if (nextIndex >= limit - 1) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = nextIndex + 2;
                byte byte2 = bytes[nextIndex];
                byte byte3 = bytes[nextIndex + 1];
                if (ByteChecks.isNotTrailingByte(byte2)
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || ByteChecks.isNotTrailingByte(byte3)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[resultPos++] = (char)(((byte1 & 0xF) << 12 | (byte2 & 0x3F) << 6 | (byte3 & 0x3F)));
                continue;
            }
            // Remaining leads start four-byte sequences, which need three more bytes within the
            // limit.
            if (nextIndex >= limit - 2) {
                throw MalformedDataException.invalidUtf8();
            }
            index = nextIndex + 3;
            byte byte2 = bytes[nextIndex];
            byte byte3 = bytes[nextIndex + 1];
            byte byte4 = bytes[nextIndex + 2];
            // A single arithmetic check on the lead and second byte; any nonzero result rejects
            // that combination.
            if (ByteChecks.isNotTrailingByte(byte2)
                    || byte2 + 112 + (byte1 << 28) >> 30 != 0
                    || ByteChecks.isNotTrailingByte(byte3)
                    || ByteChecks.isNotTrailingByte(byte4)) {
                throw MalformedDataException.invalidUtf8();
            }
            int codepoint = ((byte1 & 0x7) << 18 | (byte2 & 0x3F) << 12 | (byte3 & 0x3F) << 6 | (byte4 & 0x3F));
            // The code point is split into a surrogate pair. Example: U+1F600 gives 0x7D + 55232 =
            // 0xD83D, then 0x200 + 0xDC00 = 0xDE00.
            array[resultPos] = (char)((codepoint >>> 10) + 55232);
            array[resultPos + 1] = (char)((codepoint & 0x3FF) + Character.MIN_LOW_SURROGATE);
            resultPos += 2;
        }
        return new String(array, 0, resultPos);
    }

}
