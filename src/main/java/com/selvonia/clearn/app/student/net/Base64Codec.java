/*
 * Converts between bytes and standard Base64 text, using the +/ alphabet and = padding, through
 * two lookup tables built once in the static block. decode strips spaces, tabs, CR and LF in place
 * and requires whole four-character groups. It decodes every group but the last in a loop, then
 * handles the last group alone, because only that group may carry padding. encode walks whole
 * three-byte groups, then writes one padded group for a one- or two-byte remainder. Both return
 * null for null input; decode also returns null for malformed text.
 */
package com.selvonia.clearn.app.student.net;

/**
 * Base64 编解码
 */
public final class Base64Codec {

    // Base64填充字符
    private static char PAD_CHAR = '=';
    // 索引表
    private static byte[] DECODE_TABLE = new byte[128];
    // 编码表
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int p = 0;
        int i;

        // 默认均为非法字符
        for (i = 0; i < 128; i++) {
            // Every slot starts at -1, so isBase64Char rejects anything not assigned below,
            // including '=' and whitespace.
            DECODE_TABLE[i] = -1;
        }
        // 字母填充
        for (i = 'Z'; i >= 'A'; i--) {
            // Uppercase letters map to 0-25, lowercase letters to 26-51 and digits to 52-61. The
            // loop direction does not matter, because each slot is written once.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // 数字填充
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 字母填充
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, p = 0; i <= 51; i++, p++) {
            ENCODE_TABLE[i] = (char) ('a' + p);
        }
        // 数字填充
        for (i = 52, p = 0; i <= 61; i++, p++) {
            ENCODE_TABLE[i] = (char) ('0' + p);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 不可见字符清除，返回剩余字符数
     */
    private static int stripWhitespace(char[] fixArr) {
        // Compacts the array in place: kept characters move to the front, and the slots past the
        // returned count keep stale characters, so only the first count entries are read. A null
        // array yields 0.
        int count = 0;

        if (fixArr != null) {
            for (char c : fixArr) {
                if (!isWhitespace(c)) {
                    fixArr[count++] = c;
                }
            }
        }

        return count;
    }

    /**
     * 不可见字符判定
     */
    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    private static boolean isPadding(char pad) {
        return pad == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The range check comes first because DECODE_TABLE has only 128 slots.
        return (c < 128 && DECODE_TABLE[c] != -1);
    }

    public static byte[] decode(String encodedStr){
        if (encodedStr == null)
            return null;

        char[] base64CharArr = encodedStr.toCharArray();

        //清除不可见字符
        int base64SixBitPartsNum = stripWhitespace(base64CharArr);
        // The length is counted after whitespace removal, so "TW E=" is accepted as four
        // characters, while "TWE" returns null.
        if (base64SixBitPartsNum % 4 != 0) {
            return null;
        }

        base64SixBitPartsNum = base64SixBitPartsNum / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (base64SixBitPartsNum == 0)
            return new byte[0];

        byte[] decodedByteArr = new byte[base64SixBitPartsNum * 3];


        char Base64Char1, Base64Char2, Base64Char3, Base64Char4;
        byte sixBitPart1, sixBitPart2, sixBitPart3, sixBitPart4;
        int i, pos = 0, charPos = 0;

        // Each group before the last must be four alphabet characters, so padding found earlier
        // makes decode return null.
        for (i = 0; i < base64SixBitPartsNum - 1; i++) {
            Base64Char1 = base64CharArr[charPos++];
            Base64Char2 = base64CharArr[charPos++];
            Base64Char3 = base64CharArr[charPos++];
            Base64Char4 = base64CharArr[charPos++];
            if (!isBase64Char(Base64Char1) || !isBase64Char(Base64Char2)
                    || !isBase64Char(Base64Char3) || !isBase64Char(Base64Char4))
                return null;//if found "no base64" character, return null

            sixBitPart1 = DECODE_TABLE[Base64Char1];
            sixBitPart2 = DECODE_TABLE[Base64Char2];
            sixBitPart3 = DECODE_TABLE[Base64Char3];
            sixBitPart4 = DECODE_TABLE[Base64Char4];

            // Four 6-bit values pack into three bytes as 6+2, 4+4 and 2+6 bits.
            decodedByteArr[pos++] = (byte) ((sixBitPart1 << 2) | (sixBitPart2 >> 4));
            decodedByteArr[pos++] = (byte) (((sixBitPart2 & 0xf) << 4) | ((sixBitPart3 >> 2) & 0xf));
            decodedByteArr[pos++] = (byte) ((sixBitPart3 << 6) | sixBitPart4);
        }

        Base64Char1 = base64CharArr[charPos++];
        Base64Char2 = base64CharArr[charPos++];
        // The first two characters of the last group can never be padding.
        if (!isBase64Char(Base64Char1) || !isBase64Char(Base64Char2)) {
            return null;
        }
        Base64Char3 = base64CharArr[charPos++];
        Base64Char4 = base64CharArr[charPos++];

        sixBitPart1 = DECODE_TABLE[Base64Char1];
        sixBitPart2 = DECODE_TABLE[Base64Char2];

        if (isBase64Char(Base64Char3) && isBase64Char(Base64Char4)) {
            sixBitPart3 = DECODE_TABLE[Base64Char3];
            sixBitPart4 = DECODE_TABLE[Base64Char4];

            decodedByteArr[pos++] = (byte) ((sixBitPart1 << 2) | (sixBitPart2 >> 4));
            decodedByteArr[pos++] = (byte) (((sixBitPart2 & 0xf) << 4) | ((sixBitPart3 >> 2) & 0xf));
            decodedByteArr[pos++] = (byte) ((sixBitPart3 << 6) | sixBitPart4);

            return decodedByteArr;
        }

        // "xx==" carries one byte from twelve bits, so the low four bits of the second value must
        // be zero. For "TQ==", T=19 and Q=16 give (19<<2)|(16>>4) = 77, and 16 & 0xf = 0 passes.
        if (isPadding(Base64Char3) && isPadding(Base64Char4)) {
            if ((sixBitPart2 & 0xf) != 0) {
                return null;
            }
            // i is the number of groups decoded in the loop and pos equals i*3 here, so the copy
            // keeps those bytes and the new byte goes right after them.
            byte[] lastDecodedByteArr = new byte[i * 3 + 1];
            System.arraycopy(decodedByteArr, 0, lastDecodedByteArr, 0, i * 3);
            lastDecodedByteArr[pos] = (byte) ((sixBitPart1 << 2) | (sixBitPart2 >> 4));
            return lastDecodedByteArr;
        }

        // "xxx=" carries two bytes from eighteen bits, so the low two bits of the third value must
        // be zero. For "TWE=", T=19, W=22 and E=4 give the bytes 77 and (6<<4)|1 = 97, and 4 & 3 =
        // 0 passes.
        if (isPadding(Base64Char4) && !(isPadding(Base64Char3))) {
            sixBitPart3 = DECODE_TABLE[Base64Char3];
            if ((sixBitPart3 & 0x3) != 0) {
                return null;
            }
            byte[] lastDecodedByteArr = new byte[i * 3 + 2];
            System.arraycopy(decodedByteArr, 0, lastDecodedByteArr, 0, i * 3);
            lastDecodedByteArr[pos++] = (byte) ((sixBitPart1 << 2) | (sixBitPart2 >> 4));
            lastDecodedByteArr[pos] = (byte) (((sixBitPart2 & 0xf) << 4) | ((sixBitPart3 >> 2) & 0xf));
            return lastDecodedByteArr;
        }

        // Reached when padding sits in the third position but not the fourth, or when the last two
        // characters fit neither pattern above.
        return null;
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null)
            return null;

        // The remainder of the bit count modulo 24 is 0, 8 or 16, meaning zero, one or two
        // leftover bytes.
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char[] encodedData = null;
        // Four characters per started three-byte group: 2 bytes give 4 characters, and 4 bytes
        // give 8.
        encodedData = new char[(fewerThan24bits != 0) ? (numberTriplets + 1) * 4
                : numberTriplets * 4];
        byte k, l, b1, b2, b3;
        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;

        for (i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            // >> sign-extends negative bytes, and the XOR clears the copied sign bits. For b1 =
            // (byte) 0xFF, -1 >> 2 is -1, and XOR 0xc0 leaves 0x3f = 63 after the byte cast.
            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & 0x80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // k holds the low two bits of b1 and l the low four bits of b2, so the middle
            // characters join bits from neighbouring bytes.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x3);
            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            byte val1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }
}
