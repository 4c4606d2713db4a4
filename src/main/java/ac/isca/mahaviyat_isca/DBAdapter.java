/*
 * Wraps the app's SQLite database. The constructor builds the helper, open() fetches a writable
 * handle into db, and every query method runs on that handle, so open() must come before any of
 * them. The nested helper creates seven tables. Three content tables (porseman, farhangname,
 * maghalat) have id, title, text and parent columns, three s_ tables hold only id and title, and
 * appproperty holds the about text. On an upgrade the helper drops all seven tables and recreates
 * them empty.
 */
package ac.isca.mahaviyat_isca;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
	/////////////////////////////////////////////////////////////////////
	//	Constants & Data
	/////////////////////////////////////////////////////////////////////
	// For logging:
	static final String TAG = "DBAdapter";


	// DB info: its name.
	static final String DATABASE_NAME = "mahdaviat";
	// Track DB version if a new version of your app changes the format.
	static final int DATABASE_VERSION = 8;





	/////////////////////////////////////////////////////////////////////
	//	Public methods:
	/////////////////////////////////////////////////////////////////////

	SQLiteDatabase db;
	/**
	 * db stays null until open() runs, so calling a query method or isOpen() before open() throws
	 * NullPointerException.
	 */
	final Context context;

	DatabaseHelper DBHelper;
	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	//---opens the database---
	public DBAdapter open() throws SQLException 
	{
		// On the first open, getWritableDatabase creates the file and runs onCreate; after a
		// version bump it runs onUpgrade instead.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		// Closing the helper closes the handle it gave out, so isOpen() reports false afterwards
		// even though db still refers to it.
		DBHelper.close();
	}
	public boolean isOpen() {
		return this.db.isOpen();
	}

	/**
	 * Returns how many rows the query yields, not a COUNT value; countColumn only picks the
	 * fetched column. The result is 0 if the cursor comes back closed.
	 */
	public int getRecordCount(String table, String countColumn,String selection,String[] args,String groupBy,String having,String orderBy) {
		int result=0;
		Cursor cCount= db.query(table, new String[] { countColumn }, selection, args, groupBy, having, orderBy);
		if(!cCount.isClosed())
			result=cCount.getCount();
		cCount.close();
		return result;
	}

	/**
	 * Gives the first column of the first matching row, and "" when no row matches; later rows are
	 * ignored. For example, column title with selection "id=?" and args {"5"} returns the title of
	 * row 5.
	 */
	public String getOneRecord(String table, String column,String selection,String[] args,String groupBy,String having,String orderBy) {
		String result="";
		Cursor c= db.query(table, new String[] { column }, selection, args, groupBy, having, orderBy);
		if (c.getCount()>0){
			if (c.moveToNext()){
				result = c.getString(0);
			}
		}
		c.close();
		return result;
	}



	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor rawQuery(String query,String[] selectionArgs) {
		return db.rawQuery(query,selectionArgs);
	}

	/**
	 * Runs one statement that returns no rows. The result is "ok" on success, otherwise the
	 * exception text, so callers check the string instead of catching.
	 */
	public String insertQuery(String sql) {
		String res="ok";
		try {
			db.execSQL(sql);	
		}catch (SQLException e) {
			res=e.toString();
		}
		return res;
	}

	/////////////////////////////////////////////////////////////////////
	//	Private Helper Classes:
	/////////////////////////////////////////////////////////////////////

	/**
	 * Private class which handles database creation and upgrading.
	 * Used to handle low-level database access.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase _db) {
			try { 
				
				// In each content table, parent holds the id of a row in the matching s_ table;
				// PlaceholderFragment's "Where Parent =" query depends on that link.
				_db.execSQL(""
						+"CREATE TABLE porseman"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  ,"
						+"text TEXT  ,"
						+"parent NUMERIC  "
						+") ;"
						);
				_db.execSQL(""
						+"CREATE TABLE farhangname"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  ,"
						+"text TEXT  ,"
						+"parent NUMERIC  "
						+");"
						);
				_db.execSQL(""
						+"CREATE TABLE maghalat"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  ,"
						+"text TEXT  ,"
						+"parent NUMERIC  "
						+");"
						);
				_db.execSQL(""
						+"CREATE TABLE s_porseman"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  "
						+");"
						);
				_db.execSQL(""
						+"CREATE TABLE s_farhangname"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  "
						+");"
						);
				_db.execSQL(""
						+"CREATE TABLE s_maghalat"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"title TEXT  "
						+");"
						);
				// show_text reads the about column of row 1 from this table.
				_db.execSQL(""
						+"CREATE TABLE appproperty"+" "
						+" (id INTEGER PRIMARY KEY  ,"
						+"about TEXT  "
						+") ;"
						
						);


			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion 
					+ " to "
					+ newVersion + ", which will destroy all old data");

			// IF EXISTS lets the drops succeed whatever subset of tables exists. onCreate then
			// rebuilds them empty, and MainActivity reseeds the data when porseman has no rows.
			db.execSQL("DROP TABLE IF EXISTS porseman;");
			db.execSQL("DROP TABLE IF EXISTS farhangname;");
			db.execSQL("DROP TABLE IF EXISTS maghalat;");
			db.execSQL("DROP TABLE IF EXISTS s_porseman;");
			db.execSQL("DROP TABLE IF EXISTS s_maghalat;");
			db.execSQL("DROP TABLE IF EXISTS s_farhangname;");
			db.execSQL("DROP TABLE IF EXISTS appproperty;");
			onCreate(db);
		}
	}    
}
