/*
 * Shows a list of entries read from the database and opens list_story for the chosen one, passing
 * that entry's key as the "sea" extra. load reads display settings from the "setting" preferences
 * into static fields. refresh then fills two parallel arrays: Name1 holds the keys and Name holds
 * the row text. When the static continu flag is 1, which Main's continue button sets, onCreate
 * immediately re-opens the row at the static position. If that list has a single row, this screen
 * finishes so the user skips it.
 */
package ir.pelsavik.helhele;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.pelsavik.Erfane.R;
import ir.pelsavik.Erfane.database;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class List_season extends ListActivity {
	public static Typeface font;
	/**
	 * These are static so Main and main_matn can read and write them across activities. position
	 * is the last chosen row, continu is the resume flag, s is the row count, and t is set to 1
	 * when a single row is opened automatically.
	 */
	public static int t, s, position, continu, light;
	public static String mode;
	public static int space, size, SCREEN;
	private database db;
	/**
	 * Name holds the text shown for each row and Name1 the key passed as "sea"; both have length s
	 * and share indexes.
	 */
	private String[] Name;

	private String[] Name1;
	private SharedPreferences sp;

	String LOG = "List_season";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_season);
		Log.d(LOG, "onCreate");
		db = new database(this);
		ActionBarcolor();

		load();
		refresh();
		// continu is cleared first so that coming back to this screen later shows the list instead
		// of jumping forward again.
		if ((List_season.continu == 1)) {
			List_season.continu = 0;
			Log.d(LOG, "continu==1");
			// With a single row, index 0 is the only valid position, so any saved position is
			// overridden; for example, a saved position of 3 with s == 1 becomes 0.
			if ((s == 1)) {
				position = 0;
				t = 1;
			}
			Intent i = new Intent(List_season.this, list_story.class);
			i.putExtra("sea", Name1[position]);
			startActivity(i);
			// finish removes this one-row screen from the back stack, so going back from
			// list_story returns to Main.
			if ((s == 1))
			{		
				position = 0;
				finish();
			}
			
		}

		if (s == 1 && continu == 1) {
			position = 0;

			Log.d(LOG, "List_season.s==1");
			Intent i = new Intent(List_season.this, list_story.class);
			i.putExtra("sea", Name1[position]);
			startActivity(i);

			finish();

		}

		Log.d(LOG, "setListAdapter(new SeasonAdapter())");
		setListAdapter(new SeasonAdapter());
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(List_season.this, list_story.class);
		i.putExtra("sea", Name1[position]);
		// The position is stored statically so main_matn can save it to the "user" preferences for
		// resuming.
		List_season.position = position;

		startActivity(i);

	}

	public void setActivityBackgroundColor(int color) {
		View view = this.getWindow().getDecorView();
		view.setBackgroundColor(color);

	}

	private void refresh() {
		db.open();
		// s is reused as the row count and both arrays are sized from it, so an empty table gives
		// an empty list.
		s = db.count("txt", "part");
		Name1 = new String[s];
		Name = new String[s];

		for (int i = 0; i < s; i++) {
			Name1[i] = db.Season_display("txt", i);
			// Each Name1 entry must parse as an integer, otherwise a NumberFormatException is
			// thrown. The key is 1-based while Season_display2 takes a 0-based index, so key "3"
			// reads index 2.
			Name[i] = db.Season_display2(Integer.parseInt(Name1[i]) - 1);
		}

		db.close();

	}

	
	private void load() {
		sp = getApplicationContext().getSharedPreferences("setting",
				MODE_PRIVATE);
		// The stored font name picks an asset file under font/; for example, "homa" loads
		// font/homa.ttf. The value "system" leaves font null so views keep their default typeface.
		String h = sp.getString("font", "homa");
		
		if(h.equals("system"))
        {
        font=null;
        }
      else
      {
        font=Typeface.createFromAsset(getAssets(),"font/"+h+".ttf");

      }
		size = sp.getInt("size", 18);
		space = sp.getInt("space", 1);
		light = sp.getInt("light", 80);
		mode = sp.getString("mode", "day");

	}
	
	

	

	class SeasonAdapter extends ArrayAdapter<String> {
		public SeasonAdapter() {
			super(List_season.this, R.layout.row_main, Name);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_main, parent,
					false);
			TextView name = (TextView) row.findViewById(R.id.row_season_name);
			
			name.setText(Name[position]);
			name.setTextSize(15);
			String str_tv2 = name.getText().toString();
			name.setText(str_tv2);
			

			// The background is chosen from Main.mode, not from this class's own mode field, and
			// it is set on the activity layout each time a row is drawn.
			RelativeLayout rl=(RelativeLayout)findViewById(R.id.main_m_layout);
			if(Main.mode.equals("day"))
	        {
				Drawable dr=getResources().getDrawable(R.drawable.bac);
	            rl.setBackgroundDrawable(dr);
	        }
			else
			{
				Drawable dr=getResources().getDrawable(R.drawable.bac_b);
	            rl.setBackgroundDrawable(dr);
	        }
			
			return (row);
		}
	}

	 private void ActionBarcolor() 
	    {

	     	// The action bar is colored only above API level 11, and getActionBar is called only
	     	// on that path.
	     	if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			    ActionBar bar = getActionBar();
			    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
	         
	    }
	    }
	
	 @Override
		public void onBackPressed() {
			  System.gc();
				finish();
			
		}
	 
	

}
