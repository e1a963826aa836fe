/*
 * Copies a cursor's result into memory as columns and rows that share one column collection, so
 * values stay readable by index after the cursor closes; every value is text or null.
 */
package com.sylevel.database;

import android.database.Cursor;

import com.sylevel.database.datatable.DataColumnCollection;
import com.sylevel.database.datatable.DataRow;
import com.sylevel.database.datatable.DataRowCollection;

import java.sql.Types;

/**
 * 查询结果表：由游标建立，列名取游标列名，值按文本读入（空值为 null）
 */
public class DataTable {
	private DataColumnCollection columns = new DataColumnCollection();
	private DataRowCollection rows = new DataRowCollection();

	public DataTable() {
		rows.setColumns(columns);
	}

	/** 读取游标全部行，须在游标关闭前调用 */
	public DataTable(Cursor cur) {
		this();
		try {
			for (String name : cur.getColumnNames()) {
				columns.addColumn(name, Types.VARCHAR);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Rewinds to before the first row so every row is read even if the cursor had already been
		// moved.
		cur.moveToPosition(-1);
		while (cur.moveToNext()) {
			DataRow row = new DataRow(this);
			row.setColumns(columns);
			// The row's index is the row count before it is added, giving indexes 0, 1, 2 in
			// cursor order.
			row.setRowIndex(rows.size());
			for (int i = 0; i < columns.size(); i++) {
				row.setValue(i, cur.isNull(i) ? null : cur.getString(i));
			}
			rows.add(row);
		}
	}

	public DataColumnCollection getColumns() {
		return columns;
	}

	public DataRowCollection getRows() {
		return rows;
	}

	public int getRowsCount() {
		return rows.size();
	}

	/** 第 row 行第 col 列的值 */
	public Object getValue(int row, int col) {
		return rows.get(row).getValue(col);
	}
}
