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
                int limit2 = 0;
                int limit1 = sequence.length();
                for (; i < limit1; ++i) {
                    char c1 = sequence.charAt(i);
                    if (c1 < 2048) {
                        limit2 += (127 - c1) >>> 31;
                    } else {
                        limit2 += 2;
                        if (c1 >= '\ud800' && c1 <= '\udfff') {
                            if (Character.codePointAt(sequence, i) < 65536) {
                                throw new UnpairedSurrogateException(i, limit1);
                            }

                            ++i;
                        }
                    }
                }
                utf8Length += limit2;
                break;
            }
        }
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
        }
        return utf8Length;
    }

    public static String decodeUtf8(byte[] b, int index, int sequenceString) throws MalformedDataException {
        int length = b.length;
        if ((index | sequenceString | length - index - sequenceString) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", length, index, sequenceString));
        }
        int n2 = index + sequenceString;
        char[] array = new char[sequenceString];
        int n3 = 0;
        while (index < n2) {
            byte aByte6 = b[index];
            if (!(aByte6 >= 0)) {
                break;
            }
            ++index;
            array[n3++] = (char)aByte6;
        }
        while (index < n2) {
            int n = index + 1;
            byte aByte2 = b[index];
            if (aByte2 >= 0) {
                array[n3++] = (char)aByte2;
                index = n;
                while (index < n2) {
                    byte aByte3 = b[index];
                    if (!(aByte3 >= 0)) {
                        break;
                    }
                    ++index;
                    array[n3++] = (char)aByte3;
                }
                continue;
            }
            if (aByte2 < -32) {
                if (n >= n2) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = n + 1;
                byte aByte10 = b[n];
                if (aByte2 < -62 || ByteChecks.isNotTrailingByte(aByte10)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[n3++] = (char)(((aByte2 & 0x1F) << 6 | (aByte10 & 0x3F)));
                continue;
            }
            if (aByte2 < -16) {
                if (n >= n2 - 1) {
                    throw MalformedDataException.invalidUtf8();
                }
                index = n + 2;
                byte aByte4 = b[n];
                byte aByte5 = b[n + 1];
                if (ByteChecks.isNotTrailingByte(aByte4)
                        || (aByte2 == -32 && aByte4 < -96)
                        || (aByte2 == -19 && aByte4 >= -96)
                        || ByteChecks.isNotTrailingByte(aByte5)) {
                    throw MalformedDataException.invalidUtf8();
                }
                array[n3++] = (char)(((aByte2 & 0xF) << 12 | (aByte4 & 0x3F) << 6 | (aByte5 & 0x3F)));
                continue;
            }
            if (n >= n2 - 2) {
                throw MalformedDataException.invalidUtf8();
            }
            index = n + 3;
            byte aByte7 = b[n];
            byte aByte8 = b[n + 1];
            byte aByte9 = b[n + 2];
            if (ByteChecks.isNotTrailingByte(aByte7)
                    || aByte7 + 112 + (aByte2 << 28) >> 30 != 0
                    || ByteChecks.isNotTrailingByte(aByte8)
                    || ByteChecks.isNotTrailingByte(aByte9)) {
                throw MalformedDataException.invalidUtf8();
            }
            int codepoint = ((aByte2 & 0x7) << 18 | (aByte7 & 0x3F) << 12 | (aByte8 & 0x3F) << 6 | (aByte9 & 0x3F));
            array[n3] = (char)((codepoint >>> 10) + 55232);
            array[n3 + 1] = (char)((codepoint & 0x3FF) + 56320);
            n3 += 2;
        }
        return new String(array, 0, n3);
    }

}
