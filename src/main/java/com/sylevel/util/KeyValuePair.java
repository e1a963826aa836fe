/*
 * No setters exist, so key and value stay as given to the constructor.
 */
package com.sylevel.util;

/** 键值对（如行业/职业代码与名称） */
public class KeyValuePair<K, V> {
	private K key;
	private V value;

	public KeyValuePair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}
}
