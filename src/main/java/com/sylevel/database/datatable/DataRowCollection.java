/*
 * A list of rows that also holds a column collection set through setColumns.
 */
package com.sylevel.database.datatable;

import java.util.ArrayList;

public class DataRowCollection extends ArrayList<DataRow> {
	private DataColumnCollection columns = null;

	public void setColumns(DataColumnCollection columns) {
		this.columns = columns;
	}
}
