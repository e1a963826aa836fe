/*
 * Static helpers for an Android client that check form input, turn industry and occupation records
 * into code/label pairs, make MD5 hex digests, call the remote service and wrap replies in WSUnit,
 * and download files over HTTP while posting progress to a Handler. The storage helpers all build
 * their paths from getLocalPath, which creates the app root and its database subfolder on external
 * storage each time it is called. The database and music files are copied from the APK assets into
 * that folder only when they are missing. backupDB and restoreDB move the working database between
 * its live name and a ".bk" copy through copyFile. The class keeps no state between calls beyond
 * its static fields.
 */
package com.sylevel.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.sylevel.bussiness.sys.SysEmpuser;
import com.sylevel.bussiness.sys.SysIndOcc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;

public class SrxUtil {

	private static Context context;
	/**
	 * Anchored at both ends, so find() here acts as a full match: an optional minus, then digits
	 * with an optional dot and more digits, or a dot followed by digits; "-12.", ".5" and "3.14"
	 * match, while ".", "1e3" and "+1" do not.
	 */
	private static Pattern floatNumericPattern = Pattern
			.compile("^-?([0-9]+\\.?[0-9]*|\\.[0-9]+)$");
	public static String getLocalPath() {
		// The returned path ends with a separator, so callers append relative names directly, e.g.
		// root + System_dataBasePath + System_dataBase.
		String sURL = Environment.getExternalStorageDirectory()
				+ File.separator + ".NCISAM" + File.separator;
		// The folders are created as a side effect on every call; the boolean results are not
		// checked.
		SrxUtil.isPathExist(sURL, true);
		SrxUtil.isPathExist(sURL + SystemConfig.System_dataBasePath , true);
		return sURL;
	}
	/**
	 * 获取所有行业
	 * 
	 * @return
	 */
	public static List<KeyValuePair<String, String>> getAllIndustry() {
		// Returns null, not an empty list, when the lookup gives null; null records are skipped.
		List<KeyValuePair<String, String>> lstKv = null;
		List<SysIndOcc> lstObject = SysIndOcc.getAllIndustry();
		if (lstObject != null) {
			lstKv = new ArrayList<KeyValuePair<String, String>>();
			SysIndOcc sysIndOcc;
			for (int i = 0; i < lstObject.size(); i++) {
				sysIndOcc = lstObject.get(i);
				if (sysIndOcc != null) {
					// Key is the occupational code and the label is the code, a space, then the
					// title, so lists show both.
					lstKv.add(new KeyValuePair<String, String>(sysIndOcc
							.getOccupationalCode(), sysIndOcc
							.getOccupationalCode()
							+ " "
							+ sysIndOcc.getOccupationalTitle()));
				}
			}
			return lstKv;
		}
		return lstKv;
	}

	/**
	 * 获取指定行业职务
	 * 
	 * @return
	 */
	public static List<KeyValuePair<String, String>> getOccupational(
			String industryType) {
		List<KeyValuePair<String, String>> lstKv = null;
		// Same code/label mapping as getAllIndustry, filtered to the given industry; null from the
		// lookup gives null.
		List<SysIndOcc> lstObject = SysIndOcc.getOccupational(industryType);
		if (lstObject != null) {
			lstKv = new ArrayList<KeyValuePair<String, String>>();
			SysIndOcc sysIndOcc;
			for (int i = 0; i < lstObject.size(); i++) {
				sysIndOcc = lstObject.get(i);
				if (sysIndOcc != null) {
					lstKv.add(new KeyValuePair<String, String>(sysIndOcc
							.getOccupationalCode(), sysIndOcc
							.getOccupationalCode()
							+ " "
							+ sysIndOcc.getOccupationalTitle()));
				}
			}
			return lstKv;
		}
		return lstKv;
	}

