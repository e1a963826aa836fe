/*
 * An ordered list of columns where each added column's index equals its position at insertion,
 * with case-insensitive lookup by name.
 */
package com.sylevel.database.datatable;

import com.sylevel.util.StringUtil;

import java.util.ArrayList;

public class DataColumnCollection extends ArrayList<DataColumn> {
	public DataColumn addColumn(String columnName, int dataType) throws Exception {
		DataColumn column = new DataColumn();
		column.setColumnName(columnName);
		column.setDataType(dataType);
		column.setColumnIndex(size());
		add(column);
		return column;
	}

	/**
	 * Returns the first case-insensitive name match, or null for a null or empty name or when
	 * nothing matches.
	 */
	public DataColumn get(String columnName) {
		if (!StringUtil.isNullOrEmpty(columnName)) {
			int c = size();
			DataColumn col = null;
			for (int i = 0; i < c; i++) {
				col = get(i);
				if (columnName.equalsIgnoreCase(col.getColumnName())) {
					return col;
				}
			}
		}
		return null;
	}
}
