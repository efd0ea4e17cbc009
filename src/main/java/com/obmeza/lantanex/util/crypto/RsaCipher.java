/*
 * Encrypts and decrypts UTF-8 strings with RSA/ECB/PKCS1Padding using one embedded X.509-encoded
 * public key, carrying the ciphertext as Base64. Both public methods decode the key on every call.
 * If any step throws, they return null, so callers must check for null rather than catch
 * exceptions.
 */
package com.obmeza.lantanex.util.crypto;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaCipher {
	private static final String PUBLIC_KEY =

	"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxK4eiK1crphO1fwQ8SnkEClIxr6ayQeze2viXmfADMq7eDbf6HvHY+Uei"
					+ "509wTfcCqF/25maAyXfrIrval6kRdOoHRj1xT4oaGWLVHwsvFs6hQ1thWMJmEZfROyAI49dIGBexgseGOJy7OksxcvBL+OQJ"
					+ "iF6sxullHUMPjFNVJwIDAQAB"
	;
	private static final String ALGORITHM = "RSA";

	/**
	 * The key text is Base64 of an X.509 SubjectPublicKeyInfo structure; the first parameter is
	 * the KeyFactory algorithm name.
	 */
	private static PublicKey loadPublicKey(final String transformation, final String publicKeySource) throws NoSuchAlgorithmException,
					Exception {
		byte[] _publicKeySource = Base64.decode(publicKeySource, Base64.DEFAULT);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(_publicKeySource);
		KeyFactory keyFactory = KeyFactory.getInstance(transformation);
		PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
		return publicKey;
	}

	public static String encrypt(String message) {
		String _encrypted = null;
		try {
			PublicKey publicKey = loadPublicKey(ALGORITHM, PUBLIC_KEY);

			// 得到Cipher对象来实现对源数据的RSA加密
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// The whole message goes through a single doFinal, so it must fit in one RSA block; a
			// longer message throws and the method returns null.
			byte[] encrypted = cipher.doFinal(message.getBytes("UTF-8"));
			// Base64.DEFAULT inserts line breaks into longer output, so the result can contain
			// newline characters.
			_encrypted = new String(Base64.encode(encrypted, Base64.DEFAULT));
		} catch (Exception e) {
		}
		return _encrypted;
	}

	public static String decrypt(final String encrypted) {
		String _message = null;
		try {
			PublicKey publicKey = loadPublicKey(ALGORITHM, PUBLIC_KEY);

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
			byte[] byteArray = Base64.decode(encrypted,Base64.DEFAULT);
			InputStream ins = new ByteArrayInputStream(byteArray);
			ByteArrayOutputStream writer = new ByteArrayOutputStream();
			// The ciphertext is read in 128-byte chunks, each decrypted on its own, and the
			// plaintexts are joined; e.g. 256 decoded bytes give two doFinal calls.
			byte[] buf = new byte[128];
			int bufl;
			while ((bufl = ins.read(buf)) != -1) {
				byte[] block = null;
				// A short final read is copied into an array of exactly that size, since doFinal
				// would otherwise also process the stale tail of buf.
				if (buf.length == bufl) {
					block = buf;
				} else {
					block = new byte[bufl];
					for (int i = 0; i < bufl; i++) {
						block[i] = buf[i];
					}
				}
				writer.write(cipher.doFinal(block));
			}
			_message = new String(writer.toByteArray(), "utf-8");
		} catch (Exception e) {
		}
		return _message;
	}
}
