/*
 * Holds one SQL statement with its parameter type codes and a list of string value arrays, so the
 * same statement can carry one array per execution. The first array doubles as the single set read
 * by getValues() and replaced by setValues().
 */
package com.sylevel.database;

import java.util.ArrayList;
import java.util.List;

public class SqlUnit {
	private String sql = "";
	private List<String[]> lstValues = new ArrayList<String[]>();
	private int[] types = null;

	/**
	 * A null _values leaves the list empty, so getSize() is 0 and getValues() returns null; a null
	 * _types keeps types null.
	 */
	public SqlUnit(String _sql, int[] _types, String[] _values) {
		sql = _sql;
		if (_values != null)
			lstValues.add(_values);
		if (_types != null)
			types = _types;
	}

	public static List<SqlUnit> createSqlUnitList() {
		return new ArrayList<SqlUnit>();
	}

	public SqlUnit(String _sql) {
		this(_sql, null, null);
	}

	public SqlUnit(String _sql, int[] _types) {
		this(_sql, _types, null);
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public int getSize() {
		return lstValues.size();
	}

	/**
	 * Replaces the first array when one exists, otherwise adds it, so this call alone never grows
	 * the list past one entry.
	 */
	public void setValues(String[] values) {
		if (lstValues.size() > 0)
			lstValues.set(0, values);
		else
			lstValues.add(values);
	}

	public String[] getValues() {
		return lstValues.size() > 0 ? lstValues.get(0) : null;
	}

	public int[] getTypes() {
		return types;
	}

	/**
	 * Throws IndexOutOfBoundsException unless index is below getSize().
	 */
	public String[] getValues(int index) {
		return lstValues.get(index);
	}

	public List<String[]> getValuesList() {
		return lstValues;
	}

	public void addValues(String[] values) {
		lstValues.add(values);
	}
}
