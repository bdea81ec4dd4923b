package com.teldavan.wordsearch.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WordsDbAdapter
{	
	/**
	 * Fixed app-private path; it must match the package the app is installed under or every open
	 * and copy misses the file.
	 */
	private static String DATABASE_PATH = "/data/data/com.teldavan.wordsearch.view/databases/";
	private final String DATABASE_NAME  = "wordsearch.sqlite";
	private final int DB_VERSION        = 3; 
	private final String TABLE_ROW_ID   = "id";
	private final String TABLE_ROW_ONE_NAME = "val";

	private SQLiteDatabase mDb;
	private Context mContext;
	private DatabaseHelper mDbHelper;


	public WordsDbAdapter(Context context)
	{
		//constructor
		mContext = context;
	}

	public WordsDbAdapter open() throws SQLException
	{
		//open the database and return the object.
		
		mDbHelper = new DatabaseHelper(mContext);
		try
		{
			// An IOException from the copy is only printed; openDataBase then runs anyway and
			// throws SQLException if no file exists.
			mDbHelper.createDataBase();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		mDbHelper.openDataBase();
		return this;
	}

	public void close()
	{
		//close the database.
		mDbHelper.close();
		// mDb is set by openDataBase, so it is null if open never got that far.
		if (mDb != null) mDb.close();
	}

	public SQLiteDatabase getWritableDatabase()
	{
		//get a database instance.
		mDbHelper = new DatabaseHelper(mContext);
		try
		{
			mDbHelper.createDataBase();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		mDbHelper.openDataBase();
		// Same steps as open, returning the opened handle.
		return mDb;
	}

	public ArrayList<String> getWordsForLang(String TABLE_NAME)
	{
		//query the database for words and return the query result.
		ArrayList<String> dataArrays = new ArrayList<String>();

		Cursor cursor = null;
		try
		{	
			
			// The table name is the language string itself; RANDOM() LIMIT 100 returns up to 100
			// words in random order.
			cursor = mDb.query(TABLE_NAME, new String[] {
					TABLE_ROW_ID, TABLE_ROW_ONE_NAME}, null, null, null, null,"RANDOM() LIMIT 100");
			cursor.moveToFirst();

			if (!cursor.isAfterLast())
			{
				do
				{
					// Column 1 is val; the id column is fetched but ignored.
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
		// Returns an empty list on SQL errors, which the caller treats as a reason to fall back.
		return dataArrays;
	}

	private class DatabaseHelper extends SQLiteOpenHelper
	{
		//constructor.
		public DatabaseHelper(Context context)
		{   
			super(context, DATABASE_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			//Nothing to do here; the database is copied from the assets.
		}
	        
		public void createDataBase() throws IOException
		{
			boolean dbExist = checkDataBase();

			if (!dbExist)
			{	
				// Creates the empty file and directory first so the FileOutputStream below has a
				// folder to write into.
				this.getWritableDatabase();
				try
				{
					copyDataBase();
				}
				catch (IOException e)
				{
					throw e;
				}
			}
		}

		private boolean checkDataBase()
		{
			SQLiteDatabase checkDB = null;
			try
			{
				String myPath = DATABASE_PATH + DATABASE_NAME;
				checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
			}
			catch (SQLiteException e){}

			if(checkDB != null){
				checkDB.close();
			}
			// The database counts as present only if it opens read-only; a corrupt file is treated
			// as missing and copied over.
			return checkDB != null ? true : false;
		}

		private void copyDataBase() throws IOException
		{
			// Path to the just created empty db
			String outFileName = DATABASE_PATH + DATABASE_NAME;

			//Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;

			// Copies the bundled asset named wordsearch byte for byte over the file just created.
			InputStream myInput = mContext.getAssets().open("wordsearch");
			//copying the database here.
			while ((length = myInput.read(buffer))>0)
			{
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}
			//Close the streams
			myInput.close();
			myOutput.flush();
			myOutput.close();
		}

		public void openDataBase() throws SQLException
		{
			//Open the database
			String myPath = DATABASE_PATH + DATABASE_NAME;
			mDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

			//Upgrades for the database.
			String myPath = DATABASE_PATH + DATABASE_NAME;
			try
			{
				// Deletes the file only when the helper reports an upgrade; it is copied again on
				// the next createDataBase.
				mContext.deleteDatabase(myPath);
			}
			catch (SQLiteException db_error){}
		}
	}
}
