package com.sylevel.util;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Helper class to look up message strings, either from
 * config/message_cn.properties or from Android string resources.
 */
public class Messages {
	private static Messages instance;

	private Properties properties;
	private String defProperties = "config/message_cn.properties";
	public static Context context;
	public static String sStartType;

	/**
	 * Loads config/message_cn.properties from the classpath
	 */
	private Messages() {

		properties = new Properties();
		String userDir = System.getProperty("user.dir");
		InputStream is = null;
		try {
			is = Messages.class.getResourceAsStream("/"
					+ this.defProperties);
			this.properties.load(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * @return Static instance of Messages
	 */
	private static Messages getInstance() {
		if (instance == null) {
			instance = new Messages();
		}
		return instance;
	}

	/**
	 * Get String associated with key parameter and replaces all args
	 * 
	 * @param key
	 *            use in properties file
	 * @param args
	 *            values for properties file ie %0
	 * @return String with placeholders %0 to %9 replaced by the arguments
	 */
	public static String getString_bak(String key, Object... args) {
		return Messages.getInstance()._getString(key, args);
	}

	/**
	 * Get String associated with key parameter and replaces all args
	 * 
	 * @param key
	 * @param args
	 * @return the formatted string, or "" if the key is missing
	 */
	private String _getString(String key, Object... args) {
		String rtn = "";
		if (this.properties.containsKey(key)) {
			String format = this.properties.getProperty(key);
			for (int i = 0; i < 10; i++) {
				format = format.replace("%" + i, "%s");
			}
			rtn = String.format(format, args);
		} else {
			System.out.println(key + " no found!");
		}
		return rtn;
	}

	/**
	 * 根据Id获得相应的提示信息，例如：R.string.prom1210
	 * 
	 * @param Id
	 *            R.Id
	 * @return 格式化后的提示信息，找不到时返回 ""
	 */
	public static String getStringById(int Id, Object... args) {
		if (context == null) {
			return "";
		} else {
			String strRtn = "";
			try {
				String format = context.getString(Id);
				strRtn = String.format(format, args);
			} catch (Exception e) {
				Log.w("Messages:", Id + " not found!");
			}
			return strRtn;
		}
	}
}
