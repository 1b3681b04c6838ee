package com.meldemex.hongxing.newactivity.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ecpm report's encoding: AES-CBC (PKCS5 padding) under the user's 16-byte key, which serves
 * as the IV too; the backend gives the key Base64-encoded as the user's "vi".
 */
public class AesUtil {
    /** The key behind a stored vi. */
    public static String decodeString(String vi) {
        return new String(Base64.getDecoder().decode(vi), StandardCharsets.UTF_8);
    }

    /** data encrypted under key, Base64. */
    public static String cbcEncode(String key, String data) throws GeneralSecurityException {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
