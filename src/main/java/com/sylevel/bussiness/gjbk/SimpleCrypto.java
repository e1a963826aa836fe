/*
 * One static call turns a seed and cleartext, both read as UTF-8, into a hex string. Any digest,
 * cipher or encoding failure is thrown to the caller as Exception.
 */
package com.sylevel.bussiness.gjbk;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 投保数据加密：以种子串的 SHA-256 前16字节为 AES 密钥（AES/ECB/PKCS5Padding），
 * 密文按十六进制大写输出，供外部投保应用以同一种子解密
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
		// Padding rounds up to whole 16-byte blocks. For example, 5 bytes of UTF-8 become 16 bytes
		// (32 hex characters), and exactly 16 bytes become 32 bytes.
		byte[] result = cipher.doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder(result.length * 2);
		for (byte b : result) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
