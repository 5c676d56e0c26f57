/*
 * Shows one text entry from the local database and lets the reader step to neighbouring entries
 * with next and back buttons. onCreate reads the chosen entry's keys from the intent extras,
 * applies the reading settings held in Main's static fields, loads the title and body, and then
 * highlights every occurrence of the searched word. The entry id ja and the static
 * list_story.position move together on each step, and Resum uses that position to hide the buttons
 * at either end. After each step the position is saved to the "user" preferences. A tutorial
 * screen opens the first time the screen is shown.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi") public class main_matn extends ActionBarActivity{
	
	private database db;
	private TextView matn,titr;
	private ImageView next,pre,share;
	private Button nex,bac;
	ScrollView scrollView;
	
	private String name,sea;
	private String sname,sserche;
	private int Page1,Page2=1;
	/**
	 * Database id of the entry on screen. load sets it through db.ja, the buttons add or subtract
	 * one, and loadt uses it to fetch the next text.
	 */
	int ja;
	
	private SharedPreferences sp;
	/**
	 * Value read from the "Lernnig" preferences, where the default 1 means the tutorial has not
	 * been shown yet.
	 */
	public static int lern_matn;
	
	/**
	 * Word to highlight, copied from the "sserche" extra; it is null when the caller did not send
	 * one.
	 */
	private String tx="";
	private int serche=1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_matn);
		Log.d("main_matn", "onCreate");
		intelijence();
		Main.continu=1;
		// finish() does not return early, so the rest of onCreate still runs after list_story.t is
		// reset to 0.
		if(list_story.t==1){
			list_story.t=0;
			finish();
		}
		ActionBarcolor();
		
		db= new database(this);
		matn=(TextView)findViewById(R.id.main_matn_matn);
		
       	// getExtras() returns null for an intent without extras, so this screen must be started
       	// with the extras read below.
       	Bundle extras=getIntent().getExtras();
        sea=extras.getString("sea");
       	name=extras.getString("name");
       	sname=extras.getString("sname");
       	sserche=extras.getString("sserche");
       	

		
   		loadsetting();
   		load(sea,name);

    	Lern_matn();
    	
    	tx=sserche;
		// Must run after load, because hightLightText reads the text that load put into matn.
		hightLightText(matn,tx);
		scrollView=(ScrollView)findViewById(R.id.scrollView1);

    	
    	nex=(Button)findViewById(R.id.nex);
    	bac=(Button)findViewById(R.id.bac);

    	nex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
    			// Id 17 is treated as the last entry: a toast is shown instead of advancing. Both
    			// branches then refresh the buttons and save the position.
    			if(ja==17){
					Toast.makeText(getBaseContext() , "شما تمام کتابچه را مطالعه کردید " ,	Toast.LENGTH_SHORT).show();
				}else{
    				// The list position and ja are changed together so that Resum and the saved
    				// position describe the entry loadt shows.
    				list_story.position++;
    				ja++;
    				loadt(ja);
    				
    				scrollView.fullScroll(ScrollView.FOCUS_UP); 
				}
    			Resum();
    			intelijence();
    		}
		});
    	
    	bac.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Id 1 is treated as the first entry, the introduction, so back only shows a toast
				// here.
				if(ja==1){
					Toast.makeText(getBaseContext() , "این متن مقدمه است ُشما به شروع بازگشتید" ,	Toast.LENGTH_SHORT).show();
				}else{
    			list_story.position--;
    			ja--;
    			loadt(ja);   				
    			scrollView.fullScroll(ScrollView.FOCUS_UP); 
    			}
				Resum();
				intelijence();
			}
		});
    	
    	   	Resum();

	}
	


	
	
	/**
	 * Hides back at position 0 and next at the last position, which is list_story.s - 1. When
	 * there is only one entry (s == 1), both buttons are hidden.
	 */
	public void Resum (){
		nex.setVisibility(View.VISIBLE);
		bac.setVisibility(View.VISIBLE);
		int tt=list_story.s;
		if(list_story.position==0){
			bac.setVisibility(View.INVISIBLE);
		}
		if(tt-1==list_story.position){
			nex.setVisibility(View.INVISIBLE);
		}
		
		if(tt==1){
			nex.setVisibility(View.INVISIBLE);
			bac.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Wraps the view's current text in a SpannableString and puts a yellow background on each
	 * match of s2. The match is case-sensitive, even though the empty check ignores case.
	 */
	public void hightLightText(TextView tv, String s2) {
		String s1 = tv.getText().toString();
		SpannableString str = new SpannableString(s1);

		if (s2 != null) {
			if (!s2.equalsIgnoreCase("")) {
				int st = 0;
				while (st >= 0) {
					st = s1.indexOf(s2, st);
					 if(st >= 0)
					{

						str.setSpan(new BackgroundColorSpan(Color.YELLOW), st,
								st + s2.length(), 
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Moving ahead by one character, not by s2's length, allows overlapping
						// matches. For example, "aaa" with "aa" is marked at 0 and at 1. indexOf
						// returning -1 ends the loop.
						st++;

					} 
				}
			}
		}
		
		// The text is replaced even when s2 is null or empty; it then carries no spans.
		tv.setText(str);
	}

    
    /**
     * Saves the season position, the story position and a continue flag of 1 to the "user"
     * preferences, and sets Main.continu to match. commit() writes synchronously before returning.
     */
    public void intelijence(){
		sp=getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);

        SharedPreferences.Editor ed=sp.edit();
        ed.putInt("position_season", List_season.position);
        ed.putInt("position_story", list_story.position);
        ed.putInt("Main.continu", 1); Main.continu=1;
        ed.commit();

    }

    /**
     * On the first visit this opens the Lern_matn screen and stores 2 so it is not opened again.
     * It also sets Main.lern_matn, not this class's own static field.
     */
    private void Lern_matn(){
    	sp=getApplicationContext().getSharedPreferences("Lernnig", Context.MODE_PRIVATE);
    	lern_matn=sp.getInt("lern_matn", 1);
        
        if(lern_matn==1){    		
    		Intent i=new Intent(this,Lern_matn.class);
    		startActivity(i);
    		
    		SharedPreferences.Editor ed=sp.edit();
    		ed.putInt("lern_matn",2);
    		Main.lern_matn=2;
    		ed.commit();
		}
    	
    	
    }
    
    
	private void loadsetting(){
    	
		matn.setTypeface(Main.font);
		matn.setTextSize(Main.size);
		// Main.space is passed as extra spacing in pixels, with a multiplier of 1.
		matn.setLineSpacing(Main.space, 1);
    	RelativeLayout rl=(RelativeLayout)findViewById(R.id.main_matn_layout);
    	
    	// Any mode other than "day" gets the dark background and white text.
    	if(Main.mode.equals("day")){
    		Drawable dr=getResources().getDrawable(R.drawable.bac);
    		rl.setBackgroundDrawable(dr);
    		matn.setTextColor(Color.BLACK);

    	}
    	else{
    		Drawable dr=getResources().getDrawable(R.drawable.bac_b);
    		rl.setBackgroundDrawable(dr);
    		matn.setTextColor(Color.WHITE);
           }
    }
    
	
	
    /**
     * The title is taken from the name field, not the Name parameter; onCreate passes that same
     * field in. matn briefly holds the title only so it can be read back for setTitle, and the
     * body text then replaces it.
     */
    private void load(String sea,String  Name){
    	db.open();
    
          
    	matn.setText(name);
    	String str_tv0=matn.getText().toString();
    	setTitle(str_tv0);
    	
    	matn.setText(db.main_display("txt", sea, Name));
		// Sets ja from the same keys, so next and back continue from this entry.
		ja=db.ja("txt", sea, Name);
    	
    	db.close();
    }
	
    
    /**
     * Fetches the title and body by id alone. The view scrolls to the top before and after the
     * text changes, so a long new text starts at its beginning.
     */
    private void loadt(int ja){//in func vase load texte ba next ya bac
    	scrollView.fullScroll(ScrollView.FOCUS_UP); 
    	db.open();
    	
    	String title=db.show_title("txt", ja);
    	matn.setText(title);
		String str_tv0=matn.getText().toString();
		setTitle(str_tv0);

    	matn.setText(db.show_matn("txt", ja));
		
    	db.close();
    	scrollView.fullScroll(ScrollView.FOCUS_UP); 
    }
    
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_matn, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String link = "بهمین سخن را از بازار دانلود کنید :  https://cafebazaar.ir/app/YOUR_APP_ID/?l=fa";
		int id = item.getItemId();
		if(id == R.id.menu_share){
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// toString() drops the highlight spans, so the shared text is the plain displayed body
			// followed by the download line.
			sendIntent.putExtra(Intent.EXTRA_TEXT, matn.getText().toString() +"\n\n\n" + link);
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}else if(id == R.id.settings){
			Intent i=new Intent(this,setting.class);
    		startActivity(i);
		}
		else{
			
			
			return super.onOptionsItemSelected(item);
		}
		return true;
	}


	
	private void ActionBarcolor() {
		// Build.VERSION.SDK is a string and is parsed here. The action bar is coloured only on API
		// levels above Honeycomb, where getActionBar exists.
		if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {

			ActionBar bar = getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#cc9900")));
		}
	}
	
}
