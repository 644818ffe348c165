/*
 * Triple-DES (DESede) helpers on the standard JCE, all with PKCS5 padding and all keyed from the
 * static desKey. decrypt and encrypt use ECB mode and convert between UTF-8 text and Base64.
 * des3EncodeCBC and des3DecodeCBC work on raw bytes in CBC mode with the fixed desIv, so both ends
 * must share the key and IV.
 */
package com.pelrofen.idcardscan.sdk.key;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密
 */

public class AESEncryptor {
	
	
	public final static String keyStr = "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4";

	public AESEncryptor() {
	}
	
	/**
	 * Decoded once when the class loads; DESedeKeySpec needs at least 24 bytes here and uses only
	 * the first 24 as the key.
	 */
	public static byte[] desKey = Base64.decode(keyStr.getBytes(), Base64.DEFAULT);
	/**
	 * Used as the CBC IV; DESede works on 8-byte blocks, so this must hold exactly 8 bytes.
	 */
	public static byte[] desIv = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 };

	/**
	 * 解密
	 */
	public static String decrypt(String key, String encryptText) throws Exception {

		// The decoded bytes must form whole 8-byte blocks with valid padding once decrypted,
		// otherwise doFinal throws.
		byte[] decode = Base64.decode(encryptText.getBytes("UTF-8"), Base64.DEFAULT);
        
        DESedeKeySpec spec = new DESedeKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey secretKey = keyFactory.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede" +"/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		byte[] results = cipher.doFinal(decode);
        
		return new String(results, "UTF-8");
	}
	
	/**
	 * 加密
	 */
	public static String encrypt(String key, String encryptText) throws Exception {
		byte[] textByte = encryptText.getBytes("UTF-8");

		DESedeKeySpec spec = new DESedeKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey secretKey = keyFactory.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede" +"/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] results = cipher.doFinal(textByte);

		
		// Base64.DEFAULT wraps lines and ends with a newline; 20 input bytes pad to 24 cipher
		// bytes, which encode to 32 characters plus a newline.
		return new String(Base64.encode(results, Base64.DEFAULT), "UTF-8");
	}

	public static byte[] des3EncodeCBC(byte[] source) throws Exception {
		// --- 通过密钥构造密钥
		DESedeKeySpec spec = new DESedeKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey key = keyFactory.generateSecret(spec);
		// --- 加密 ---

		Cipher cipher = Cipher.getInstance("desede" +"/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(desIv);
		cipher.init(Cipher.ENCRYPT_MODE, key,iv);            

		// PKCS5 padding always adds 1 to 8 bytes, so a 16-byte input yields 24 bytes and an 8-byte
		// input yields 16.
		byte[] out = cipher.doFinal(source);
		return out;
	}

	public static byte[] des3DecodeCBC(byte[] source) throws Exception {

		// --- 通过密钥构造密钥
		DESedeKeySpec spec = new DESedeKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey key = keyFactory.generateSecret(spec);

		// --- 解密 ---

		Cipher cipher = Cipher.getInstance("desede" +"/CBC/PKCS5Padding");

		IvParameterSpec iv = new IvParameterSpec(desIv);
		cipher.init(Cipher.DECRYPT_MODE, key,iv);            

		// The source must be a multiple of 8 bytes and must decrypt to valid padding, otherwise
		// doFinal throws instead of returning.
		byte[] out = cipher.doFinal(source);
		return out;
	}

    

}
