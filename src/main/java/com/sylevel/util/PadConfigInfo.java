package com.sylevel.util;

public class PadConfigInfo {
	// 保存当前屏幕的分辨率（densityDpi）值
	private static float density = 160f;
	// density 与 160 的比值
	private static float density_divisor = 1.0f;
	// 保存当前屏幕的宽度
	private static float width;
	// 保存当前屏幕的高度
	private static float height;

	/**
	 * @return the density_divisor
	 */
	public static float getDensity_divisor() {
		return density_divisor;
	}

	/**
	 * @return the density
	 */
	public static float getDensity() {
		return density;
	}

	/**
	 * @return the width
	 */
	public static float getWidth() {
		return width;
	}

	/**
	 * @return the height
	 */
	public static float getHeight() {
		return height;
	}

	/**
	 * @param density
	 *            the density to set
	 */
	public static void setDensity(float density) {
		PadConfigInfo.density = density;
		density_divisor = density / 160f;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public static void setWidth(float width) {
		PadConfigInfo.width = width;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public static void setHeight(float height) {
		PadConfigInfo.height = height;
	}

}
