/*
 * Wraps a compiled SQLiteStatement as a Statement. Binding comes from SqliteProgram, which is
 * given the same statement, and the execute calls are forwarded to it.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import framework.SqliteProgram;

import database.Statement;

public class SqliteStatementAdapter extends SqliteProgram implements Statement
{
	public final SQLiteStatement statement;

	public SqliteStatementAdapter(SQLiteStatement statement)
	{
		super(statement);
		this.statement = statement;
	}

	@Override
	public long executeInsert()
	{
		return this.statement.executeInsert();
	}


	@Override
	public int executeUpdateDelete()
	{
		return this.statement.executeUpdateDelete();
	}
}
