/*
 * Sorts SysCode objects by code id read as an int, so "9" comes before "10", not after it as plain
 * text would put it.
 */
package com.sylevel.util;

import com.sylevel.bussiness.sys.SysCode;

import java.util.Comparator;

//按照标签规则排序
public class ComparatorImpl implements Comparator<SysCode> {
	//按编号数值升序比较
	@Override
	public int compare(SysCode lhs, SysCode rhs) {
		// parseInt throws NumberFormatException for a non-numeric id, which ends the sort.
		int tagId1 = Integer.parseInt(lhs.getCodeId());
		int tagId2 = Integer.parseInt(rhs.getCodeId());
		return tagId1>tagId2?1:(tagId1<tagId2?-1:0);
	}
}
