/*
 * Runs SQL through two separate paths: JDBC statements on a connection from ConnectionManager, and
 * Android SQLiteDatabase calls on a file opened by openDatabase. Each data method opens its own
 * connection or database and closes it in a finally block, so the class keeps no state between
 * calls and they may come in any order. SQLite writes can be grouped into one transaction; queries
 * come back as a DataTable built from a cursor or as maps keyed by upper-cased column names.
 */
package com.sylevel.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylevel.util.SrxUtil;
import com.sylevel.util.SystemConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作类
 */
public class DBManager<CachedRowSet> {

    /**
     * Returns the cell at row 0, column 0 of executeQuery, or null when there are no rows; type is
     * passed through but that query binds the values as strings without reading it.
     */
    public Object executeQueryFirst(String sql, String[] value, int[] type) {
	Object obj = null;
 	DataTable dt = executeQuery(sql, value, type);
	if (dt != null && dt.getRowsCount() > 0)
	    obj = dt.getValue(0,0);
	return obj;
    }


    /**
     * JDBC path: returns the update count when the statement produces no result set, and 0 when it
     * does or when a SQLException is caught and printed rather than thrown.
     */
    public int execute(String sql) {
 	int rtn = 0;
	Connection con = null;
 	PreparedStatement pstmt = null;
 	try {
 	    con = ConnectionManager.getInstance().getConnection();
 	    pstmt = con.prepareStatement(sql);

 	    if (!pstmt.execute()) {
 		rtn = pstmt.getUpdateCount();
 	    }
 	}
 	catch (SQLException e) {
 	    e.printStackTrace();
 	}
 	finally {
 	    try {
 		if (pstmt != null)  pstmt.close();
 		if (con != null)    con.close();
 	    }
 	    catch (SQLException e) {
 		e.printStackTrace();
 	    }
 	}
 	return rtn;
    }




    /**
     * 执行增删改
     */
    public boolean execute(List<String> sqls) {
    	// All statements share one transaction, so either all are committed or none; if one
    	// throws, the flag is never set, endTransaction rolls back, and the exception propagates
    	// after the database is closed. An empty list commits nothing and returns true.
    	boolean rtn = false;
    	SQLiteDatabase db = openDatabase();
    	db.beginTransaction();
    	try
    	{
    		for (String str : sqls) {
    			db.execSQL(str);
    		}
       		db.setTransactionSuccessful();
       		rtn = true;
    	}
        finally
        {
            db.endTransaction(); // 由事务的标志决定是提交事务，还是回滚事务
            if (db != null)     db.close();
        }

        return rtn;
    }

