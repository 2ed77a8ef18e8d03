/*
 * Builds a request signature in two steps: getStr turns a parameter map into a key-sorted string,
 * and getMd5Value hashes any string to hex.
 */
package com.selvotor.utils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名工具: 参数串和MD5值
 */
public class MD5 {

	/**
	 * key=value pairs sorted by key, joined with &.
	 */
	public static String getStr(HashMap<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy sorts keys in case-sensitive String order, so {b=2, a=1} gives a=1&b=2
		// and an empty map gives an empty string; values are appended without encoding.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String getMd5Value(String str) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				// Masking with 0xff makes negative bytes print as two digits, so -1 becomes ff and
				// the 16-byte digest always yields 32 characters.
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
