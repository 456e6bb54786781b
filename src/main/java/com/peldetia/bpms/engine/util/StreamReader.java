/*
 * Reads bytes from an InputStream into arrays of exactly the right size. One method does a single
 * read of up to a given length; the other reads to the end of the stream in 1024-byte chunks and
 * joins them at the end. Both throw when nothing can be read.
 */
package com.peldetia.bpms.engine.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StreamReader {

	public static byte[] read(InputStream is, int length) throws Exception {
		byte[] b = new byte[length];
		// A single read call may return fewer bytes than requested, so the result is trimmed to
		// the count actually read.
		int nb = is.read(b);
		if (nb < 0) throw new Exception("Nothing in the stream"); 
		if (nb == length) return b;
		byte[] readBytes = new byte[nb];
		System.arraycopy(b, 0, readBytes, 0, nb);
		return readBytes;
	}
	
	public static byte[] read(InputStream is) throws Exception {
		byte buf[] = new byte[1024];
		int bufSize = buf.length;
		byte newBuf[] = null;
		List<byte[]> lstBufs = new ArrayList<byte[]>();
		int start = 0;
		int nbytesRead = 0;
		// bufSize is the space left in the current chunk, so a read never runs past its end; a
		// full chunk is stored and a fresh one begun.
		while ((nbytesRead = is.read(buf, start, bufSize)) != -1) {
			start += nbytesRead;
			if (start >= buf.length) {
				lstBufs.add(buf);
				newBuf = new byte[1024];
				buf = newBuf;
				bufSize = buf.length;
				start = 0;
			}
			else bufSize -= nbytesRead;
		}
		// For example, 2500 bytes leave two full chunks plus 452 bytes in buf, giving 2*1024+452 =
		// 2500.
		int size = lstBufs.size()*1024 + start;
		if (size <= 0) throw new Exception("Nothing in the stream"); 
		byte[] readBuf = new byte[size];
		int pushIndex = 0;
		for (byte[] ba : lstBufs) {
			System.arraycopy(ba, 0, readBuf, pushIndex, ba.length);
			pushIndex += ba.length;
		}
		System.arraycopy(buf, 0, readBuf, pushIndex, start);
		return readBuf;
	}
}
