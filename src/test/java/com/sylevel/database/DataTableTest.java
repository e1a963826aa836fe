/*
 * Checks that DataTable copies a MatrixCursor into rows whose values come back as text by column
 * name in any letter case. The schedule DAO reads values this way.
 */
package com.sylevel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;

import com.sylevel.database.datatable.DataRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 游标转成的表：日程 DAO 按列名取文本值 */
@RunWith(RobolectricTestRunner.class)
public class DataTableTest {

	@Test
	public void cursorRowsReadAsTextByAnyCaseName() {
		MatrixCursor cur = new MatrixCursor(new String[] { "EVENTID", "ISALARM", "TITLE" });
		cur.addRow(new Object[] { "e1", 1, "会议" });
		cur.addRow(new Object[] { "e2", 0, null });
		// The cursor is left on its last row, so a count of two shows that DataTable reads from
		// the first row, not from the current position.
		cur.moveToLast();

		DataTable dt = new DataTable(cur);
		assertEquals(2, dt.getRowsCount());
		assertEquals("e1", dt.getValue(0, 0));
		DataRow row = dt.getRows().get(1);
		// 整数列也按文本读出，DAO 以 (String) 强转
		assertEquals("0", (String) row.getValue("IsAlarm"));
		assertNull(row.getValue("TITLE"));
		// getString turns the null TITLE into an empty string, while getValue above keeps null.
		assertEquals("", row.getString("title"));
	}
}
