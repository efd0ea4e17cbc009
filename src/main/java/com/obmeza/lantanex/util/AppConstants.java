/*
 * Holds fixed strings shared across the app: a platform tag, an app id, a list of bank names, and
 * the labels used for housing types, regions and price bands. The same labels appear twice, as the
 * numbered typeLabel fields and inside HouseTypeLabels. mappedLabels collects the HouseTypeLabels
 * values in a fixed order, and fillKeyMap pairs them with short keys so a caller's map can turn a
 * key into its label.
 */
package com.obmeza.lantanex.util;

import java.util.HashMap;

public class AppConstants {
    public static final String platform = "android";	
	public static final String wxAppId="YOUR_WX_APP_ID";
	public static final String[] bankNames = {"工商银行", "农业银行", "中国银行", "建设银行",
			"交通银行", "邮储银行", "中信银行", "光大银行", "华夏银行", "民生银行", "广发银行",
			"平安银行", "招商银行", "兴业银行", "浦发银行", "恒丰银行" };
	/**
	 * The typeLabel fields are not final, so any code can reassign them; each one starts with the
	 * same text as the HouseTypeLabels field in the same position.
	 */
	public static String typeLabel1 = "住宅 公寓";
	public static String typeLabel2 = "珠三角";// length 3
	public static String typeLabel3 = "长三角";// length 3
	public static String typeLabel4 = "泛京津";// length 3
	public static String typeLabel5 = "旅游地产";// length 4
	public static String typeLabel6 = "旅游度假";// length 4
	public static String typeLabel7 = "写字楼";// length 3
	public static String typeLabel8 = "商铺";// length 2
	public static String typeLabel9 = "别墅";// length 2
	public static String typeLabel10 = "3万以上";// length 5
	public static String typeLabel11 = "1-2万";
	public static String typeLabel12 = "1万以下";
	public static String typeLabel13 = "2-3万";
	public static String typeLabel14 = "商业地产";// length 4

	public static class HouseTypeLabels{
		public static String typeApartment="住宅 公寓";// 住宅 公寓
		public static String regionZusanjiao="珠三角";//珠三角
		public static String regionChangsanjiao="长三角";//长三角
        public static String regionFanjin="泛京津";//泛京津
        public static String typeTour="旅游地产";//旅游地产
        public static String regionHolidayTravel="旅游度假";//旅游度假
        public static String typeOffice="写字楼";//写字楼
        public static String typeShop="商铺";//商铺
        public static String typeVilla="别墅";//别墅
        public static String priceTen="3万以上";// 3万以上
        public static String priceOneFive="1-2万";//1-2万
        public static String priceOne="1万以下";//1万以下
        public static String priceFiveTen="2-3万";//2-3万
        public static String typeCommercial="商业地产";//商业地产
	}
	
	/**
	 * Index i here pairs with mapKeys[i]. The array keeps the strings that were present at class
	 * initialisation, so reassigning a HouseTypeLabels field later does not change it.
	 */
	public static final String[] mappedLabels= {HouseTypeLabels.typeApartment,HouseTypeLabels.regionZusanjiao,HouseTypeLabels.regionChangsanjiao,HouseTypeLabels.regionFanjin,
		HouseTypeLabels.typeTour,HouseTypeLabels.regionHolidayTravel,HouseTypeLabels.typeOffice,HouseTypeLabels.typeShop,HouseTypeLabels.typeVilla,HouseTypeLabels.priceTen,
		HouseTypeLabels.priceOneFive,HouseTypeLabels.priceOne,HouseTypeLabels.priceFiveTen,HouseTypeLabels.typeCommercial
	};
	/**
	 * Holds fourteen keys in the same order as mappedLabels; the last entry is two keys joined by
	 * a comma.
	 */
	public static final String[] mapKeys={"house_a","zhu3","chang3","jingjin","house_d","traval","house_b","house_c","house_v","a3w",
			"b12w","u1w","b23w","house_b,house_c"
	};
	/**
	 * Puts thirteen key/label pairs into the caller's map and overwrites any entry with the same
	 * key. Labels 0–8 go under mapKeys[0..8], and labels 9–12 go under the literal keys "10w",
	 * "5w", "1w" and "510w". Label 13 is not added. For example, after the call keyMap.get("zhu3")
	 * returns the 珠三角 label.
	 */
	public static void fillKeyMap(HashMap<String, String> keyMap){
		keyMap.put(mapKeys[0], mappedLabels[0]);
		keyMap.put(mapKeys[1], mappedLabels[1]);
		keyMap.put(mapKeys[2], mappedLabels[2]);
		keyMap.put(mapKeys[3], mappedLabels[3]);
		keyMap.put(mapKeys[4], mappedLabels[4]);
		keyMap.put(mapKeys[5], mappedLabels[5]);
		keyMap.put(mapKeys[6], mappedLabels[6]);
		keyMap.put(mapKeys[7], mappedLabels[7]);
		keyMap.put(mapKeys[8], mappedLabels[8]);
		keyMap.put("10w", mappedLabels[9]);
		keyMap.put("5w", mappedLabels[10]);
		keyMap.put("1w", mappedLabels[11]);
		keyMap.put("510w", mappedLabels[12]);
	}
}
