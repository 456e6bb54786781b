/*
 * Makes sure the directory at path exists, writes the Base64-decoded data into it as filename
 * unless that file already exists, and returns the joined path in every case.
 */
package com.peldetia.bpms.client.rest;

import com.peldetia.bpms.encoder.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {

	public static String createTempFile(String data, String filename, String path){
		File f = new File(path);
		if(!f.exists()){
			f.mkdirs();
		}
		File file = new File(path + File.separator  + filename);
		// An existing file is left as it is, so new data never overwrites it; I/O errors are
		// printed and the path is still returned.
		if(!file.exists()){
			FileOutputStream fREAD = null;
			try {
				byte[] decodedBytes = Base64.decode(data);
				file.createNewFile();
				fREAD = new FileOutputStream(file);
				fREAD.write(decodedBytes);
				fREAD.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(fREAD != null){
					try {
						fREAD.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return (path + File.separator + filename);
	}
}
