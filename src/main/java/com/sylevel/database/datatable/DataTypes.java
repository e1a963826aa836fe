package com.sylevel.database.datatable;

public class DataTypes {
	/**
	 * Codes 4 and 12 match java.sql.Types INTEGER and VARCHAR; other codes return "".
	 */
	public static String getDataTypeName(int dataType) {
		String types = "";
		if (dataType == 4) {
			types = "INTEGER";
		} else if (dataType == 12) {
			types = "VARCHAR";
		}
		return types;
	}
}
