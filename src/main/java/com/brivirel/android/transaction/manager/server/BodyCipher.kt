/*
 * Encrypts outgoing bodies and decrypts replies with the shared secret. With isRelease false, both
 * return the text unchanged, so both ends must agree on the flag.
 */
package com.brivirel.android.transaction.manager.server

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts request bodies for the verification server and decrypts its answers with the app's
 * secret key: AES/CBC/PKCS5 under the SHA-256 of the key, a random IV in front of the cipher
 * text, all Base64 encoded. Debug builds send plain text and tell the server so ("debag" field).
 */
internal object BodyCipher {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    /**
     * A new random IV per call means equal texts give different output. Example: 5 text bytes pad
     * to 16, plus the 16-byte IV makes 32 bytes, which is 44 Base64 characters.
     */
    fun encrypt(text: String, secretKey: String, isRelease: Boolean): String {
        if (!isRelease) return text
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(secretKey), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    fun decrypt(text: String, secretKey: String, isRelease: Boolean): String {
        if (!isRelease) return text
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first 16 decoded bytes are the IV and the rest is cipher text. Input shorter than 16
        // bytes fails here, and a wrong secret usually fails the padding check in doFinal.
        cipher.init(Cipher.DECRYPT_MODE, keyOf(secretKey), IvParameterSpec(bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }

    /**
     * SHA-256 always yields 32 bytes, so a secret of any length gives an AES-256 key.
     */
    private fun keyOf(secretKey: String): SecretKeySpec =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secretKey.toByteArray(Charsets.UTF_8)), "AES")
}
