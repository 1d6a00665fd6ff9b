/*
 * Supplies three pieces for building an encrypted request body. The first is a random alphanumeric
 * key. The second is AES encryption of text under a given key. The third is RSA encryption of that
 * key under a built-in public key. Each encrypted result is Base64 text without line breaks. Each
 * encryption step logs any failure and returns null instead of throwing.
 */
package com.brirovio.dlnadmr.music.lrc.provider.netease;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NetEaseCryptoHelper {
    private static final String TAG = "NetEaseCryptoHelper";
    private static final String NETEASE_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDgtQn2JZ34ZC28NWYpAUd98iZ37BUrX/aKzmFbt7clFSs6sXqHauqKWqdtLkF2KexO40H1YTX8z2lSgBBOAxLsvaklV8k4cBFK9snQXE9/DDaFt6Rr7iVZMldczhC0JNgTz+SHXT6CBHuX3e9SdB1Ua44oncaTWz7OBGLbCiK45wIDAQAB";
    public static final String NONCE = "0CoJUm6Qyw8W8jud";
    
    /**
     * The reversed key's UTF-8 bytes go through RSA with PKCS#1 padding under the embedded X.509
     * public key; that padding is random, so the same input gives different output on each call.
     */
    public static String rsaEncrypt(String secretKey) {
        try {
            // The key is encrypted in reversed order
            String reversed = new StringBuilder(secretKey).reverse().toString();
            byte[] inputBytes = reversed.getBytes("UTF-8");
            
            byte[] keyBytes = Base64.decode(NETEASE_PUBLIC_KEY, Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            
            byte[] encrypted = cipher.doFinal(inputBytes);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "RSA encryption failed", e);
            return null;
        }
    }
    
    /**
     * The key's UTF-8 bytes must be 16, 24 or 32 long for AES; any other length makes init throw,
     * which ends in null. The IV is fixed, so the same data and key always give the same output.
     */
    public static String aesEncrypt(String data, String key) {
        try {
            byte[] iv = "0102030405060708".getBytes("UTF-8");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "AES encryption failed", e);
            return null;
        }
    }
    
    /**
     * Each character is drawn independently with SecureRandom from 62 letters and digits; a length
     * of zero or less gives an empty string.
     */
    public static String createSecretKey(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
