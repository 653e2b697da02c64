/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns the 20-byte digest as 40 lowercase
 * hex characters. sha1 does the hashing and throws on failure. toHex builds uppercase hex, which
 * sha1 then lowercases. sha1OrSelf wraps sha1 and returns the input unchanged if anything throws.
 */
package com.brivirel.android.hash;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Produces sha1 hex for a given input.
 */
public class Sha1Hex {

    private static final char[] HEX_DIGITS =  "0123456789ABCDEF".toCharArray();

    public static String sha1(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash = null;
        byte[] bytes = text.getBytes("UTF-8");
        md.update(bytes, 0, bytes.length);
        sha1hash = md.digest();
        return toHex(sha1hash).toLowerCase(Locale.US);
    }

    private static String toHex(byte[] bytes) {
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into the range 0..255. For example, byte -1
            // becomes 255 and gives the two digits F and F.
            int b = bytes[i] & 0xFF;
            // The high nibble is written first, so the byte 0x3A becomes "3A".
            result[i * 2] = HEX_DIGITS[b >>> 4];
            result[i * 2 + 1] = HEX_DIGITS[b & 0x0F];
        }
        return new String(result);
    }

    public static String sha1OrSelf(String text) {
        // Any exception, including the NullPointerException from a null input, is swallowed and
        // the input is returned as it was.
        String textSha1 = text;
        try {
            textSha1 = sha1(textSha1);
        } catch (Exception ignored) {
        }
        return textSha1;
    }
}
