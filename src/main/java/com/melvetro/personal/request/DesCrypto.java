/*
 * Encrypts and decrypts strings with DES under a fixed key, passing the ciphertext around as
 * Base64 text. The public methods convert between text and bytes with UTF-8 and Base64, and the
 * private helpers build a SecretKey from the key bytes and run a Cipher in the matching mode.
 * Checked failures are rethrown unchanged through rethrowUnchecked.
 */
package com.melvetro.personal.request;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto {
    public static String encrypt(String json) {
        try {
			// Base64.DEFAULT puts line breaks into long output; decrypt decodes with the same
			// flag.
			return Base64.encodeToString(encryptBytes(json.getBytes("UTF-8"), "YOUR_DES_KEY".getBytes("UTF-8")), Base64.DEFAULT);
		} catch (Exception e) {
			throw rethrowUnchecked(e);
		}
    }

    /**
     * DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when fewer are given.
     */
    private static byte[] encryptBytes(byte[] original, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(keyBytes);
        // 用密钥工厂把DESKeySpec转换为SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults; both helpers ask for the same string, which keeps their output compatible.
        SecretKey key = keyFactory.generateSecret(dks);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        // 正式执行加密操作
        return cipher.doFinal(original);
    }

    /**
     * Returns null for null input; otherwise it Base64-decodes, decrypts, and builds the string
     * with the platform default charset rather than the UTF-8 that encrypt uses.
     */
    public static String decrypt(String des) throws IOException {
		try {
			if (des == null)
				return null;
			byte[] dataStr = decryptBytes(Base64.decode(des.getBytes("UTF-8"), Base64.DEFAULT), "YOUR_DES_KEY".getBytes("UTF-8"));
			return new String(dataStr);
		} catch (Exception e) {
			throw rethrowUnchecked(e);
		}
	}

    private static byte[] decryptBytes(byte[] src, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(keyBytes);
        // 用密钥工厂把DESKeySpec转换为SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        // 正式执行解密操作
        return cipher.doFinal(src);
    }

    // 原样抛出受检异常，无需在方法上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass without
        // a throws clause; callers write throw rethrowUnchecked(e) so the compiler sees the catch
        // block end.
        throw (T) thrown;
    }
}
