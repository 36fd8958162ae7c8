/*
 * Holds one weather report as plain fields with getters and setters, and does no encoding of its
 * own. Each field starts at a sentinel that its comment marks as invalid, so an item whose setters
 * are never called reports no data.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

public class ATWeatherItem{
	// 天气类型
	private ATWeatherType weatherState = ATWeatherType.Invalid;
	// 今日温度（默认值0x80表示无效）
	private int temperature = 0x80;
	// 一天前温度
	private int temperature1 = 0x80;
	// 两天前温度
	private int temperature2 = 0x80;
	// 风速（默认值0xFF表示无效）
	private int wind = 0xFF;
	// 湿度
	private int humidity = 0xFF;
	// 紫外线
	private int uv = 0xFF;
	// 空气质量
	private int aqi = 0xFF;
	// 日出
	private String sunrise="255:255";
	// 日落
	private String sunset="255:255";

	/**
	 * 空气质量等级或指数
	 */
	public int getAqi() {
		return aqi;
	}

	/**
	 * 湿度
	 */
	public int getHumidity() {
		return humidity;
	}

	/**
	 * 日出时间
	 */
	public String getSunrise() {
		return sunrise;
	}

	/**
	 * 日落时间
	 */
	public String getSunset() {
		return sunset;
	}

	/**
	 * 温度
	 */
	public int getTemperature() {
		return temperature;
	}

	/**
	 * 一天前的温度
	 */
	public int getTemperature1() {
		return temperature1;
	}

	/**
	 * 两天前的温度
	 */
	public int getTemperature2() {
		return temperature2;
	}

	/**
	 * 紫外线等级
	 */
	public int getUv() {
		return uv;
	}

	/**
	 * 天气状态
	 */
	public ATWeatherType getWeatherState() {
		return weatherState;
	}

	/**
	 * 风速
	 */
	public int getWind() {
		return wind;
	}

	/**
	 * 空气质量等级或指数
	 */
	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	/**
	 * 湿度
	 */
	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	/**
	 * 日出时间
	 */
	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	/**
	 * 日落时间
	 */
	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	/**
	 * 温度
	 */
	public void setTemperature(int temperature) {
		// The setters store any int with no range check, so a caller must pass the sentinel itself
		// to mark a value invalid again.
		this.temperature = temperature;
	}

	/**
	 * 一天前的温度
	 */
	public void setTemperature1(int temperature1) {
		this.temperature1 = temperature1;
	}

	/**
	 * 两天前的温度
	 */
	public void setTemperature2(int temperature2) {
		this.temperature2 = temperature2;
	}

	/**
	 * 紫外线等级
	 */
	public void setUv(int uv) {
		this.uv = uv;
	}

	/**
	 * 天气状态
	 */
	public void setWeatherState(ATWeatherType weatherState) {
		this.weatherState = weatherState;
	}

	/**
	 * 风速
	 */
	public void setWind(int wind) {
		this.wind = wind;
	}

	@Override
	public String toString() {
		// Sunrise and sunset are printed in quotes, so an empty string still shows.
		return "ATWeatherItem{" + "weatherState=" + weatherState + ", temperature=" + temperature + ", temperature1=" + temperature1 + ", temperature2=" + temperature2 + ", wind=" + wind
				+ ", humidity=" + humidity + ", uv=" + uv + ", aqi=" + aqi + ", sunrise='" + sunrise + '\'' + ", sunset='" + sunset + '\'' + '}';
	}
}
