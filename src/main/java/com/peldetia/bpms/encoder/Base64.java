/*
 * Encodes bytes to padded Base64 text and decodes it back through java.util.Base64, so bad input
 * reaches callers as a checked IOException.
 */
package com.peldetia.bpms.encoder;

import java.io.IOException;

/**
 * Base64 with the standard padded alphabet, handed to the JDK's coder.
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	/** Line breaks and other white space in the input are skipped. */
	public static byte[] decode(String s) throws IOException {
		try {
			// The basic decoder rejects any character outside the alphabet, so all whitespace is
			// removed first.
			return java.util.Base64.getDecoder().decode(s.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new IOException("Bad Base64 input", e);
		}
	}
}
