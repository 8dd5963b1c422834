/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters; main
 * prints one sample hash.
 */
package com.ixlatra.pushsdk.utils;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 *
 */
public class MD5Util {

		/**
	 * 加密字符串
	 *
	 */
	public final static String encrypt(String str) {
		char hexDigits[] = {
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f'
		};
		try {
			byte[] bt = str.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(bt);
			byte[] md = mdInst.digest();
			int j = md.length;
			char strr[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte bb = md[i];
				// The byte is sign-extended to int, so the mask keeps only the high nibble. For
				// example, 0xAB gives 'a' and then 'b'.
				strr[k++] = hexDigits[bb >>> 4 & 0xf];
				strr[k++] = hexDigits[bb & 0xf];
			}
			return new String(strr);
		} catch (Exception e) {
			// Any exception, including a null argument failing at getBytes, yields null.
			return null;
		}
	}

	public static void main(String[] args) {
		String target = "123456";
		String reString = encrypt(target);
		System.out.println("原文：" + target);
		System.out.println("加密成密文：" + reString);
	}
}
