/*
 * Decrypts an AES-encrypted byte array with a key stored in the class and returns the plaintext as
 * UTF-8 text.
 */
package e.f.a.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(byte[] content) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String decrypt = "S3VhQ2VpNHpyb2hHZWVsNg==";

        // The Base64 text is decoded into raw key bytes; AES accepts only 16-, 24- or 32-byte
        // keys, and init throws InvalidKeyException for any other length.
        byte[] key = Base64.decode(decrypt, Base64.DEFAULT);

        SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
        @SuppressLint("GetInstance")
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeyspec);
        byte[] decrypted = cipher.doFinal(content);
        return new String(decrypted, "UTF-8");
    }
}
