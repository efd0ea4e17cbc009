/*
 * Converts between a Chinese-labelled date-time string and Unix timestamps in seconds, using the
 * device's default time zone.
 */
package com.obmeza.lantanex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter
{
	public static String parseTimestamp(String datetime)
	{
		String timestamp = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

		try
		{
			Date date = sdf.parse(datetime);
			// getTime() is in milliseconds, so dividing by 1000 gives seconds, e.g. 1500000 ms
			// becomes "1500"; on a parse failure the method returns null.
			timestamp = String.valueOf(date.getTime() / 1000);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return timestamp;
	}

	public static String formatDateTime(String timestamp)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		// The input is in seconds, so it is multiplied by 1000; a null or non-numeric string
		// throws NumberFormatException.
		long t = Long.valueOf(timestamp);
		return sdf.format(new Date(t * 1000L));
	}

	public static String formatDate(String timestamp)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long t = Long.valueOf(timestamp);
		return sdf.format(new Date(t * 1000L));
	}
}
