/*
 * Lists the story titles of one part, passed as the "sea" extra, and opens main_matn with the
 * part, title and second name of a tapped row. refresh fills parallel arrays from the database
 * before anything uses them. Main sets the static continu and position beforehand. When continu is
 * 1, the saved story opens at once. A part with exactly one story skips the list and finishes.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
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

@SuppressLint("NewApi")
public class list_story extends ListActivity {
	/**
	 * Parallel arrays indexed by list position: column 2 of each row is the title and column 3 is
	 * the second name.
	 */
	private String[] Name,sName;
	private String sea,title;
	/**
	 * Index of the story last opened from this list. Main sets it from the "user" preferences.
	 */
	public static int position;
	public static int continu;
	private database db;
	// number of stories in the selected part
	public static int s;
	/**
	 * Set to 1 only when continuing into a part that has a single story.
	 */
	public static int t;
	String LOG="list_story";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story);
		Log.d(LOG, "onCreate");
		ActionBarcolor();
		db = new database(this);
		// The extras must be present. sea holds the part number as text and is later parsed as an
		// int.
		sea = getIntent().getExtras().getString("sea");

		// Must run before the continue branch, which indexes Name and sName.
		refresh();

		if (continu==1){
			Log.d(LOG, "continu==1");
			// Cleared so the jump to the saved story happens only once per request from Main.
			continu=0;
			// A part with one story has only index 0, so the saved position is overridden.
			if (s==1) {position=0;
				t=1;}
			Intent i = new Intent(this, main_matn.class);
			i.putExtra("sea", sea);
			i.putExtra("name", Name[position]);
			i.putExtra("sname", sName[position]);

			startActivity(i);
			if (s==1) {position=0;

				finish();
			}
		}

		// Runs for any part whose count is exactly one, whether or not a continue was requested.
		if (s==1) {
			Log.d(LOG, "list_story.s==1");
			position=0;
			Intent i = new Intent (this,main_matn.class);
			i.putExtra("sea", sea);
			i.putExtra("name", Name[0]);
			i.putExtra("sname", sName[0]);

			startActivity(i);
			finish();
		}


		Log.d(LOG, "setListAdapter(new StoryAdapter());");
		setListAdapter(new StoryAdapter());

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this, main_matn.class);
		i.putExtra("sea", sea);
		i.putExtra("name", Name[position]);
		i.putExtra("sname", sName[position]);
		// Stored statically so the chosen index can be read by other screens after this one.
		list_story.position = position;
		startActivity(i);
	}

	public void setActivityBackgroundColor(int color) {
		View view = this.getWindow().getDecorView();
		view.setBackgroundColor(color);
	}

	private void refresh() {
		db.open();
		// Each row costs two grouped queries, so the work is about 2*s queries, all on one open
		// handle.
		s = db.Story_count("txt", sea);
		Name = new String[s];
		sName= new String[s];
		for (int i = 0; i < s; i++) {
			Name[i] = db.Story_display("txt", i, sea, 2);
			sName[i] = db.Story_display("txt", i, sea, 3);
		}
		db.close();
	}

	class StoryAdapter extends ArrayAdapter<String> {
		public StoryAdapter() {
			// The adapter's count is the length of Name.
			super(list_story.this, R.layout.row_main, Name);
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_main, parent,
					false);

			TextView name = (TextView) row.findViewById(R.id.row_season_name);
			name.setText(Name[position]);
			name.setTextSize(15);
			String str_tv2 = name.getText().toString();
			name.setText(str_tv2);
			db.open();
			// Parts are numbered from 1 while rows are indexed from 0, so part "1" reads row 0.
			String s = db.Season_display2(Integer.parseInt(sea)-1);
			setTitle(s);
			db.close();
			RelativeLayout rl= (RelativeLayout)findViewById(R.id.list_story_layout);
			// Main.mode comes from Main.load and must be non-null. "day" uses bac and any other
			// value uses bac_b.
			if(Main.mode.equals("day")) {
				Drawable dr = getResources().getDrawable(R.drawable.bac);
				rl.setBackgroundDrawable(dr);
			}
			 else{
				Drawable dr= getResources().getDrawable(R.drawable.bac_b);
				rl.setBackgroundDrawable(dr);
			}



			return row;
		}
	}

	private void ActionBarcolor() {

		if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {

			ActionBar bar = getActionBar();

			bar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#cc9900")));
		}
	}
	@Override
	public void onBackPressed() {
		// Back always finishes this list without any further handling.
		finish();

	}

}
