/*
 * Checks that encryptPayload wraps a JSON object as "cypher" 3 plus a "message" made of "3", a
 * 32-character hex key, a 16-character hex IV and then Base64 ciphertext. It decrypts that
 * ciphertext with AES/CBC/PKCS5Padding, using the key after swapHalves(key, 32), and expects the
 * object's JSON text back. It also checks that an empty string stays empty and that a null payload
 * gives an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.api.plugin.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies working android.util.Base64 and org.json in a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayloadEncryptorTest {

    @Test
    public void encryptedPayloadDecryptsWithTheSwappedKey() throws Exception {
        // A non-ASCII value checks that the text round-trips through UTF-8.
        JSONObject payload = new JSONObject().put("user", "小明").put("score", 7);
        JSONObject out = PayloadEncryptor.encryptPayload(payload);

        assertEquals(3, out.getInt("cypher"));
        String msg = out.getString("message");
        assertTrue(msg.startsWith("3"));
        // Offsets: index 0 holds the version character, 1 to 33 the key and 33 to 49 the IV, and
        // the rest is ciphertext.
        String key = msg.substring(1, 33);
        String iv = msg.substring(33, 49);
        assertTrue(key.matches("[0-9a-f]{32}") && iv.matches("[0-9a-f]{16}"));

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The UTF-8 bytes of the hex characters are the raw key and IV: 32 bytes for the key and
        // 16 for the IV.
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(PayloadEncryptor.swapHalves(key, 32).getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        String plain = new String(cipher.doFinal(Base64.decode(msg.substring(49), Base64.NO_WRAP)), "UTF-8");
        assertEquals(payload.toString(), plain);
    }

    @Test
    public void emptyInputStaysPlain() {
        assertEquals("", PayloadEncryptor.encrypt(""));
        assertEquals(0, PayloadEncryptor.encryptPayload(null).length());
    }
}