	/**
	 * 获取UUID
	 * 
	 * @return
	 */
	public static String getUUID() {
		// 32 hex characters, because the four hyphens of the standard form are removed.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 获取年龄
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getAge(Date birdth) {
		// A null birth date gives 0.
		int iAge = 0;
		if (birdth != null) {
			Date nDate = new Date();
			int iNowYear = nDate.getYear() + 1900;
			int iNowMonth = nDate.getMonth() + 1;
			int iNowDay = nDate.getDate();
			int iYear = birdth.getYear() + 1900;
			int iMonth = birdth.getMonth() + 1;
			int iDay = birdth.getDate();
			// Starts one below the year difference and adds one back once this year's birthday is
			// reached. Born 15 March 2000, checked on 14 March 2024: 24 - 1 = 23, same month, day
			// 14 < 15, so 23; on 15 March it becomes 24. Uses the device's local time zone.
			iAge = iNowYear - iYear - 1;
			if (iNowMonth >= iMonth) {
				if (iNowMonth > iMonth) {
					iAge++;
				} else {
					if (iNowDay >= iDay) {
						iAge++;
					}
				}
			}
		}
		return iAge;
	}

	/**
	 * 验证浮点型数据
	 * 
	 * @param src
	 *            String
	 * @return boolean
	 */
	public static boolean isFloatNumeric(String src) {
		boolean return_value = false;
		// Null or empty input gives false without running the pattern.
		if ((src != null) && src.length() > 0) {
			Matcher m = floatNumericPattern.matcher(src);
			if (m.find()) {
				return_value = true;
			}
		}
		return return_value;
	}

	/**
	 * 校验手机电话
	 * 
	 * @param mobilePhone
	 * @return
	 */
	public static boolean checkMobilePhone(String mobilePhone) {
		// 是否以1开头且位数为11
		String regex = "^1\\d{10}$";
		// Exactly eleven digits starting with 1, e.g. "13800000000". A null argument throws
		// NullPointerException because matches is called on it.
		return mobilePhone.matches(regex);
	}

	/**
	 * 校验工作电话
	 * 
	 * @param workPhone
	 * @return
	 */
	public static boolean checkWorkPhone(String workPhone) {
		// Needs a 3–4 digit area code and hyphen, then 6–8 digits, then an optional hyphen and 1–6
		// digit extension: "010-12345678-123" matches, "12345678" does not.
		String regex = "^(\\d{3,4}\\-)(\\d{6,8})(\\-\\d{1,6})?$";
		return workPhone.matches(regex);
	}

	/**
	 * 校验邮箱
	 * 
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
		String regex = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
		return email.matches(regex);
	}

	/**
	 * 校验MSN
	 * 
	 * @param msn
	 * @return
	 */
	public static boolean checkMSN(String msn) {
		// Pattern.matches tests the whole string: non-space text, one "@", more non-space text, a
		// dot, and word characters at the end.
		return Pattern.matches("(\\S)+[@]{1}(\\S)+[.]{1}(\\w)+", msn);
	}

	/*
	 * 复制对象属性
	 */
	@SuppressWarnings("unchecked")
	public static void copyObject(Object src, Object dest) {
		// Only public fields are seen, inherited ones included, because getFields is used. Names
		// are matched ignoring case and only the first matching destination field is written. A
		// type mismatch or a final target field is printed and skipped, and copying goes on with
		// the next field.
		Class classSrc = src.getClass();
		Class classDest = dest.getClass();
		Field[] arySrcFields = classSrc.getFields();
		Field[] aryDestFields = classDest.getFields();
		Field fieldSrc;
		Field fieldDest;
		int i;
		int j;
		for (i = 0; i < arySrcFields.length; i++) {
			fieldSrc = arySrcFields[i];
			for (j = 0; j < aryDestFields.length; j++) {
				fieldDest = aryDestFields[j];
				if (fieldSrc.getName().equalsIgnoreCase(fieldDest.getName())) {
					try {
						fieldDest.set(dest, fieldSrc.get(src));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}

	/**
	 * 删除文件夹
	 * 
	 * @param dir
	 * @param delThis
	 * @return
	 */
	private static boolean deleteFolder(File dir, boolean delThis) {
		boolean result = false;
		// dir must be an existing directory, since listFiles returns null otherwise and reading
		// length would throw.
		File filelist[] = dir.listFiles();
		int listlen = filelist.length;
		for (int i = 0; i < listlen; i++) {
			if (filelist[i].isDirectory()) {
				// The result for a subfolder is ignored; only a failed plain-file delete stops the
				// walk and returns false.
				deleteFolder(filelist[i], true);
			} else {
				if (!filelist[i].delete()) {
					return result;
				}
			}
		}
		// With delThis false the folder is emptied but kept, and success is reported.
		if (delThis) {
			if (dir.delete()) {
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 四舍五入保留小数点后几位
	 * 
	 * @param dvar
	 *            数值
	 * @param sca
	 *            保留小数点后几位
	 * @return 格式过的数值,Double类型
	 */
	public static double FormatDouble(double dvar, int sca) {
		// BigDecimal.valueOf works from the double's decimal text, so 2.675 with sca 2 rounds
		// half-up to 2.68. Halves round away from zero: -2.5 with sca 0 gives -3.
		return BigDecimal.valueOf(dvar).setScale(sca,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/*
	 * 参数：数值 返回：不带千分位分隔符的数值字符串
	 */
	public static String NumberFormat(double d) {
		// The default-locale instance keeps at most three fraction digits and uses that locale's
		// decimal mark: 1234567.891 gives "1234567.891" and 1.23456 gives "1.235".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	/*
	 * 判断SD卡是否存在
	 */
	public static boolean isSDCardExist() {
		// A read-only mount does not count; only MEDIA_MOUNTED gives true.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
	}

	/**
	 * 检查指定路径文件 目录是否存在,无则创建
	 */
	public static boolean isPathExist(String sPath, boolean isCreate) {
		// Reports whether the path existed before the call. With isCreate true, a missing path is
		// created but false is still returned, so the first call gives false and later calls give
		// true. The mkdirs result is not checked.
		boolean bResult = true;
		File file = new File(sPath);
		if (!file.exists()) {
			if (isCreate) {
				file.mkdirs();
			}
			bResult = false;
		}
		return bResult;
	}

	/**
	 * MD5加密GB2312
	 * 
	 * @param src
	 * @return MD5加密GB2312
	 * @throws Exception
	 */
	public static String md5Digest(String src) throws Exception {

		MessageDigest md = MessageDigest.getInstance("MD5");
		// The text is encoded as GB2312 before hashing, so non-ASCII input hashes differently than
		// with the UTF-8 overload.
		byte[] b = md.digest(src.getBytes("gb2312"));

		return byte2HexStr(b);
	}

	/**
	 * MD5加密
	 * 
	 * @param src
	 * @return
	 * @throws Exception
	 */
	public static String md5Digest(String src, String encoding)
			throws Exception {

		MessageDigest md = MessageDigest.getInstance("MD5");
		// An encoding name the platform does not know throws UnsupportedEncodingException to the
		// caller.
		byte[] b = md.digest(src.getBytes(encoding));

		return byte2HexStr(b);
	}

	/**
	 * 字节转换为16进制的字符串
	 * 
	 * @param b
	 * @return
	 */
	private static String byte2HexStr(byte[] b) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < b.length; i++) {

			// Masking turns the signed byte into 0–255: -1 becomes 255, giving "ff" and then "FF".
			String s = Integer.toHexString(b[i] & 0xFF);

			// Single-digit values are zero-padded, e.g. 10 gives "0A", so each byte yields two
			// characters and an MD5 yields 32.
			if (s.length() == 1) {

				sb.append("0");
			}

			sb.append(s.toUpperCase());
		}

		return sb.toString();
	}

	/**
	 * 特殊字符控制及字符串长度控制
	 * 
	 * @param input
	 *            待检查字符串
	 * @param iMaxLength
	 *            字符串 最大 长度
	 */
	public static String checkStrLegitimacy(String inputStr, int iMaxLength) {
		// Return codes: "1" for a forbidden character, "2" for too long, "0" for acceptable. The
		// character check runs first, so input failing both gives "1"; null or empty gives "0".
		if (checkSpecialchar(inputStr)) {
			return "1";
		} else if (!validateStrLength(inputStr, iMaxLength)) {
			return "2";
		}
		return "0";
	}

	/**
	 * 特殊字符控制
	 * 
	 * @param input
	 *            检查字符串中是否存在禁止的特殊字符
	 */
	public static boolean checkSpecialchar(String inputStr) {
		if (!StringUtil.isNullOrEmpty(inputStr)) {
			String strField = SystemConfig.System_SpecialChar;
			if (!StringUtil.isNullOrEmpty(strField)) {
				// The configured list holds space-separated tokens; the input is rejected if any
				// token appears anywhere in it as a substring.
				String[] sSpecialChar_str = strField.split(" ");
				for (int i = 0; i < sSpecialChar_str.length; i++) {
					if (inputStr.indexOf(sSpecialChar_str[i]) >= 0) {
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * 特殊字符控制
	 * 
	 * @param input
	 *            检查字符串中是否存在禁止的特殊字符（密码用）
	 */
	public static boolean checkSpecialchar_pwd(String inputStr) {
		if (!StringUtil.isNullOrEmpty(inputStr)) {
			String strField = SystemConfig.System_SpecialChar_pwd;
			// Same substring test as checkSpecialchar, against the password list.
			String[] sSpecialChar_str = strField.split(" ");
			for (int i = 0; i < sSpecialChar_str.length; i++) {
				if (inputStr.indexOf(sSpecialChar_str[i]) >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 字符串长度控制
	 * 
	 * @param input
	 *            待检查字符串
	 * @param iMaxLength
	 *            字符串 最大 长度
	 */
	public static boolean validateStrLength(String inputStr, int iMaxLength) {
		if (!StringUtil.isNullOrEmpty(inputStr)) {
			int valueLength = 0;
			// Characters in the range U+0391 to U+FFE5 weigh 3 and all others weigh 1. For
			// example, "ab" plus two such characters weighs 2 + 6 = 8, so a maximum of 7 fails.
			String chinese = "[\u0391-\uFFE5]";
			for (int i = 0; i < inputStr.length(); i++) {
				String temp = inputStr.substring(i, i + 1);
				if (temp.matches(chinese)) {
					valueLength += 3;
				} else {
					valueLength += 1;
				}
			}
			if (valueLength > iMaxLength) {
				return false;
			}
		}
		// Null or empty input always passes.
		return true;
	}

	/**
	 * 字符串长度控制
	 * 
	 * @param input
	 *            待检查字符串
	 * @param iMaxLength
	 *            字符串 最大 长度
	 * @param iMinLength
	 *            字符串 最小 长度
	 */
	public static boolean validateStrLength(String inputStr, int iMaxLength,
			int iMinLength) {
		if (!StringUtil.isNullOrEmpty(inputStr)) {
			int valueLength = 0;
			String chinese = "[\u0391-\uFFE5]";
			for (int i = 0; i < inputStr.length(); i++) {
				String temp = inputStr.substring(i, i + 1);
				if (temp.matches(chinese)) {
					valueLength += 3;
				} else {
					valueLength += 1;
				}
			}
			// The lower bound is exclusive and the upper inclusive: with min 2 and max 6, a weight
			// of 2 fails and weights 3 to 6 pass. Empty input passes whatever the minimum.
			if (valueLength > iMinLength && valueLength <= iMaxLength) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判定数字大小
	 * 
	 * @param sInputNumStr
	 *            带小数点的数字大小
	 * @param integerLength
	 *            整数位大小
	 * @param iSmallLength
	 *            小数位大小
	 * @return 结果
	 */
	public static boolean validateNumericalSize(String sInputNumStr,
			int integerLength, int iSmallLength) {
		boolean result = false;
		if (!StringUtil.isNullOrEmpty(sInputNumStr)) {
			@SuppressWarnings("unused")
			BigDecimal bigDecimal;
			try {
				// Parsing only screens out non-numbers; the length checks below work on the
				// original text.
				bigDecimal = new BigDecimal(sInputNumStr);
			} catch (Exception e) {
				return result;
			}// 辨别传入的数字是否合法
			// split takes a regex, so the dot is put in a character class. The integer part keeps
			// any minus sign, so "-123.45" with integerLength 3 fails because "-123" has 4
			// characters. "123." splits into a single part, because the trailing empty string is
			// dropped.
			String[] arrStr = sInputNumStr.split("[.]"); // 通过小数点切割
			if (arrStr[0].length() <= integerLength) {
				if (arrStr.length > 1) {
					if (arrStr[1].length() <= iSmallLength) {
						return true;
					}
				} else {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * 判定是否为整数
	 * 
	 * @param sIntegerValue
	 *            整数形字符串
	 */
	public static boolean validateIntegerSize(String sIntegerValue) {
		boolean result = false;
		try {
			// Null, empty, decimals and values past the int range such as "2147483648" all throw
			// and give false.
			Integer.parseInt(sIntegerValue);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 判定是否为double类型的数
	 * 
	 * @param b
	 */
	public static boolean isDouble(Object b) {
		boolean result = false;
		try {
			// A null object becomes the text "null" and fails to parse. Strings such as "NaN",
			// "Infinity" and "1e3" parse and count as doubles.
			Double.valueOf(String.valueOf(b));
			// 如果是double类型的数，则解析成功
			result = true;
		} catch (Exception e) {
			// 抛出异常，说明不是double类型的数。则result为false;
		}
		return result;
	}

	/**
	 * 调用接口
	 * 
	 * @param xml
	 *            【调用参数】请求XML
	 * @return 【传回参数】响应XML
	 */
	public static String CallService(String paramXML) {
		SrxCallService client;
		String messageStr;
		try {
			// If the client cannot be built, null is returned instead of a reply.
			client = new SrxCallService();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The configured service type tells the client how to reach the server.
		messageStr = client.CallService(paramXML,
				SystemConfig.sCallServiceType);
		return messageStr;
	}

	/**
	 * 调用接口
	 * 
	 * @param unit
	 *            【调用参数】请求参数
	 * @return 【传回参数】响应参数
	 */
	public static WSUnit CallService(WSUnit unit) {
		// An empty sxml makes the overload below do a real network call.
		return CallService(unit, "");
	}

	/**
	 * 调用接口
	 * 
	 * @param unit
	 *            【调用参数】请求参数
	 * @param sxml
	 *            【调用参数】请求XML
	 * @return 【传回参数】响应参数
	 */
	public static WSUnit CallService(WSUnit unit, String sxml) {
		// A non-empty sxml is used as the reply without calling the server. A failure or an empty
		// reply produces a WSUnit built from "net error", so a WSUnit is always returned, never
		// null.
		String rtn;
		String rtnXml = "net error";
		try {
			if (StringUtil.isNullOrEmpty(sxml)) {
				rtn = CallService(unit.getRequestXml());
			} else {
				rtn = sxml;
			}
			if (!StringUtil.isNullOrEmpty(rtn)) {
				rtnXml = rtn;
			}

		} catch (Exception e) {
		}
		return new WSUnit(rtnXml);
	}

	/**
	 * 下载指定路径文件
	 * 
	 * @param send
	 *            用户名、密码
	 * @param fileUrl
	 *            目标路径
	 * @param path
	 *            路径
	 * @param isDeleteDir
	 *            是否删除路径
	 * @param sLinkType
	 *            连接类型内网、外网
	 * @param mHandler
	 *            进度条
	 * @return 成功状态：true：成功 false：失败
	 */
	public static boolean downloadFile(Map<String, String> send,
			String fileUrl, String path, boolean isDeleteDir,
			String sLinkType, Handler mHandler) {

		HttpURLConnection connection = null;
		String user, pass;
		boolean outOpened = false;
		ObjectOutputStream out = null;
		BufferedInputStream bis = null;
		String fileName = fileUrl;
		String downDir = path;
		Message msg;
		BufferedOutputStream bos = null;
		byte[] buffer = new byte[100 * 1024]; // 100KB
		try {

			// 打开连接
			URL url = new URL(SrxCallService.getIp() + SystemConfig.FURL);

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			user = send.get("user");
			connection.addRequestProperty("userName", user);

			pass = send.get("pwd");
			connection.addRequestProperty("pwd", pass);

			connection.addRequestProperty("fileName", fileName);
			connection.setRequestProperty("content-type",
					"application/x-msdownload");

			// getResponseCode returns -1 when the reply is not valid HTTP and is read as a failed
			// login; 0 is read as a missing file. Other codes go on, and error statuses throw from
			// getInputStream, which the catch turns into false.
			if (connection.getResponseCode() == -1) {

				System.out.println("登录失败Code:" + connection.getResponseCode());
				return false;
			} else if (connection.getResponseCode() == 0) {
				System.out.println("文件不存在Code:" + connection.getResponseCode()
						+ "---->" + fileName);
				return false;
			} else {

				bis = new BufferedInputStream(connection.getInputStream());
				// Keeps only the last segment, with its leading separator: "a/b/c.apk" becomes
				// "/c.apk". A name with no separator is left unchanged.
				if (isDeleteDir) {
					int fileLenght = fileName.length();
					int p1 = fileName.lastIndexOf("/");
					int p2 = fileName.lastIndexOf("\\");
					if ((p1 >= 0) || (p2 >= 0)) {
						if (p1 > p2) {

							fileName = fileName.substring(p1, fileLenght);
						} else if (p2 > p1) {
							fileName = fileName.substring(p2, fileLenght);
						}
					}
				}
				// The last character of path is dropped, assuming it is a separator: "/sd/x/" +
				// "/c.apk" gives "/sd/x/c.apk".
				fileName = downDir.substring(0, downDir.length() - 1) + fileName;
				// Makes the parent folders so that FileOutputStream can create the file.
				File directory = new File(getPath(fileName));
				directory.mkdirs();
				final File file = new File(fileName);
				bos = new BufferedOutputStream(new FileOutputStream(file));
				Integer fileBytesDownloaded = 0;
				Integer iContentLength = connection.getContentLength();
				final int DOWNLOAD = 1, DOWNLOAD_FINISH = 2;

				for (;;) {
					int length = bis.read(buffer);
					if (length > 0) {
						fileBytesDownloaded += length;

						// The float cast avoids integer division: 51200 of 204800 bytes gives 25.
						// When the server sends no length, getContentLength is -1 and every update
						// reports 0.
						Integer progress = iContentLength > 0 ? (int) (((float) fileBytesDownloaded / iContentLength) * 100) : 0;
						msg = new Message();
						msg.what = DOWNLOAD;
						Bundle bundle = new Bundle();
						bundle.putInt("progress", progress);
						msg.setData(bundle);
						// One what=1 message with "progress" is posted per chunk read, then a
						// single what=2 message with no data once the stream ends. mHandler must
						// not be null.
						mHandler.sendMessage(msg);
						bos.write(buffer, 0, length);
						bos.flush();
					} else {

						break;
					}
				}
				msg = new Message();
				msg.what = DOWNLOAD_FINISH;
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (outOpened) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached only after the stream has been fully copied.
		return true;
	}

	/**
	 * 更新下载的APK
	 * 
	 * @param send
	 *            用户名、密码
	 * @param fileUrl
	 *            目标路径
	 * @param path
	 *            路径
	 * @param isDeleteDir
	 *            是否删除路径
	 * @param sLinkType
	 *            连接类型内网、外网
	 * @param mHandler
	 *            进度条
	 * @param softSign
	 *            软件标识 xs / gy
	 * @return 升级结果
	 */
	public static ReturnResult updateDownloadFile(Map<String, String> send,
			String fileUrl, String path, boolean isDeleteDir,
			String sLinkType, Handler mHandler,String softSign) {
		
		ReturnCode rtn = new ReturnCode();
		HttpURLConnection connection = null;
		boolean outOpened = false;
		ObjectOutputStream out = null;
		BufferedInputStream bis = null;
		String fileName = fileUrl;
		String downDir = path;
		Message msg;
		BufferedOutputStream bos = null;
		byte[] buffer = new byte[100 * 1024]; // 100KB
		try {
			// softSign picks the URL: "xs" uses the login user's NW or WW address depending on
			// sLinkType, "gy" uses CONN_URL, and any other value keeps NW.
			String sURL = SysEmpuser.getLoginUser().NW;
			if("xs".equals(softSign)){
				// 判断内外网连接方式
				if (SystemConfig.eLinkType.NW.getCode().equals(sLinkType)) {
					if (StringUtil.isNullOrEmpty(sURL)) {
						return new ReturnResult("-2", "有版本更新，请切换到外网下载",
								null);
					}
				} else {
					sURL = SysEmpuser.getLoginUser().WW;
				}
				if (StringUtil.isNullOrEmpty(sURL)) {
					return new ReturnResult("-1","服务端异常" ,null);
				}
			}
			
			if("gy".equals(softSign)){
				sURL = SystemConfig.CONN_URL;
			}
			
			// 打开连接
			URL url = new URL(sURL);

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("content-type",
					"application/x-msdownload");

			// Same response-code handling as downloadFile, but failures return "-1" results with a
			// message instead of false.
			if (connection.getResponseCode() == -1) {
				System.out.println("登录失败Code:" + connection.getResponseCode());
				return new ReturnResult("-1", "身份认证失败", null);
			} else if (connection.getResponseCode() == 0) {
				System.out.println("文件不存在Code:" + connection.getResponseCode()
						+ "---->" + fileName);
				return new ReturnResult("-1", "文件不存在", null);
			} else {

				bis = new BufferedInputStream(connection.getInputStream());
				if (isDeleteDir) {
					int fileLenght = fileName.length();
					int p1 = fileName.lastIndexOf("/");
					int p2 = fileName.lastIndexOf("\\");
					if ((p1 >= 0) || (p2 >= 0)) {
						if (p1 > p2) {

							fileName = fileName.substring(p1, fileLenght);
						} else if (p2 > p1) {

							fileName = fileName.substring(p2, fileLenght);
						}
					}
				}
				// Local path built as in downloadFile: path without its last character, plus the
				// possibly trimmed name.
				fileName = downDir.substring(0, downDir.length() - 1) + fileName;
				File directory = new File(getPath(fileName));
				directory.mkdirs();

				final File file = new File(fileName);
				bos = new BufferedOutputStream(new FileOutputStream(file));

				Integer fileBytesDownloaded = 0;
				Integer iContentLength = connection.getContentLength();
				final int DOWNLOAD = 1, DOWNLOAD_FINISH = 2;

				for (;;) {
					int length = bis.read(buffer);
					if (length > 0) {
						fileBytesDownloaded += length;

						Integer progress = iContentLength > 0 ? (int) (((float) fileBytesDownloaded / iContentLength) * 100) : 0;
						msg = new Message();
						msg.what = DOWNLOAD;
						Bundle bundle = new Bundle();
						bundle.putInt("progress", progress);
						msg.setData(bundle);
						mHandler.sendMessage(msg);
						bos.write(buffer, 0, length);
						bos.flush();
					} else {
						break;
					}
				}
				msg = new Message();
				msg.what = DOWNLOAD_FINISH;
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any failure here, including a malformed or empty URL, returns "-1" with the
			// exception attached.
			return new ReturnResult("-1", "无法连接服务器", e);
		} finally {
			if (outOpened) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// "0" is returned only after the whole file has been written and the finish message
		// posted.
		return new ReturnResult("0", "升级完成", null);
	}
	
	public static String StringCheck(String str) throws Exception{
		// Null, empty or whitespace-only input throws.
		if (StringUtil.isNullOrEmpty(str))
			throw new Exception("参数不能为null");
		
		String temp = str;
		int strLength = temp.trim().length();
		if(strLength <=0)
			throw new Exception("参数不能为null");
		
		// Repeatedly compresses the text: each 64-character chunk, plus any shorter tail, is
		// hashed as UTF-8 into 32 lowercase hex characters, and the pieces are joined, until the
		// result is at most 32 characters. Length 100 gives 2 chunks, which is 64 characters, then
		// one chunk, 32, and stops. Input of 64 or fewer characters is a single MD5.
		for(;;){
			int DivResult = strLength / 64;	//商 整除结果
			int result = strLength%64;	//余数
			
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < DivResult; i++) {
				sb.append(md5Digest(temp.substring(i*64, (i + 1)*64),"utf-8").toLowerCase());
			}
			
			if(result > 0){
				sb.append(md5Digest(temp.substring(DivResult*64, strLength),"utf-8").toLowerCase());
			}
			
			temp = sb.toString();
			strLength = temp.length();
			if(strLength <= 32)
				break;
		}
		
		return temp;
	}

	/**
	 * Returns the text before the last "/" or "\", whichever comes later: "a/b\c" gives "a/b".
	 * Returns null when there is no separator.
	 */
	private static String getPath(String fileName) {
		String s = null;
		int p1 = fileName.lastIndexOf("/");
		int p2 = fileName.lastIndexOf("\\");
		if ((p1 >= 0) || (p2 >= 0)) {
			if (p1 > p2) {
				s = fileName.substring(0, p1);
			} else if (p2 > p1) {
				s = fileName.substring(0, p2);
			}
		}
		return s;
	}

	/**
	 * A方法追加文件：使用RandomAccessFile
	 * 
	 * @param fileName
	 *            文件名
	 * @param content
	 *            追加的内容
	 */
	public static void appendMethodA(String fileName, String content) {
		try {
			// 打开一个随机访问文件流，按读写方式
			RandomAccessFile randomFile = new RandomAccessFile(fileName, "rw");
			// 文件长度，字节数
			long fileLength = randomFile.length();
			// 将写文件指针移到文件尾。
			randomFile.seek(fileLength);
			randomFile.write(content.getBytes("UTF-8"));
			randomFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取配置文件的Document
	 */
	public static Document getDocmentByFileName(String sFileName) {

		// The leading slash makes getResource look up "config/<name>" from the classpath root, not
		// relative to this class's package.
		return JDomUtil.buildFromFile(SrxUtil.class.getResource(String
				.format("/config/%s", sFileName)));

	}

	/**
	 * 网络测试 True 有网
	 * 
	 * @param context
	 * @return
	 */
	public static boolean networkDetector(Context context) {
		boolean z = false;
		// The application context is used to obtain the connectivity service.
		ConnectivityManager manager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();
			// True only when there is an active network and it reports itself available; no real
			// request is made.
			if (networkinfo != null
					&& networkinfo.isAvailable()) {
				z = true;
			}
		}
		return z;
	}

	/**
	 * 复制数据库
	 * 
	 * @param assetManager
	 */
	public static void copyDataBase(AssetManager assetManager) {
		try {

			// getLocalPath already ends with a separator and creates the database folder, so only
			// the file itself can be missing.
			File file = new File(SrxUtil.getLocalPath()
					+ SystemConfig.System_dataBasePath
					+ SystemConfig.System_dataBase);
			file.exists();
			// The asset is copied only when the file is absent, so an existing database is never
			// overwritten.
			if (!file.exists()) {
				InputStream is1 = assetManager.open(SystemConfig.System_dataBase);
				FileCopyUtil.CopyFileUtil(is1, file);
			}

		} catch (IOException e) {

			e.printStackTrace();

		} catch (Exception e1) {
			e1.printStackTrace();

		}

	}

	/**
	 * 复制音乐
	 * 
	 */
	public static void copyMusic(AssetManager assetManager) {
		try {
			// Same copy-once rule as copyDataBase, for the music asset in the same folder.
			File file = new File(SrxUtil.getLocalPath()
					+ SystemConfig.System_dataBasePath
					+ SystemConfig.System_music);
			file.exists();
			if (!file.exists()) {
				InputStream is1 = assetManager
						.open(SystemConfig.System_music);
				FileCopyUtil.CopyFileUtil(is1, file);
			}
		} catch (IOException e) {

			e.printStackTrace();

		} catch (Exception e1) {
			e1.printStackTrace();

		}
	}

	/**
	 * 备份数据库
	 * 
	 */
	public static boolean backupDB() {

		// Every call to getLocalPath re-checks and creates the root folders.
		String sDBDir = SystemConfig.System_tempDataBasePath
				+ SystemConfig.System_tempDataBase;
		String socFile = SrxUtil.getLocalPath() + sDBDir;
		// First a timestamped snapshot, ".bk.yyyyMMddHHmmss", is written and its result ignored.
		// Then ".bk" is overwritten, and only that second copy decides the return value.
		String decFile = SrxUtil.getLocalPath() + sDBDir
				+ ".bk";
		// 确认原文件为正式文件
		copyFile(socFile, decFile
				+ "."
				+ StringUtil
						.getDateByFormat("yyyyMMddHHmmss"));
		// 生成备份
		return copyFile(socFile, decFile);
	}

	/**
	 * 还原数据库
	 * 
	 */
	public static boolean restoreDB() {

		String sDBDir = SystemConfig.System_tempDataBasePath
				+ SystemConfig.System_tempDataBase;
		String socFile = SrxUtil.getLocalPath() + sDBDir
				+ ".bk";
		// The live file is renamed to ".fail" before the backup is copied over it; the rename
		// result is not checked. If there is no ".bk", copyFile returns false after the live file
		// has already been moved.
		String decFile = SrxUtil.getLocalPath() + sDBDir;
		// 废弃原文件
		File fl = new File(decFile);
		fl.renameTo(new File(decFile + ".fail"));
		// 还原备份
		return copyFile(socFile, decFile);
	}

	/**
	 * 文件拷贝
	 * 
	 * @param src
	 *            源文件地址
	 * @param dsc
	 *            目标文件地址
	 */
	public static boolean copyFile(String src, String dsc) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			// The target is created or truncated, so an existing file at dsc is replaced.
			out = new FileOutputStream(dsc);
			// 一次读取2MB
			byte[] buffer = new byte[2097152];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			// true only once every byte is written and flushed; a missing source or any IO error
			// gives false.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 数据库是否存在
	 * 
	 */
	public static boolean dbIsExist() {
		// Passes false so nothing is created at the database path, though getLocalPath still
		// creates the root folders.
		return SrxUtil.isPathExist(SrxUtil.getLocalPath() + SystemConfig.getDBPath(),false);
	}

	/**
	 * 删除数据
	 * 
	 */
	public static boolean deleteDataBase() {
		String sDBPath = SrxUtil.getLocalPath() + SystemConfig.getDBPath();
		File file = new File(sDBPath);
		// A file that is already absent counts as deleted; otherwise the result of File.delete is
		// returned.
		if (file.exists()) {
			return file.delete();
		}
		return true;
	}
}
