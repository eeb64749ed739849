/*
 * Builds an encrypted wrapper for a JSON payload. encryptPayload serializes the payload and hands
 * the text to encrypt, which draws a random 32-character key and a 16-character IV. It passes
 * MessageCipher the IV and the key with its halves swapped, then prefixes the ciphertext with "3",
 * the key and the IV. When encrypt returns an empty result or anything throws, the payload is sent
 * as plain text with cypher 0.
 */
package com.bytedance.sdk.openadsdk.api.plugin.u;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.security.SecureRandom;

import org.json.JSONObject;

public class PayloadEncryptor {

   

    public static String randomHex32() {
        String s = randomHex(16);
        // Encoding 16 bytes is expected to give 32 characters; any other length, or a failed draw,
        // gives null.
        if (s != null && s.length() == 16 * 2) {
            return s;
        }
        return null;
    }

    

    public static String randomHex(int bytesLen) {
        SecureRandom random = secureRandom();
        try {
            byte[] bytes = new byte[bytesLen];
            random.nextBytes(bytes);
            return ByteEncoder.encode(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    



    // Output: version "3" + key + iv + ciphertext
    @JProtect
    public static String encrypt(String str) {
        // Null or empty input is returned unchanged.
        if( TextUtils.isEmpty(str)){
            return str;
        }
        String key = PayloadEncryptor.randomHex32();
        // The cipher gets the half-swapped key, while the output carries the key unswapped.
        String rot = PayloadEncryptor.swapHalves(key, 32);
        String iv = PayloadEncryptor.randomIv();
        String enc = null;
        if( rot != null && iv != null ) {
            enc = MessageCipher.encrypt(str, iv, rot);
        }
        // After the one-character version, the key and IV sit at fixed widths of 32 and 16
        // characters before the ciphertext.
        String ret =  "3" + key + iv + enc;
        return ret;
    }

    public static String swapHalves(String srcStr, int len) {
        // Returns null unless the string is exactly len long; for "abcd" with len 4, half is 2 and
        // the result is "cdab".
        if (srcStr == null || srcStr.length() != len) {
            return null;
        }

        int half = len / 2;

        String fristPart = srcStr.substring(half, len);
        String secondPart = srcStr.substring(0, half);
        return (fristPart + secondPart);
    }

    
    @JProtect
    public static JSONObject encryptPayload(JSONObject payload) {
        JSONObject ret = new JSONObject();
        if (payload == null) {
            return ret;
        }
        try {
            String msg = payload.toString();
            msg = encrypt(msg);
            if (!TextUtils.isEmpty(msg)) {
                ret.put("message", msg);
                ret.put("cypher", 3);
            } else {
                ret.put("message", payload.toString());
                ret.put("cypher", 0);
            }
        } catch (Throwable t) {
            try {
                ret.put("message", payload.toString());
                ret.put("cypher", 0);
            } catch (Throwable t2) {
            }
        }

        return ret;
    }

    private static SecureRandom secureRandom() {
        // getInstanceStrong is available from API 26; if it throws or the device is older, a
        // default SecureRandom is used.
        if( Build.VERSION.SDK_INT >=26 ) {
            try {
                SecureRandom instanceStrong = SecureRandom.getInstanceStrong();
                return instanceStrong;
            } catch (Throwable t) {
            }
        }
        return new SecureRandom();
    }

    

    public static String randomIv() {
        String iv = randomHex(8);
        // Eight random bytes are expected to encode to 16 characters; anything else gives null.
        if( iv == null || iv.length() != 16 ) {
            return null;
        }
        return iv;
    }

}