    /**
     * 执行单条增删改SQL
     */
    public int execute(String sql, String[] value, int[] type) {
    	// Stays -1 when anything in the try fails, including a bad number in value; 1 means the
    	// statement ran, not that one row changed.
    	int rtn = -1;
    	SQLiteDatabase db = null;
    	try {
    		db = openDatabase();
    		// The bind array follows value's length, so type must be at least as long; a shorter
    		// type array throws inside the try and yields -1.
    		Object[] aryObj = new Object[value.length];
       		for (int i = 0; i < value.length; i++) {
       			// Converts each string by its java.sql.Types code: BOOLEAN to Boolean, DECIMAL,
       			// DOUBLE, FLOAT and NUMERIC to Double, INTEGER to Integer, CHAR, DATE,
       			// LONGVARCHAR, TIMESTAMP and VARCHAR kept as String; any other code leaves the
       			// slot null, which binds as SQL NULL. Example: value {"3", "yes"} with type
       			// {INTEGER, BOOLEAN} binds 3 and false, since parseBoolean gives true only for
       			// "true" in any case; "3.5" as INTEGER throws and the method returns -1.
       			switch (type[i]) {
       			case Types.ARRAY:
       				break;
       			case Types.BIGINT:
       				break;
       			case Types.BINARY:
       				break;
       			case Types.BIT:
       				break;
       			case Types.BLOB:
       				break;
       			case Types.BOOLEAN:
       				aryObj[i] = Boolean.parseBoolean(value[i]);
       				break;
       			case Types.CHAR:
       				aryObj[i] = value[i];
       				break;
       			case Types.CLOB:
       				break;
       			case Types.DATALINK:
       				break;
       			case Types.DATE:
       				aryObj[i] =  value[i];
       				break;
       			case Types.DECIMAL:
       				aryObj[i] = Double.parseDouble(value[i]);
       				break;
       			case Types.DISTINCT:
       				break;
       			case Types.DOUBLE:
       				aryObj[i] = Double.parseDouble(value[i]);
       				break;
       			case Types.FLOAT:
       				aryObj[i] = Double.parseDouble(value[i]);
       				break;
       			case Types.INTEGER:
       				aryObj[i] = Integer.parseInt(value[i]);
       				break;
       			case Types.JAVA_OBJECT:
       				break;
       			case Types.LONGVARBINARY:
       				break;
       			case Types.LONGVARCHAR:
       				aryObj[i] = value[i];
       				break;
       			case Types.NULL:
       				break;
       			case Types.NUMERIC:
       				aryObj[i] = Double.parseDouble(value[i]);
       				break;
       			case Types.OTHER:
       				break;
       			case Types.REAL:
       				break;
       			case Types.REF:
       				break;
       			case Types.SMALLINT:
       				break;
       			case Types.STRUCT:
       				break;
       			case Types.TIME:
       				break;
       			case Types.TIMESTAMP:
       				aryObj[i] = value[i];
       				break;
       			case Types.TINYINT:
       				break;
       			case Types.VARBINARY:
       				break;
       			case Types.VARCHAR:
       				aryObj[i] = value[i];
       				break;
       			default:
       				break;
       			}
       		}
       		db.execSQL(sql,aryObj);
       		rtn = 1;
    	}
    	catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
          	if (db != null)  db.close();
        }
        return rtn;
    }

    private SQLiteDatabase openDatabase() {
    	// The database path is the local base path with the configured relative path appended; if
    	// that file does not exist the whole process exits instead of returning, and otherwise it
    	// is opened read-write for the caller to close.
    	String sDBPath = SrxUtil.getLocalPath() + SystemConfig.getDBPath();
    	if(!SrxUtil.isPathExist(sDBPath, false))
    		System.exit(0);
    	SQLiteDatabase db = SQLiteDatabase.openDatabase(sDBPath, null,
				SQLiteDatabase.OPEN_READWRITE);
    	return db;
    }

    /**
     * Runs every SqlUnit in one transaction: a unit with c value sets executes its SQL c times,
     * once per getValues(i), and a unit whose size is 0 or less runs its SQL once without
     * arguments, so a unit with 3 value sets plus a plain unit give 4 statements.
     */
    public int executeTrans(List<SqlUnit> lst) {
        SQLiteDatabase db = openDatabase();
        db.beginTransaction();
        try {
            for (SqlUnit sqlUnit : lst) {
            	int c = sqlUnit.getSize();
                if(c > 0){
                    for (int i = 0; i < c; i++) {
                        db.execSQL(sqlUnit.getSql(), sqlUnit.getValues(i));
                    }
                }else{
                	db.execSQL(sqlUnit.getSql());
                }
            }
            db.setTransactionSuccessful();
        }catch(Exception e){
        	// Returning here still runs finally; since setTransactionSuccessful was not reached,
        	// endTransaction rolls back everything from this call.
        	return -1;
        }
        finally {
            db.endTransaction(); // 由事务的标志决定是提交事务，还是回滚事务
            if(db != null)
            	db.close();
        }


    	return 0;
    }

    /**
     * 查询数据库
     */

    public DataTable executeQuery(String sql){
    	SQLiteDatabase db = null;
        Cursor cur = null;
        DataTable table;
        try {
        	db = openDatabase();
        	cur = db.rawQuery(sql, null);
        	// The table is built while cursor and database are still open; both are closed in
        	// finally before it is returned, and a failing query propagates uncaught.
        	table = new DataTable(cur);
        }
        finally {
        	if(cur != null)
        		cur.close();
        	if(db != null)
        		db.close();
        }
        return table;
    }

    /**
     * 查询数据库
     * @return DataTable
     */

    public DataTable executeQuery (String sql, String[] value, int[] type) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        DataTable table;
        try {
        	db = openDatabase();
        	cur = db.rawQuery(sql, value);
        	table = new DataTable(cur);
        }
        finally {
        	if(cur != null)
        		cur.close();
        	if(db != null)
        		db.close();
        }
        return table;
    }

    /**
     * 查询数据库
     */
    public Map executeQueryMap(String sql) throws Exception {
    	Map map = null;
    	Connection con = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try {
    	    con = ConnectionManager.getInstance().getConnection();
    	    pstmt = con.prepareStatement(sql);
    	    rs = pstmt.executeQuery();
    	    if (rs.next()) {
    	    	map = new HashMap();
        		ResultSetMetaData rsm = rs.getMetaData();
            	int colnum = rsm.getColumnCount();
	            for (int i = 1; i <= colnum; i++)
	            	map.put(rsm.getColumnName(i).toUpperCase(), rs.getObject(i));
	        }
    	}
        finally {
            if (rs != null)         rs.close();
            if (pstmt != null)      pstmt.close();
            if (con != null)        con.close();
        }
	    return map;
    }

    /**
     * 查询数据库
     */
    public List<Map> executeQueryMaps(String sql) throws Exception {
    	// Returned empty rather than null when the query yields no rows; otherwise it holds one
    	// new map per row in result-set order.
    	List<Map> lst = new ArrayList<Map>();
    	Map<String, Object> map = null;
    	Connection con = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try {
    	    con = ConnectionManager.getInstance().getConnection();
    	    pstmt = con.prepareStatement(sql);
    	    rs = pstmt.executeQuery();
    	    if (rs.next()) {
    	    	do {
        	    	map = new HashMap<String, Object>();
            		ResultSetMetaData rsm = rs.getMetaData();
                	int colnum = rsm.getColumnCount();
    	            for (int i = 1; i <= colnum; i++)
    	            	map.put(rsm.getColumnName(i).toUpperCase(), rs.getObject(i));
    	            lst.add(map);
    	    	}
            	while (rs.next());
 	        }
    	}
        finally {
            if (rs != null)         rs.close();
            if (pstmt != null)      pstmt.close();
            if (con != null)        con.close();
        }
    	return lst;
    }

    /**
     * Binds value[i] to JDBC parameter i+1 using the same type mapping as the SQLite execute; j
     * advances for every entry, so an unhandled type leaves its placeholder unset instead of
     * shifting later values onto it.
     */
    private void setParameters(PreparedStatement pstmt, String[] value, int[] type) throws Exception {
    	int j = 1;
   		for (int i = 0; i < value.length; i++) {
   			switch (type[i]) {
   			case Types.ARRAY:
   				break;
   			case Types.BIGINT:
   				break;
   			case Types.BINARY:
   				break;
   			case Types.BIT:
   				break;
   			case Types.BLOB:
   				break;
   			case Types.BOOLEAN:
   				pstmt.setBoolean(j, Boolean.parseBoolean(value[i]));
   				break;
   			case Types.CHAR:
   				pstmt.setString(j, value[i]);
   				break;
   			case Types.CLOB:
   				break;
   			case Types.DATALINK:
   				break;
   			case Types.DATE:
   				pstmt.setString(j, value[i]);
   				break;
   			case Types.DECIMAL:
   				pstmt.setDouble(j, Double.parseDouble(value[i]));
   				break;
   			case Types.DISTINCT:
   				break;
   			case Types.DOUBLE:
   				pstmt.setDouble(j, Double.parseDouble(value[i]));
   				break;
   			case Types.FLOAT:
   				pstmt.setDouble(j, Double.parseDouble(value[i]));
   				break;
   			case Types.INTEGER:
   				pstmt.setInt(j, Integer.parseInt(value[i]));
   				break;
   			case Types.JAVA_OBJECT:
   				break;
   			case Types.LONGVARBINARY:
   				break;
   			case Types.LONGVARCHAR:
   				pstmt.setString(j, value[i]);
   				break;
   			case Types.NULL:
   				break;
   			case Types.NUMERIC:
   				pstmt.setDouble(j, Double.parseDouble(value[i]));
   				break;
   			case Types.OTHER:
   				break;
   			case Types.REAL:
   				break;
   			case Types.REF:
   				break;
   			case Types.SMALLINT:
   				break;
   			case Types.STRUCT:
   				break;
   			case Types.TIME:
   				break;
   			case Types.TIMESTAMP:
   				pstmt.setString(j, value[i]);
   				break;
   			case Types.TINYINT:
   				break;
   			case Types.VARBINARY:
   				break;
   			case Types.VARCHAR:
   				pstmt.setString(j, value[i]);
   				break;
   			default:
   				break;
   			}
   			j++;
   		}
    }

	/**
	 * Runs the same query through the JDBC map path and the SQLite DataTable path, so it needs
	 * both ConnectionManager and the local database file to be available.
	 */
	public static void main(String[] args) throws Exception {
		DBManager dbm = new DBManager();
		Map map = dbm.executeQueryMap("select * from city");
		map.keySet().toArray();
		for (int i = 0; i < map.size(); i++) {
		}

		DataTable dt = dbm.executeQuery("select * from city");
		int c = dt.getRowsCount();
		dt.getColumns();
		for (int i = 0; i < c; i++) {
		}
	}
}
