/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, carrying ciphertext as
 * Base64 text. Both functions rebuild the key from the same constant and use the same constant IV,
 * so encrypt output is read back by decrypt. Errors are caught and printed: decrypt then returns
 * its input, encrypt an empty string.
 */
package app.link

import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

private const val DES_PASSWORD = "DES_KEY_PLACEHOLDER"
private const val ALGORITHM = "DES"
private const val CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding"
private const val IV_PARAMETER = "12345678"
private const val CHARSET = "utf-8"

/**
 * DESKeySpec takes the first 8 bytes of the UTF-8 password and throws if fewer exist.
 */
private fun buildKey(): Key {
    val desKey = DES_PASSWORD.toByteArray(Charset.forName(CHARSET))
    val desKeySpec = DESKeySpec(desKey)
    return SecretKeyFactory
        .getInstance(ALGORITHM)
        .generateSecret(desKeySpec)
}

fun decrypt(data: String?): String? {
    if (data.isNullOrEmpty()) {
        return data
    }
    return try {
        val key = buildKey()
        val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        val iv = IV_PARAMETER.toByteArray(Charset.forName(CHARSET))
        val paramSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec)
        val buf = data.toByteArray(Charset.forName(CHARSET))
        // Base64 decoding comes before the cipher, so malformed input lands in the catch.
        val result = cipher.doFinal(Base64.decode(buf, Base64.DEFAULT))
        String(result, Charset.forName(CHARSET))
    } catch (e: Exception) {
        e.printStackTrace()
        data
    }
}

fun encrypt(content: String?): String {
    if (content.isNullOrEmpty()) return ""

    try {
        val key = buildKey()
        val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        val iv = IV_PARAMETER.toByteArray(Charset.forName(CHARSET))
        val parameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec)
        val result = cipher.doFinal(content.toByteArray(Charset.forName(CHARSET)))
        val byteEncode = Base64.encode(result, Base64.DEFAULT)
        // Base64.DEFAULT inserts line breaks, which decrypt's DEFAULT decoding accepts.
        return String(byteEncode, Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
