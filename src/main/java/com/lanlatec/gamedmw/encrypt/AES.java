package com.lanlatec.gamedmw.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The second step of the request signature: AES in ECB mode with a 16-byte key.
 */
public class AES {
    /**
     * These 16 UTF-8 bytes select AES-128. A key of any length other than 16, 24 or 32 bytes fails
     * in init.
     */
    static final String KEY = "lanlatec@gamedmw";

    public static String Encrypt(String data) throws Exception {
        return encrypt("AES", KEY, data);
    }

    /**
     * The algorithm in ECB mode with PKCS5 padding, Base64 out; DES uses it too.
     */
    static String encrypt(String algorithm, String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        // The key bytes are used as they are, with no derivation.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
        // NO_WRAP keeps the Base64 result on a single line, however long it is.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
