/*
 * Reads the display preferences into static fields and loads the season identifiers and names from
 * the database. It then immediately opens list_story for the first season and finishes, so in this
 * flow the list itself is never shown. Selecting a row passes that season's identifier as the
 * "sea" extra and records the row index in the static position field. SeasonAdapter would draw
 * each name and set the main layout's background from Main.mode.
 */
package ir.pelsavik.behamin;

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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class List_season extends ListActivity{
	private String[] Name,Name1;
	/**
	 * These statics are shared with other screens; s holds the season count from refresh() and
	 * position the selected index.
	 */
	private database db;	public static int t,s,continu,SCREEN,position;
	private SharedPreferences sp; String LOG="List_season";
	public static String mode;public static Typeface font;	public static int size,space,light;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_season);
        Log.d(LOG,"onCreate");
        db=new database(this);
        ActionBarcolor();
        load();
        // refresh() must run first and must find at least one season, because Name1[0] is read
        // right after.
        refresh();

        //First story
        Intent i =new Intent(List_season.this, list_story.class);
        // Keeps the static index in step with the season being opened.
        position=0;
        i.putExtra("sea",Name1[0]);
        startActivity(i);
        finish();
        //----------------------------------------------
     }

    @Override
    protected void onListItemClick(ListView l, View v, int position,long id) {
        Intent i =new Intent(List_season.this, list_story.class);
        // The parameter shadows the static field, so the class name is needed to store the clicked
        // index.
        i.putExtra("sea",Name1[position]);List_season.position=position;
        startActivity(i);

    }
    public void setActivityBackgroundColor(int color) {
		View view = this.getWindow().getDecorView();
		view.setBackgroundColor(color);}
    //فراخواني بر ي خواندن نام سيزن ها
    private void refresh(){
        // The connection stays open for the count and every lookup and is closed once at the end;
        // each identifier is parsed as an integer and decreased by one for the name lookup, so "3"
        // gives Season_display2(2), and a non-numeric value throws NumberFormatException.
        db.open();
        s=db.count("txt","part");
        Name1=new String[s];
        Name=new String[s];
        	for(int i=0;i<s;i++)
        		{
                Name1[i]=db.Season_display("txt", i);
                Name[i]=db.Season_display2(Integer.parseInt(Name1[i])-1);
        		}
        		db.close();
    }
   	
	/**
	 * The defaults here differ from the settings screen: a missing font key loads homa.ttf,
	 * spacing defaults to 1, and "light" defaults to 80.
	 */
	private void load(){
		sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);
		//source
		String dest=sp.getString("font", "homa");
		if(dest.equals("system")){List_season.font=null; }
		else{List_season.font= Typeface.createFromAsset(getAssets(), "font/" + dest + ".ttf");}
    	//size	
    	 size=sp.getInt("size",18);
    	//space
    	 space=sp.getInt("space",1);
   	//int light
    	 light=sp.getInt("light",80);
   	//mode
   	 mode=sp.getString("mode","day");		
   }
    private void ActionBarcolor(){
    	if(Integer.valueOf(android.os.Build.VERSION.SDK)>Build.VERSION_CODES.HONEYCOMB){
    		ActionBar bar = getActionBar(); bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));}}
    
   @Override
   public void onBackPressed() { 
	   // The garbage collector is only requested before finishing; back does not return to another
	   // list here.
	   System.gc();
	   finish();}
     class SeasonAdapter extends ArrayAdapter<String>{
    	 /**
    	  * The adapter is backed by the display names in Name, not by the identifiers in Name1.
    	  */
    	 public SeasonAdapter() {super(List_season.this, R.layout.row_main, Name);}
		public View getView(int position, View view, ViewGroup parent) 
		{ View row=getLayoutInflater().inflate(R.layout.row_main, parent,false);
		TextView name=(TextView)row.findViewById(R.id.row_season_name);
		name.setText(Name[position]);name.setTextSize(15);
		// Reads the text just set and writes it straight back unchanged.
		String str_tv2=name.getText().toString();name.setText(str_tv2);
		//مود شب
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.main_m_layout);
		if(Main.mode.equals("day")){ Drawable dr = getResources().getDrawable(R.drawable.bac);rl.setBackgroundDrawable(dr); }
                else{Drawable dr = getResources().getDrawable(R.drawable.bac_b);rl.setBackgroundDrawable(dr); }

		return row;}
}
}
