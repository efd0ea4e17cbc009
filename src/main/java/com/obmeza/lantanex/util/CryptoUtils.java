/*
 * Turns bytes into an MD5 hex digest and text into AES ciphertext in Base64. Both methods wrap any
 * checked failure in IllegalStateException, so callers only ever see unchecked errors.
 */
package com.obmeza.lantanex.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名摘要与密码加密
 */
public class CryptoUtils {
	/** 密码加密密钥 (AES, 16 bytes) */
	public static final String key = "lantanex_pwd_key";

	/** @return the MD5 digest as 32 lowercase hex characters */
	public static String hash(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and padding to two digits keeps each byte at exactly two
				// characters: byte -1 gives ff, and 5 gives 05.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** @return the text encrypted with AES under the key, as Base64 without line breaks; the same text always gives the same result */
	public static String encrypt(String plain, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// AES needs the key's UTF-8 bytes to number 16, 24 or 32; any other length makes init
			// fail, and the caller gets IllegalStateException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
