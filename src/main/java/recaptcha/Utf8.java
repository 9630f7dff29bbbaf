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

    public static int partialCodePoint(byte[] byteArray, int startIndex, int endIndex) {
        byte b2 = byteArray[startIndex - 1];
        switch(endIndex - startIndex) {
            case 0:
                return b2 > -12?-1:b2;
            case 1:
                byte b3 = byteArray[startIndex];
                return b2 <= -12 && b3 <= -65 ?b2 ^ b3 << 8:-1;
            case 2:
                byte b4 = byteArray[startIndex];
                byte b5 = byteArray[startIndex+1];
                return b2 <= -12 && b4 <= -65 && b5 <= -65 ?b2 ^ b4 << 8 ^ b5 << 16:-1;
        }
        throw new AssertionError();
    }

    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length){
        char c;
        int offset3;
        int i = 0;
        int inLength = in.length();
        int limit = offset + length;
        while (i < inLength && i + offset < limit && (c = in.charAt(i)) < '\u0080') {
            out[offset + i] = (byte)c;
            i++;
        }
        if (i == inLength) {
            return offset + inLength;
        }
        for (offset3 = offset + i; i < inLength; ++i) {
            block19: {
                c = in.charAt(i);
                if (c < '\u0080' && offset3 < limit) {
                    out[offset3++] = (byte)c;
                    continue;
                }
                if (c < '\u0800' && offset3 <= limit - 2) {
                    out[offset3++] = (byte)(960 | c >>> 6);
                    out[offset3++] = (byte)(128 | 63 & c);
                    continue;
                }
                if ((c < '\ud800' || c > '\udfff') && offset3 <= limit - 3) {
                    out[offset3++] = (byte)(480 | c >>> 12);
                    out[offset3++] = (byte)(128 | 63 & c >>> 6);
                    out[offset3++] = (byte)(128 | 63 & c);
                    continue;
                }
                if (offset3 > limit - 4) break block19;
                if (i + 1 == in.length()) {
                    throw new UnpairedSurrogateException(i - 1, inLength);
                }
                if (!Character.isSurrogatePair(c, in.charAt(i + 1))) {
                    throw new UnpairedSurrogateException(i, inLength);
                }
                ++i;
                int codePoint = Character.toCodePoint(c, in.charAt(i));
                out[offset3++] = (byte)(240 | codePoint >>> 18);
                out[offset3++] = (byte)(128 | 63 & codePoint >>> 12);
                out[offset3++] = (byte)(128 | 63 & codePoint >>> 6);
                out[offset3++] = (byte)(128 | 63 & codePoint);
                continue;
            }
            if (c >= '\ud800' && c <= '\udfff' && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                throw new UnpairedSurrogateException(i, inLength);
            }
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(c).append(" at index ").append(offset3).toString());
        }
        return offset3;
    }

    public static int encodedLength(CharSequence sequence){
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;
        while (i < utf16Length && sequence.charAt(i) < '\u0080') {
            ++i;
        }

        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                utf8Length += (127 - c) >>> 31;
                ++i;
            } else {
                int extraLength = 0;
                int sequenceLength = sequence.length();
                for (; i < sequenceLength; ++i) {
                    char c1 = sequence.charAt(i);
                    if (c1 < 2048) {
                        extraLength += (127 - c1) >>> 31;
                    } else {
                        extraLength += 2;
                        if (c1 >= '\ud800' && c1 <= '\udfff') {
                            if (Character.codePointAt(sequence, i) < 65536) {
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
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
        }
        return utf8Length;
    }

    public static String decodeUtf8(byte[] b, int index, int size) throws MalformedDataException {
        int length = b.length;
        if ((index | size | length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", length, index, size));
        }
        int limit = index + size;
        char[] array = new char[size];
        int resultPos = 0;
        while (index < limit) {
            byte asciiByte = b[index];
            if (!(asciiByte >= 0)) {
                break;
            }
            ++index;
            array[resultPos++] = (char)asciiByte;
        }
        while (index < limit) {
            int n = index + 1;
            byte byte1 = b[index];
            if (byte1 >= 0) {
                array[resultPos++] = (char)byte1;
                index = n;
                while (index < limit) {
                    byte asciiByte = b[index];
                    if (!(asciiByte >= 0)) {
                        break;
                    }
                    ++index;
                    array[resultPos++] = (char)asciiByte;
                }
                continue;
            }
            if (byte1 < -32) {
                if (n >= limit) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = n + 1;
                byte byte2 = b[n];
                if (byte1 < -62 || ByteChecks.isNotTrailingByte(byte2)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[resultPos++] = (char)(((byte1 & 0x1F) << 6 | (byte2 & 0x3F)));
                continue;
            }
            if (byte1 < -16) {
                if (n >= limit - 1) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = n + 2;
                byte byte2 = b[n];
                byte byte3 = b[n + 1];
                if (ByteChecks.isNotTrailingByte(byte2)
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || ByteChecks.isNotTrailingByte(byte3)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[resultPos++] = (char)(((byte1 & 0xF) << 12 | (byte2 & 0x3F) << 6 | (byte3 & 0x3F)));
                continue;
            }
            if (n >= limit - 2) {
                throw MalformedDataException.invalidUtf8();
            }
            index = n + 3;
            byte byte2 = b[n];
            byte byte3 = b[n + 1];
            byte byte4 = b[n + 2];
            if (ByteChecks.isNotTrailingByte(byte2)
                    || byte2 + 112 + (byte1 << 28) >> 30 != 0
                    || ByteChecks.isNotTrailingByte(byte3)
                    || ByteChecks.isNotTrailingByte(byte4)) {
                throw MalformedDataException.invalidUtf8();
            }
            int codepoint = ((byte1 & 0x7) << 18 | (byte2 & 0x3F) << 12 | (byte3 & 0x3F) << 6 | (byte4 & 0x3F));
            array[resultPos] = (char)((codepoint >>> 10) + 55232);
            array[resultPos + 1] = (char)((codepoint & 0x3FF) + 56320);
            resultPos += 2;
        }
        return new String(array, 0, resultPos);
    }

}
