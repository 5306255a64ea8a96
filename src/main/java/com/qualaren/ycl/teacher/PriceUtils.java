/*
 * Formats a double with exactly two decimal places, using the default locale's number format,
 * grouping included.
 */
package com.qualaren.ycl.teacher;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class PriceUtils
{
	/**
	 * BigDecimal可以代表一个任意精度的负数的标度的十进制数
	 * NumberFormat 始终为整数部分生成至少一个数字。
	 */
	public static String getPrice(double doublePrice) {
		BigDecimal bd = new BigDecimal(doublePrice);
		NumberFormat nf = NumberFormat.getInstance();
		//默认情况下，它会保留3位小数位
		//设置最小小数位数量
		nf.setMinimumFractionDigits(2);
		//设置最大小数位数量
		nf.setMaximumFractionDigits(2);
		// bd.doubleValue() gives back the same double, so 1234.5 prints as 1,234.50 in an English
		// locale.
		return nf.format(bd.doubleValue());
	}
}
