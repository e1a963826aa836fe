/*
 * Describes one result column by name, java.sql.Types code and position, and converts raw values
 * to that type; toString yields the name.
 */
package com.sylevel.database.datatable;

import java.sql.Types;

/**
 * 数据列：列名、类型（java.sql.Types 代码，见 DataTypes）与列下标
 */
public class DataColumn {
	private String columnName;
	private int dataType;
	private int columnIndex;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	/** 按列类型转换值：INTEGER 转整数，VARCHAR 转文本，其余原样；null 仍为 null */
	public Object convertTo(Object value) {
		if (value == null)
			return null;
		// Numbers are truncated and text is trimmed before parsing: 7.9 gives 7 and " 42 " gives
		// 42, while "abc" throws NumberFormatException.
		if (dataType == Types.INTEGER)
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
		if (dataType == Types.VARCHAR)
			return value.toString();
		return value;
	}

	/** DataRow.copyFrom 以此作列名 */
	@Override
	public String toString() {
		return columnName;
	}
}
