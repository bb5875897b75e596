package com.oblatro.fusion.utils;

/**
 * One key and value read from a properties or manifest file.
 */
public class ConfigBO {

	private final String key;
	private final String value;

	public ConfigBO(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
