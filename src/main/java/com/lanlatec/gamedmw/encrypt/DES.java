package com.lanlatec.gamedmw.encrypt;

/**
 * The first step of the request signature: DES in ECB mode, so with no IV.
 */
public class DES {
    /**
     * The key is 8 bytes, the length DES requires, since encrypt uses the bytes directly.
     */
    static final String KEY = "dmw@2019";

    public static String encryptDesNoIps(String data) throws Exception {
        return AES.encrypt("DES", KEY, data);
    }
}
