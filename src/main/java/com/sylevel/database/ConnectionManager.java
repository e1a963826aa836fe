/*
 * One eagerly built, shared instance opens a new JDBC connection on each getConnection call to the
 * SQLite file at the local path joined with the configured database path; the caller must close
 * each connection.
 */
package com.sylevel.database;

import com.sylevel.util.SrxUtil;
import com.sylevel.util.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * JDBC 连接管理：连接与 DBManager 相同的本地 SQLite 数据库文件（须有 jdbc:sqlite 驱动，否则抛 SQLException）
 */
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();

	public static ConnectionManager getInstance() {
		return instance;
	}

	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection("jdbc:sqlite:" + SrxUtil.getLocalPath() + SystemConfig.getDBPath());
	}
}
