package com.lanlatec.gamedmw.encrypt;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The server's side of the signature protocol: AES undone, then DES. */
public class Signature {

    public static String decrypt(String signature) throws Exception {
        return undo("DES", DES.KEY, undo("AES", AES.KEY, signature));
    }

    private static String undo(String algorithm, String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
    }
}
