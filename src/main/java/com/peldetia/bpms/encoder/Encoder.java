/*
 * Turns Base64 cipher text back into a string using DES in ECB mode with PKCS5 padding. The key is
 * rebuilt on every call from the constant key string, whose dash-separated groups are joined
 * before use.
 */
package com.peldetia.bpms.encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Key;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Encoder {
	private static final String defaultKey = "REPLACE-WITH-SECRET-KEY";
	private static final String CIPHER_TYPE = "DES/ECB/PKCS5Padding";

	/**
	 * If the bytes cannot form a DES key, this prints the trace and returns null; DESKeySpec reads
	 * only the first eight bytes.
	 */
	private static Key getDefaultKey() {
		try {
			byte[] arr6 = getbytes(defaultKey);
			DESKeySpec keySpec = new DESKeySpec(arr6);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			return keyFactory.generateSecret(keySpec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// Joins the dash-separated groups of the key into one byte array
	private static byte[] getbytes(String key2) {
		// Dashes are dropped, so "AB-CD" gives the bytes of "ABCD", encoded with the platform
		// default charset.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StringTokenizer st = new StringTokenizer(key2, "-", false);
		while (st.hasMoreTokens())
			try {
				out.write(st.nextToken().getBytes());
			} catch (IOException e) {
			}
		byte arr[] = out.toByteArray();
		return out.toByteArray();
	}

	/**
	 * The input is Base64 text despite the parameter name. Any failure, from decoding to bad
	 * padding, is rethrown as a RuntimeException with the cause attached.
	 */
	public static String decrypt(String hexCipherText) throws RuntimeException {
		try {
			Key key = getDefaultKey();
			byte[] arr = Base64.decode(hexCipherText);

			Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
			cipher.init(Cipher.DECRYPT_MODE, key);
			// The plaintext bytes become a String through the platform default charset.
			return new String(cipher.doFinal(arr));
		} catch (Exception ex) {
			throw new RuntimeException("Unable to decrypt.", ex);
		}
	}

	public static void main(String[] args) throws Exception {
		
		System.out.println("The decrypted value of 9gsrvQkRR8+9As1eipJhXA== is " + Encoder.decrypt("9gsrvQkRR8+9As1eipJhXA=="));
		
	}

}
