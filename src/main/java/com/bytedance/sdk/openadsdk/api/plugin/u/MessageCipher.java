package com.bytedance.sdk.openadsdk.api.plugin.u;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with PKCS5 padding, keyed by the 32 characters of the key and the 16 of the IV;
 * the ciphertext is returned as Base64. Returns null if the cipher throws.
 */
public class MessageCipher {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String iv, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(UTF_8)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
