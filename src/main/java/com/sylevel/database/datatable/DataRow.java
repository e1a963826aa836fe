/*
 * Stores one row's values in a map keyed by lower-cased column name in insertion order, using the
 * column collection given to setColumns to turn indexes into names. Writers pass each value
 * through its column's convertTo before storing it. Typed readers turn a missing value into an
 * empty string or zero and parse other values from their text. setColumns must be called before
 * any index-based access or copyFrom, or they throw NullPointerException.
 */
package com.sylevel.database.datatable;

import com.sylevel.database.DataTable;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataRow {
	private DataColumnCollection columns;
	private int rowIndex = -1;
	private Map<String, Object> itemMap = new LinkedHashMap<String, Object>();
	private DataTable table;

	public DataRow() {

	}

	public DataRow(DataTable table) {
		this.table = table;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public DataTable getTable() {
		return table;
	}

	public void setColumns(DataColumnCollection columns) {
		this.columns = columns;
	}

	public DataColumnCollection getColumns() {
		return this.columns;
	}

	public void setValue(int index, Object value) {
		setValue(columns.get(index), value);
	}

	public void setValue(String columnName, Object value) {
		setValue(columns.get(columnName), value);
	}

	/**
	 * Removing first moves a rewritten column to the end of the LinkedHashMap's iteration order
	 * instead of keeping its old place; a null column, such as one looked up by an unknown name,
	 * is silently ignored.
	 */
	public void setValue(DataColumn column, Object value) {
		if (column != null) {
			String lowerColumnName = column.getColumnName().toLowerCase();
			if (getItemMap().containsKey(lowerColumnName)) {
				getItemMap().remove(lowerColumnName);
			}
			getItemMap().put(lowerColumnName, column.convertTo(value));
		}
	}

	public Object getValue(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getItemMap().get(colName);
	}

	/**
	 * The name is lower-cased to match the keys that setValue writes.
	 */
	public Object getValue(String columnName) {
		return getItemMap().get(columnName.toLowerCase());
	}

	public String getString(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getString(colName);
	}

	public String getString(String columnName) {
		Object obj = getItemMap().get(columnName.toLowerCase());
		return obj == null ? "" : obj.toString();
	}

	public int getInteger(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getInteger(colName);
	}

	/**
	 * A stored Integer is returned as is; anything else, e.g. the String "42", is parsed from
	 * toString(), and text such as "4.2" throws NumberFormatException.
	 */
	public int getInteger(String columnName) {
		Object obj = getItemMap().get(columnName.toLowerCase());
		return obj == null ? 0 : (obj instanceof Integer ? (Integer) obj : Integer
				.parseInt(obj.toString()));
	}

	public double getDouble(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getDouble(colName);
	}

	public double getDouble(String columnName) {
		Object obj = getItemMap().get(columnName.toLowerCase());
		return obj == null ? 0 : (obj instanceof Double ? (Double) obj : Double
				.parseDouble(obj.toString()));
	}

	public BigDecimal getBigDecimal(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getBigDecimal(colName);
	}

	/**
	 * A value that is not a BigDecimal goes through getDouble, so the String "1.5" becomes
	 * BigDecimal.valueOf(1.5).
	 */
	public BigDecimal getBigDecimal(String columnName) {
		Object obj = getItemMap().get(columnName.toLowerCase());
		return obj == null ? new BigDecimal(0) : (obj instanceof BigDecimal ? (BigDecimal) obj
				: BigDecimal.valueOf(getDouble(columnName)));
	}

	public float getFloat(int index) {
		String colName = columns.get(index).getColumnName().toLowerCase();
		return getFloat(colName);
	}

	/**
	 * Unlike the other readers this does no parsing: any stored value that is not a Float throws
	 * ClassCastException.
	 */
	public float getFloat(String columnName) {
		Object obj = getItemMap().get(columnName.toLowerCase());
		return obj == null ? 0 : (Float) obj;
	}

	public Map<String, Object> getItemMap() {
		return itemMap;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	/**
	 * Clears this row, then copies from row the value found under each of this row's columns'
	 * toString(), lower-cased; names row lacks are stored as null.
	 */
	public void copyFrom(DataRow row) {
		itemMap.clear();
		for (Object c : columns) {
			itemMap.put(c.toString().toLowerCase(), row.getValue(c.toString()));
		}
	}
}
