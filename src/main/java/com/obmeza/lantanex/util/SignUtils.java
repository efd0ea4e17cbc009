/*
 * Builds a request signature. It sorts the parameter names, joins them as key=value pairs
 * separated by '&', appends a fixed suffix and passes the UTF-8 bytes to CryptoUtils.hash.
 */
package com.obmeza.lantanex.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 签名工具类
 */
public class SignUtils {
	private static String TAG = SignUtils.class.getSimpleName();

	/**
	 * 排序
	 * 
	 * @param keys
	 */
	private static void sortKeys(String[] keys) {
		// Sorts the caller's array in place, so after buildSign the caller sees its keys
		// reordered.
		Arrays.sort(keys);
	}

	/**
	 * 根据传入的参数生成签名
	 * 
	 * @param keys
	 *            参数名
	 * @param maps
	 *            参数<键，值>
	 * @return 签名字符串
	 */
	public static String buildSign(String[] keys, HashMap<String, String> maps) {
		sortKeys(keys);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			// A key missing from maps gives null, which StringBuffer appends as "null". For
			// example, keys {"b","a"} with a=1 and b=2 produce "a=1&b=2" before the suffix is
			// added.
			String value = maps.get(key);
			if (i < keys.length - 1) {
				sb.append(key).append("=").append(value).append("&");
			} else {
				sb.append(key).append("=").append(value);//最后一个参数后不加&
			}
		}
		String result = "";
        String str= sb.toString()+ "YOUR_SIGN_KEY";
		try {
			byte[] p = str.getBytes("UTF8");
			result = CryptoUtils.hash(p);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 

		LogUtils.e(TAG, "签名数据：" + sb.toString() + "  签名结果sign：" + result);
		return result;
	}
}
