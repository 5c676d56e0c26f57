/*
 * Lists the entries that share the "sea" key received from List_season and opens main_matn with
 * the chosen row's "sea", "name" and "sname" extras. refresh fills parallel Name and sName arrays
 * from the database. The row count s is static because main_matn reads it to hide its paging
 * buttons. When continu is 1, onCreate forwards at once to the saved static position. A single-row
 * list is never shown, because it forwards to row 0 and finishes.
 */
package ir.pelsavik.helhele;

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

import ir.pelsavik.Erfane.R;
import ir.pelsavik.Erfane.database;

@SuppressLint("NewApi")
public class list_story extends ListActivity {
	
	/**
	 * position is the selected row, shared with main_matn, which moves it while paging. When t is
	 * 1, main_matn finishes itself on creation.
	 */
	public static int position,continu,t;
	public static int s;
	private database db;
	private String sea,title; 
	private String[] Name ;
	private String[] sName;
	String LOG="list_story";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story);
		Log.d(LOG,"onCreate");
		ActionBarcolor();
		db=new database(this);
		// The "sea" extra is required, because a missing extras bundle makes getExtras return null
		// and this line throw.
		sea=getIntent().getExtras().getString("sea"); 
		
		refresh();
		
		if (continu==1){
			Log.d(LOG,"continu==1");
			continu=0;
			// With one row, index 0 is forced, since any other saved position would be out of
			// range for the arrays.
			if (s==1){
				position=0;
				t=1;
			}
			Intent i=new Intent(this,main_matn.class);
			i.putExtra("sea", sea);
			i.putExtra("name", Name[position]);
			i.putExtra("sname", sName[position]);
			startActivity(i);
			if (s==1){
				position=0;
				finish();
			}
		}
			
		// A single-row list opens row 0 directly and this screen finishes, so back from main_matn
		// skips it.
		if (s==1){
			Log.d(LOG,"list_story.s==1");
			position=0;
			Intent i=new Intent(this,main_matn.class);
			i.putExtra("sea", sea);
			i.putExtra("name", Name[0]);
			i.putExtra("sname", sName[0]);
			startActivity(i);
			finish();
		}
		Log.d(LOG,"setListAdapter(new StoryAdapter());");
		setListAdapter(new StoryAdapter());

	}
	
	@Override
	protected void  onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(this,main_matn.class);
		i.putExtra("sea", sea);
		i.putExtra("name", Name[position]);
		i.putExtra("sname", sName[position]);
		list_story.position=position;
		startActivity(i);
	}
	
	public void setActivityBackgroundColor(int color) {
	    View view = this.getWindow().getDecorView();
	    view.setBackgroundColor(color);
	}	

	
	  private void refresh() {

	         db.open();  
	         // s sizes both arrays. Index i refers to the same entry in Name, read with selector
	         // 2, and in sName, read with selector 3.
	         s=db.Story_count("txt",sea);
	         Name = new String[s];
	         sName = new String[s];
	         for (int i=0;i<s;i++){
	        	 Name[i]=db.Story_display("txt", i, sea, 2);
	        	 sName[i]=db.Story_display("txt", i, sea, 3);
	         }
	         db.close();
	     }
	  
	  
	  private void ActionBarcolor() {
		  if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			  	ActionBar bar=this.getActionBar();
				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
		  }
	  }
	 
	 @Override
	 public void onBackPressed(){
		 finish();
	 }

	  class StoryAdapter extends ArrayAdapter<String>{
		 public StoryAdapter(){
			   super(list_story.this,R.layout.row_main,Name);
		 }
		 
		 @Override
		public View getView(int position, View convertView, ViewGroup parent){
			 View row=getLayoutInflater().inflate(R.layout.row_main, parent, false);
			 TextView name=(TextView)row.findViewById(R.id.row_season_name);
			 name.setText(Name[position]);
			 name.setTextSize(15);
			 String str_tv2 = name.getText().toString();
             name.setText(str_tv2);
			 
			 db.open();
			 // sea must be numeric and is 1-based, so "4" looks up index 3, the same mapping
			 // List_season uses. The title is read again for every row drawn.
			 title=db.Season_display2(Integer.parseInt(sea)-1); // convert to int
			 setTitle(title);
			 db.close();
			 
			 RelativeLayout rl=(RelativeLayout)findViewById(R.id.list_story_layout);
			  if (Main.mode.equals("day")){
				  Drawable dr = getResources().getDrawable(R.drawable.bac);
				  rl.setBackgroundDrawable(dr);
				  
			  }
			  else{
				  Drawable dr = getResources().getDrawable(R.drawable.bac_b);
				  rl.setBackgroundDrawable(dr);
				}			 
			 
			 return row;
		 }
	 }

}
