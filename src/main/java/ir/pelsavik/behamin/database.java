/*
 * Ships a prebuilt SQLite file named "Behin" from the assets. useable copies it into the app's
 * databases directory when it cannot be opened there. open and close manage the single read-write
 * handle mydb, which every query method uses, so open must come before any query and close after
 * it. Each query builds a cursor, moves to one row, reads one column and closes the cursor. Table
 * and column names are concatenated into the SQL, while part, title and search values are bound as
 * ? arguments.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class database extends SQLiteOpenHelper {
	/**
	 * This must equal both the helper name passed to super and the asset file name, because the
	 * copy and the open calls use this field.
	 */
	public final String Name = "Behin";
	String path = null;

	private final Context mycontext;


	public SQLiteDatabase mydb;

	public database(Context context) {
		// Version 5 is passed with empty onCreate and onUpgrade, so the helper never builds a
		// schema itself and every table comes from the copied asset.
		super(context, "Behin", null, 5);
		// Databases live under the app's own data directory; path + Name must match the asset
		// name "Behin".
		path = context.getApplicationInfo().dataDir + "/databases/";
		mycontext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	/**
	 * Calling getReadableDatabase first creates the databases directory and an empty file, which
	 * the copy then overwrites once it is closed. A failed copy removes that file and is thrown.
	 */
	public void useable() {
		boolean chk = checkdb();
		if (!chk) {
			this.getReadableDatabase().close();
			try {
				copydatabase();
			} catch (IOException e) {
				mycontext.deleteDatabase(Name);
				throw new Error("Error copying database", e);
			}
		}

	}

	public void open() {
		// Each call replaces mydb, so calls must be paired with close.
		mydb = SQLiteDatabase.openDatabase(path + Name, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	public void close() {
		mydb.close();
	}

	/**
	 * True only if the file opens read-only; the handle is closed again at once.
	 */
	public boolean checkdb() {
		SQLiteDatabase DB = null;

		try {
			DB = SQLiteDatabase.openDatabase(path + Name, null,
					SQLiteDatabase.OPEN_READONLY);
			DB.close();
		} catch (SQLException e) {

		}

		// An SQLException leaves DB null, which gives false and triggers the copy.
		return DB != null ? true : false;

	}

	public void copydatabase() throws IOException {

		OutputStream myoutput = new FileOutputStream(path + Name);

		// The copy goes in 1024-byte chunks until read returns -1. For example, a 2500-byte asset
		// is written as 1024, 1024 and 452 bytes.
		byte[] buffer = new byte[1024];

		int length;

		InputStream myinput = mycontext.getAssets().open(Name);
		while ((length = myinput.read(buffer)) > 0) {
			myoutput.write(buffer, 0, length);
		}
		myinput.close();

		myoutput.flush();
		myoutput.close();
	}

	public String Display(int c, int a, String STR) {
		// Returns column a of row c of the whole table. c must be below the row count.
		Cursor cu = mydb.rawQuery("select * from " + STR, null);
		cu.moveToPosition(c);
		String S = cu.getString(a);
		cu.close();
		return S;

	}

	public Integer count(String order, String by) {
		// Counts groups rather than rows. For example, grouping by part gives the number of
		// distinct parts.
		Cursor cu = mydb.rawQuery("select * from " + order + " group by " + by,
				null);
		int S = cu.getCount();
		cu.close();
		return S;

	}

	public String Season_display(String order, int c) {
		Cursor cu = mydb.rawQuery("select * from " + order + " group by " + "part",
				null);
		cu.moveToPosition(c);
		String S = cu.getString(1);
		cu.close();
		return S;

	}
	/**
	 * Reads row c of table part directly. list_story passes sea - 1, so part "3" reads row index
	 * 2.
	 */
	public String Season_display2(int c) {
		Cursor cu = mydb.rawQuery("select * from " + "part",
				null);
		cu.moveToPosition(c);
		String S = cu.getString(1);
		cu.close();
		return S;

	}

	/**
	 * Gives the number of distinct titles in part soo. Story_display groups the same way, so
	 * positions 0 to this count minus 1 are valid there.
	 */
	public Integer Story_count(String txt, String soo) {
		Cursor cu = mydb.rawQuery("select * from " + txt + " where "
						+ "part" + "=? group by " + "title",
				new String[] { String.valueOf(soo) });
		int S = cu.getCount();
		cu.close();
		return S;

	}

	/**
	 * One row per title of a part, as Story_count counts them, ordered by _id; list_story reads
	 * column 2 as the title and column 3 as the second name.
	 */
	public String Story_display(String order, int c, String sea, int number) {
		Cursor cu = mydb.rawQuery("select * from " + order + " where "
						+ "part" + "=? group by title order by " + "_id",
				new String[] { String.valueOf(sea) });
		cu.moveToPosition(c);
		String S = cu.getString(number);
		cu.close();

		return S;

	}

	public String main_display(String order, String soo, String by) {
		// Reads column 3 of the first row matching both part and title. main_display2 reads column
		// 4 and ja reads column 0 of the same row. A matching row must exist.
		Cursor cu = mydb.rawQuery("select * from " + order + " where "
						+ "part" + "=? and " +

						"title" + "=?",
				new String[] { String.valueOf(soo), String.valueOf(by) });
		cu.moveToFirst();
		;
		String S = cu.getString(3);
		cu.close();
		return S;

	}

	public String main_display2(String order, String soo, String by) {
		Cursor cu = mydb.rawQuery("select * from " + order + " where "
						+ "part" + "=? and " +

						"title" + "=?",
				new String[] { String.valueOf(soo), String.valueOf(by) });
		cu.moveToFirst();
		;
		String S = cu.getString(4);
		cu.close();
		return S;

	}
	public int ja(String order, String soo, String by) {
		Cursor cu = mydb.rawQuery("select * from " + order + " where "
						+ "part" + "=? and " +

						"title" + "=?",
				new String[] { String.valueOf(soo), String.valueOf(by) });
		cu.moveToFirst();
		;
		int S = cu.getInt(0);
		cu.close();


		return S;

	}

	public String show_title(String order, int id) {
		// Looks a row up by _id. show_title, show_matn and show_manbae_matn read columns 2, 3 and
		// 4 of it.
		Cursor cu = mydb.rawQuery("select * from " + order + " where _id" + "='"
				+ id + "'", null);

		cu.moveToFirst();
		String S = cu.getString(2);
		cu.close();
		return S;

	}
	public String show_matn(String order, int id) {
		Cursor cu = mydb.rawQuery("select * from " + order + " where _id" + "='"
				+ id + "'", null);

		cu.moveToFirst();
		String S = cu.getString(3);
		cu.close();
		return S;

	}
	public String show_manbae_matn(String order, int id) {
		Cursor cu = mydb.rawQuery("select * from " + order + " where _id" + "='"
				+ id + "'", null);

		cu.moveToFirst();
		String S = cu.getString(4);
		cu.close();
		return S;

	}

	public String serach(int c, int a, String check, String order) {
		Cursor cu;
		// check is wrapped in % so any substring matches. A title search returns one row per
		// title, while other columns return every matching row.
		if (order.equals("title"))
			cu = mydb.rawQuery("select * from " + "txt" + " where " + order
					+ " Like ? group by title",
					new String[] { "%" + check + "%" });
		else
			cu = mydb.rawQuery("select * from " + "txt" + " where " + order
					+ " Like ?", new String[] { "%" + check + "%" });
		cu.moveToPosition(c);
		String S = cu.getString(a);
		cu.close();

		return S;
	}

	public Integer count_serach(String check, String order) {
		Cursor cu;

		// This builds the same query as serach, so the count matches the positions serach accepts.
		if (order.equals("title"))
			cu = mydb.rawQuery("select * from " + "txt" + " where " + order
					+ " Like ? group by title",
					new String[] { "%" + check + "%" });
		else
			cu = mydb.rawQuery("select * from " + "txt" + " where " + order
					+ " Like ?", new String[] { "%" + check + "%" });

		int S = cu.getCount();
		cu.close();

		return S;
	}

}
