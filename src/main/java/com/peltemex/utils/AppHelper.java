package com.peltemex.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {

    private static final String BLOWFISH_KEY = "peltemex.media";

    /**
     * Blowfish with the app's key, as Base64 text. Any exception is printed and yields an empty
     * string.
     */
    public static String encryptBlowfish(String text) {
        try {
            return Base64.encodeToString(blowfish(Cipher.ENCRYPT_MODE,
                    text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The reverse of encryptBlowfish. Any exception is printed and yields an empty string.
     */
    public static String decryptBlowfish(String text) {
        try {
            return new String(blowfish(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static byte[] blowfish(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(BLOWFISH_KEY.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        return cipher.doFinal(input);
    }
}
