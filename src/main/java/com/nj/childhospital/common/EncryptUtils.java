/*
 * Decrypts text returned by the update server: it trims the input, Base64-decodes it, AES-decrypts
 * it in ECB mode with PKCS5 padding using a fixed key, and reads the result as UTF-8.
 */
package com.nj.childhospital.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 升级服务器对其应答的加密：AES/ECB/PKCS5Padding，密文经 Base64 编码
 */
public class EncryptUtils {
    private static final byte[] KEY = "nj-ch-update-key".getBytes();

    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text.trim(), Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException("无法解密升级信息", e);
        }
    }
}
