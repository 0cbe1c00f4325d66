/*
 * Copies a bundled SQLite file from the app assets into the app's database directory when no file
 * is there yet, opens it directly, and returns every row of a named table as a JSON array of
 * objects whose values are all strings. The SQLiteOpenHelper create and upgrade hooks are empty,
 * so the schema and data come only from the asset file. Callers run copyFromAssets before
 * openDatabase. queryToJson reads through getReadableDatabase and not through the database field
 * that openDatabase sets.
 */
package com.dorvatec.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	Context context;
	private SQLiteDatabase database;
	/**
	 * Static and rewritten by every constructor as the parent directory of the database file plus
	 * a trailing slash, so the file checks below rely on a helper having been constructed first.
	 */
	private static String dbPath = "";
	private static final String DB_NAME = "sunderkandh.sqlite";
	public static final int DATABASE_VERSION = 1;
	

	public DatabaseHelper(Context context){
		super(context, DB_NAME, null, DATABASE_VERSION);
		dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.context = context;
	}
	
	/**
	 * Only checks that the file exists, so any file at that path, whatever its contents, stops
	 * copyFromAssets from copying.
	 */
	private boolean databaseExists()
	{
		File dbFile = new File(dbPath + DB_NAME);
		return dbFile.exists();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Each row becomes one JSON object keyed by column name, and getString turns numbers into
	 * strings. An empty table skips the loop and returns "[]".
	 */
	public String queryToJson(String tableName)
	{
		
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * from "+tableName+";",null);
		
		JSONArray resultSet = new JSONArray();
		if (cursor.moveToFirst())
		{
			while(true)
			{
				JSONObject rowObject = new JSONObject();
				for (int index=0; index< cursor.getColumnCount(); index++)
				{
					try {
						rowObject.put(cursor.getColumnName(index), cursor.getString(index));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				resultSet.put(rowObject);
				if (!cursor.moveToNext())
				{
					db.close();
					break;
				}
			}
		}
		
		cursor.close();
		db.close();
		return resultSet.toString();
	}
	
	/**
	 * Does nothing when the database file already exists. Otherwise it streams the asset into the
	 * file in 1024-byte chunks.
	 */
	public void copyFromAssets() throws IOException
	{
		if (!databaseExists())
		{
			InputStream assetsDB = context.getAssets().open(DB_NAME);
			String outFileName = dbPath + DB_NAME;
			
			File f = new File(dbPath);
			if (!f.exists())
			{
				// mkdir creates only the last directory level, not any missing parents.
				f.mkdir();
			}
			
			OutputStream dbOut = null;
			try
			{
				dbOut = new FileOutputStream(outFileName);
				int length;
				byte[] buffer = new byte[1024];
				// read returns -1 at the end of the asset, which ends the loop.
				while ((length = assetsDB.read(buffer)) > 0) 
				{
					dbOut.write(buffer, 0, length);
				}
				
				dbOut.flush();
				dbOut.close();
			}
			catch (IOException e)
			{
				// A partial copy is deleted, so the next launch copies the asset again.
				new File(outFileName).delete();
				throw e;
			}
			finally
			{
				if (dbOut != null)
				{
					dbOut.close();
				}
				assetsDB.close();
			}
		}
	}
	

	public void openDatabase()
	{
		String dbFile = dbPath + DB_NAME;
		// Opens read-write without localized collators. CREATE_IF_NECESSARY makes an empty
		// database if the copy never produced a file.
		database = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() 
	{
		// Both closes run only when openDatabase has set the field. super.close closes the
		// database that the helper opened itself.
		if(database != null)
		{
			database.close();
			super.close();
		}
	}
}
