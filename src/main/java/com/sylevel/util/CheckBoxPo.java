/*
 * Holds one multi-select dropdown entry as a value, display text and optional key; it prints as
 * its text and compares equal by value.
 */
package com.sylevel.util;

/**
 * 多选下拉框的值对象，可以在多选下拉转换器时提供方便操作
 *
 */
public class CheckBoxPo {
	public String value = null;
	public String text = null;
	public String key =null;
	public CheckBoxPo(){}
	public CheckBoxPo(String value,String text){
		this.value = value;
		this.text = text;
	}
	public CheckBoxPo(String value,String text,String key){
		this.key = key;
		this.value = value;
		this.text = text;
	}
	public String toString(){
		return this.text;
	}
	public boolean equals(Object obj){
		CheckBoxPo cb = (CheckBoxPo)obj;
		// When value is null, an entry equals only itself, never another entry that also has a
		// null value.
		return value!=null?value.equals(cb.value):obj==this;
	}
}
