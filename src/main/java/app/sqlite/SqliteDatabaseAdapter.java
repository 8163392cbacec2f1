/*
 * Implements DatabaseConnection by passing each call to one Android SQLiteDatabase. Queries run
 * through rawQueryWithFactory with a cursor factory that lets the SqliteQuery bind its own
 * arguments to the compiled SQLiteQuery. Compiled statements are wrapped in
 * SqliteStatementAdapter. Transactions follow the platform order: begin, mark as successful, then
 * end.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.appcompat.widget.y_2;

import framework.SqliteProgram;

import database.DatabaseConnection;
import database.SqliteQuery;
import database.Statement;

import java.util.List;

/**
 * Adapter for the Android SQLite database connection
 *
 */
public class SqliteDatabaseAdapter implements DatabaseConnection
{
	/**
	 * Passed as the selection arguments so the platform binds nothing itself; the query's bindTo
	 * supplies every value instead.
	 */
	public static final String[] EMPTY_ARGS = new String[0];

	public final SQLiteDatabase database;

	public SqliteDatabaseAdapter(SQLiteDatabase database)
	{
		super();
		this.database = database;
	}

	@Override
	public boolean isOpen()
	{
		return this.database.isOpen();
	}


	@Override
	public Cursor querySql(String sql)
	{
		// Plain SQL goes through query, so it takes the same cursor-factory path.
		return this.query(new y_2(sql, null));
	}


	@Override
	public Cursor query(final SqliteQuery supportSQLiteQuery)
	{
		return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory()
		{
			@Override
			public Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery)
			{
				// Binding happens in newCursor, after the SQL is compiled and before the cursor
				// first runs it, so the arguments set here are the ones used.
				supportSQLiteQuery.bindTo(new SqliteProgram(sqLiteQuery));
				return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
			}
		}, supportSQLiteQuery.getSql(), EMPTY_ARGS, null);
	}


	@Override
	public Cursor queryWithSignal(final SqliteQuery supportSQLiteQuery, final CancellationSignal cancellationSignal)
	{
		// Binds the same way as query, and passes the signal on so the platform can cancel the
		// running query.
		return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory()
		{
			@Override
			public Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery)
			{
				supportSQLiteQuery.bindTo(new SqliteProgram(sqLiteQuery));
				return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
			}
		}, supportSQLiteQuery.getSql(), EMPTY_ARGS, null, cancellationSignal);
	}


	@Override
	public boolean inTransaction()
	{
		return this.database.inTransaction();
	}


	@Override
	public void beginTransaction()
	{
		this.database.beginTransaction();
	}


	@Override
	public void beginTransactionNonExclusive()
	{
		this.database.beginTransactionNonExclusive();
	}


	@Override
	public void endTransaction()
	{
		// Commits only if setTransactionSuccessful was called since the matching begin; otherwise
		// the platform rolls the work back.
		this.database.endTransaction();
	}


	@Override
	public void setTransactionSuccessful()
	{
		this.database.setTransactionSuccessful();
	}


	@Override
	public void close()
	{
		this.database.close();
	}



	@Override
	public Statement compileStatement(String sql)
	{
		return new SqliteStatementAdapter(this.database.compileStatement(sql));
	}


	@Override
	public List<Pair<String, String>> getAttachedDbs()
	{
		return this.database.getAttachedDbs();
	}

	@Override
	public boolean isWriteAheadLoggingEnabled()
	{
		return this.database.isWriteAheadLoggingEnabled();
	}

	@Override
	public void execSql(String sql)
	{
		this.database.execSQL(sql);
	}

	public String getPath()
	{
		return this.database.getPath();
	}

}
