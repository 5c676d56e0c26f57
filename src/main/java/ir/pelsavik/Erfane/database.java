/*
 * Wraps a prebuilt SQLite database shipped in assets. useable copies the asset named Erfane into
 * the app's databases folder when no openable file exists there, and the query methods then read
 * it through mydb. Callers must call open before any query and close afterwards, as List_season
 * does. Most query methods run a fresh rawQuery, move to one row and return one column by index,
 * so their results depend on the column order of the bundled tables. The SQLiteOpenHelper
 * callbacks are empty, so the helper never creates or migrates the schema.
 */
package ir.pelsavik.Erfane;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class database extends SQLiteOpenHelper {
	/**
	 * Null until open() runs, and close() dereferences it, so close must follow an open.
	 */
	public SQLiteDatabase mydb;
	   public final String Name = "Erfane"; 
	   String path =null; 
	   
	   private final Context mycontext;
	public database(Context context) {
		super(context, "Erfane", null, 5);
		
		// The app's own database folder; the copy target must match where openDatabase looks.
		path=context.getApplicationInfo().dataDir + "/databases/";
		mycontext=context;
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	
	public void useable()
	{
		 // Any file SQLite can open at the path counts as present, so an existing file is kept as
		 // it is and the asset is not copied over it.
		 boolean a=  checkdb();
	    	if (!a){
	    		// Opening once creates the databases folder so the FileOutputStream below can
	    		// create the file; it is closed again before the copy overwrites that file.
	    		this.getReadableDatabase().close();
	    		try {
					copydatabase();
				} catch (IOException e) {
					// A failed copy must not leave a file that checkdb takes for the book next time.
					mycontext.deleteDatabase(Name);
					throw new Error("Error copying database", e);
				}
	    	 }
	   
		
	}
	  public void open(){
	       // Opens the file directly at path+Name in read-write mode, bypassing the helper's own
	       // open path.
	       mydb = SQLiteDatabase.openDatabase(path+Name, null, SQLiteDatabase.OPEN_READWRITE);
	    }

	@Override
    public void close(){
		// Overrides the helper's close so that it closes only the handle from open().
		mydb.close();
    }

	 public boolean checkdb(){
	    	
	    	SQLiteDatabase checkDB = null;
	         try{
	             // A missing or unopenable file throws SQLException, which leaves checkDB null and
	             // makes the result false.
	             checkDB = SQLiteDatabase.openDatabase(path+Name, null, SQLiteDatabase.OPEN_READONLY);
	             checkDB.close();
	         }catch(SQLException e){
	                      
	         }
	         return checkDB != null ? true : false;
	    }
		    public void copydatabase() throws IOException{
		       
		    // Copies in 1 KB chunks until read returns -1 at the end of the stream. A 2500-byte
		    // asset is written as 1024, 1024 and 452 bytes.
		    OutputStream myOutput = new FileOutputStream(path+Name);
		    byte[] buffer = new byte[1024];
			@SuppressWarnings("resource")
			int length;
		    InputStream myInput = mycontext.getAssets().open(Name);
		    
		    while ((length = myInput.read(buffer))>0){
		    myOutput.write(buffer, 0, length);
		    }
		    
		    myInput.close();
		    myOutput.flush();
		    myOutput.close();
		     
		    }
		    
		    
		    public String Display(int r,int c,String category){
		        String s;
				// category is spliced in as a table name and r is a 0-based row index. An r
				// outside the result makes getString throw.
				Cursor cu = mydb.rawQuery("select * from "+category, null);
		        cu.moveToPosition(r);
		        s = cu.getString(c);
		        cu.close();
		        return s;
		    }
		   
		    
		    public Integer count(String category,String choise){
		        
		        // Grouping by choise makes the row count the number of distinct choise values;
		        // List_season passes txt and part to get the season count.
		        Cursor cu = mydb.rawQuery("select * from "+category+" group by "+choise, null);
		        int s = cu.getCount();
		        cu.close();
		        return s;
		    }
		    public String Season_display(String category,int r){
		        String s;
				// Always returns column 1 of group r; a caller indexing 0..count-1 on the same
				// grouping stays in range.
				Cursor cu = mydb.rawQuery("select * from "+category+" group by part", null);
		        cu.moveToPosition(r);
		        s = cu.getString(1);
		        cu.close();
		        return s;
		    }
		    
		    public String Season_display2(int r){
		        String s;
				// r is a 0-based row of the part table, and List_season passes the season value
				// minus one.
				Cursor cu = mydb.rawQuery("select * from part", null);
		        cu.moveToPosition(r);
		        s = cu.getString(1);
		        cu.close();
		        return s;
		    }
		    public Integer Story_count(String category,String sea){
		        
		        
		    	// Counts the distinct titles within one season, with sea bound as a parameter
		    	// rather than spliced into the SQL.
		    	Cursor cu = mydb.rawQuery("select * from "+category+" where part=? group by title", new String[]{sea});
		        int s = cu.getCount();
		        cu.close();
		        return s;
		    }
		    
		    public String Story_display(String category,int r,String sea,int c){
		        String s;
				// Same filter and grouping as Story_count, so every r from 0 to that count minus
				// one is valid; ordering by _id keeps row r stable between calls.
				Cursor cu = mydb.rawQuery("select * from "+category+" where part=? group by title order by _id", new String[]{sea});
		        cu.moveToPosition(r);
		        s = cu.getString(c);
		        cu.close();
		        return s;
		    }
		    
		     public String main_display(String category,String sea,String name){
			        String s;
					// Returns column 3 of the first row matching both season and title, while
					// main_display2 and ja return columns 4 and 0 of that row. If nothing matches,
					// moveToFirst fails and the getter throws.
					Cursor cu = mydb.rawQuery("select * from "+category+" where part=? and title=?", new String[]{sea, name});
			        cu.moveToFirst();
			        s = cu.getString(3);
			        cu.close();
			        return s;
			    }
		     public String main_display2(String category,String sea,String name){
			        String s;
					Cursor cu = mydb.rawQuery("select * from "+category+" where part=? and title=?", new String[]{sea, name});
			        cu.moveToFirst();
			        s = cu.getString(4);
			        cu.close();
			        return s;
			    }
		     public int ja(String category,String sea,String name){
			        int s;
					Cursor cu = mydb.rawQuery("select * from "+category+" where part=? and title=?", new String[]{sea, name});
			        cu.moveToFirst();
			        s = cu.getInt(0);
			        cu.close();
			        return s;
			    }
		     
		     public String show_title(String category,int i){
			        String s;
					// The int id is compared as a quoted literal. show_matn and show_manbae_matn
					// run the same lookup and return columns 3 and 4 instead of 2.
					Cursor cu = mydb.rawQuery("select * from "+category+" where _id='"+i+"'", null);
			        cu.moveToFirst();
			        s = cu.getString(2);
			        cu.close();
			        return s;
			    }
		     
		     
		     public String show_matn(String category,int i){
			        String s;
					Cursor cu = mydb.rawQuery("select * from "+category+" where _id='"+i+"'", null);
			        cu.moveToFirst();
			        s = cu.getString(3);
			        cu.close();
			        return s;
			    }
		     public String show_manbae_matn(String category,int i){
			        String s;
					Cursor cu = mydb.rawQuery("select * from "+category+" where _id='"+i+"'", null);
			        cu.moveToFirst();
			        s = cu.getString(4);
			        cu.close();
			        return s;
			    }
		     
		     
		     // search
		     public Integer count_serach(String word,String choose_select){
			        
			        
			    	Cursor cu;
					// choose_select is spliced in as a column name, and word is wrapped for a
					// substring LIKE, so "ab" is bound as "%ab%". Title searches are grouped by
					// title, so each matching title counts once.
					if(choose_select.equals("title"))
			    	{
			    	  cu= mydb.rawQuery("select * from txt where "+choose_select+" Like ? group by title", new String[]{"%"+word+"%"});
			    	}
			    	else
			    	{
			    		  cu = mydb.rawQuery("select * from txt where "+choose_select+" Like ?", new String[]{"%"+word+"%"});
			     	}
		        int s = cu.getCount();
		        cu.close();
		        return s;
		    }
		     
		     public String serach(int r,int c,String word,String choose_select){
			        String s;
			        Cursor cu;
			        // Builds the same query as count_serach, so an r from 0 to that count minus
			        // one addresses the same rows here.
			        if(choose_select.equals("title"))
			    	{
			    	  cu= mydb.rawQuery("select * from txt where "+choose_select+" Like ? group by title", new String[]{"%"+word+"%"});
			    	}
			    	else
			    	{
			    		  cu = mydb.rawQuery("select * from txt where "+choose_select+" Like ?", new String[]{"%"+word+"%"});
			     	}
			        
			        cu.moveToPosition(r);
			        s = cu.getString(c);
			        cu.close();
			        return s;
			    }
		   
	
	

}
