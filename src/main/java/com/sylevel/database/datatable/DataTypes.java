/*
 * Names java.sql.Types codes; only INTEGER and VARCHAR are known, and any other code yields an
 * empty string.
 */
package com.sylevel.database.datatable;

import java.sql.Types;

public class DataTypes {
	public static String getDataTypeName(int dataType) {
		String types = "";
		if (dataType == Types.INTEGER) {
			types = "INTEGER";
		} else if (dataType == Types.VARCHAR) {
			types = "VARCHAR";
		}
		return types;
	}
}
