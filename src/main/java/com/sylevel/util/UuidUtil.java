/*
 * Generates a random 32-character key by stripping hyphens from a random UUID.
 */
package com.sylevel.util;

import java.util.UUID;

/** 主键生成 */
public class UuidUtil {
	/** 32位不带横线的UUID */
	public static String getUUID() {
		// The 36-character UUID text loses its four hyphens, leaving 32 characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
