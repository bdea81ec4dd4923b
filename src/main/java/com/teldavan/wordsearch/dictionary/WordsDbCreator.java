/*
 * Builds the word database from raw text resources. Opening it lets SQLiteOpenHelper call
 * onCreate, which creates one table per language, named by a string resource, and fills it from
 * the matching raw word list. When the version changes, onUpgrade drops those tables and rebuilds
 * them the same way. open must run before getWordsForLang or close, because both use the mDb that
 * open sets.
 */
package com.teldavan.wordsearch.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teldavan.wordsearch.view.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

public class WordsDbCreator
{	
	private final String DB_NAME = "wordsearch.sqlite";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, which
	 * drops and reloads every language table.
	 */
	private final int DB_VERSION = 10; 
	private final String TABLE_ROW_ID = "id";
	private final String TABLE_ROW_ONE_NAME = "val";

	private SQLiteDatabase mDb;
    private Context mContext;
	private DatabaseHelper mDbHelper;

	public WordsDbCreator(Context context)
	{
		mContext = context;
	}

	public WordsDbCreator open()
	{
		mDbHelper = new DatabaseHelper(mContext);
		// getWritableDatabase runs onCreate on first use, or onUpgrade when the stored version
		// differs, so the tables are filled before mDb is returned.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public boolean isOpen()
	{
		return mDb != null && mDb.isOpen();
	}

	public void close()
	{
		mDbHelper.close();
		mDb.close();
	}

	
	public ArrayList<String> getWordsForLang(String TABLE_NAME)
	{
		ArrayList<String> dataArrays = new ArrayList<String>();

		Cursor cursor = null;
		try
		{	
			
			// The table name goes straight into the SQL, so it must be one of the names created in
			// initDatabase. Ordering by RANDOM() with LIMIT 50 returns up to 50 rows in random
			// order, and getString(1) reads val because id is column 0.
			cursor = mDb.query(TABLE_NAME, new String[] {
					TABLE_ROW_ID, TABLE_ROW_ONE_NAME}, null, null, null, null,"RANDOM() LIMIT 50");
			cursor.moveToFirst();

			// An empty table leaves the cursor after the last row, so the list comes back empty. A
			// failing query is logged and also gives an empty list.
			if (!cursor.isAfterLast())
			{
				do
				{
					dataArrays.add(cursor.getString(1));
				}while (cursor.moveToNext());
			}
		}
		catch (SQLException e)
		{
			Log.e("DB Error", e.toString());
			e.printStackTrace();
		}
		finally
		{      
			if (cursor != null)cursor.close();
		}
		return dataArrays;
	}

	private class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context)
		{   
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			initDatabase(db);
		}

		private void initDatabase(SQLiteDatabase db)
		{	
			String mTableName = null;

			mTableName = mContext.getString(R.string.ENGLISH);
			initTable(mTableName, R.raw.english, db);	

			mTableName = mContext.getString(R.string.FRENCH);
			initTable(mTableName, R.raw.french, db);	

			mTableName = mContext.getString(R.string.GERMAN);
			initTable(mTableName, R.raw.german, db);	

			mTableName = mContext.getString(R.string.ITALIAN);
			initTable(mTableName, R.raw.italian, db);	

			mTableName = mContext.getString(R.string.PORTUGUESE);
			initTable(mTableName, R.raw.portuguese, db);	

			mTableName = mContext.getString(R.string.SPANISH);
			initTable(mTableName, R.raw.spanish, db);	

			mTableName = mContext.getString(R.string.DUTCH);
			initTable(mTableName, R.raw.dutch, db);	

			mTableName = mContext.getString(R.string.SWEDISH);
			initTable(mTableName, R.raw.swedish, db);	
			
			mTableName = mContext.getString(R.string.RUSSIAN);
			initTable(mTableName, R.raw.russian, db); 
		}

		public boolean initTable(String tablename, int resource, SQLiteDatabase db)
		{
			InputStream is = mContext.getResources().openRawResource(resource);
			BufferedInputStream bis = new BufferedInputStream(is);
			// ByteArrayBuffer grows past its starting capacity of 10000 as bytes are appended one
			// at a time.
			ByteArrayBuffer baf = new ByteArrayBuffer(10000);
			int current = 0; 
			try
			{
				while((current = bis.read()) != -1)
				{
					baf.append((byte)current);
				}
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}

			byte[] myData = baf.toByteArray();
			// The bytes are decoded with the platform default charset and split on "\n" only. For
			// example, "cat\r\ndog\n" gives "cat\r" and "dog", since trailing empty strings are
			// dropped, and the trim below turns "cat\r" into "cat".
			String[] words = new String(myData).split("\\n");
			//close the inputstream
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			//calculate the query to create the table
			String query = "create table "+tablename+" (" +
			TABLE_ROW_ID + " integer primary key autoincrement not null," +
			TABLE_ROW_ONE_NAME + " " +
			"text);";
			
			//create the table
			db.execSQL(query);
			
			//iterate over the words and put them in the database.
			for(String word:words)
			{
				ContentValues vals = new ContentValues();
				// Each line becomes one row, with its id assigned by autoincrement. A blank line
				// in the middle of the file is still stored as an empty word.
				vals.put(TABLE_ROW_ONE_NAME, word.trim());
				try{
					db.insert(tablename, null, vals);
				}
				catch (Exception e) {
					Log.e("DB ERROR", e.toString());
					e.printStackTrace();
				}
			}
			// The result is true in every case; read errors are only logged, so a resource that
			// was read only in part yields a partial table.
			return true;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// The tables are dropped first because initTable uses a plain CREATE TABLE, which
			// fails on a table that already exists.
			dropTables(db);
			initDatabase(db);
		}

		private void dropTables(SQLiteDatabase db) 
		{
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.ENGLISH));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.FRENCH));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.GERMAN));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.ITALIAN));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.PORTUGUESE));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.SPANISH));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.DUTCH));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.SWEDISH));
			db.execSQL("DROP TABLE IF EXISTS " + mContext.getString(R.string.RUSSIAN));
		}
	}
}
