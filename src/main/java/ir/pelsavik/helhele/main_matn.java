/*
 * Shows one text from the database in a scrolling view and lets the user page to neighbouring
 * texts with next and back buttons. onCreate reads the "sea", "name", "sname" and optional
 * "sserche" extras and applies Main's static font, size, spacing and day/night mode. It then loads
 * the text by key and highlights any search term. Paging changes ja and list_story.position
 * together and reloads the text by ja. Resum then hides the buttons at the list ends, and
 * intelijence saves the positions to the "user" preferences so Main's continue button can return
 * here.
 */
package ir.pelsavik.helhele;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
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

import ir.pelsavik.Erfane.R;
import ir.pelsavik.Erfane.database;

@SuppressLint("NewApi")
public class main_matn extends ActionBarActivity {
	
	private TextView matn;
	private Button bac,nex;
	private ImageView next,pre,share;
	private database db;
	private SharedPreferences sp; 
	/**
	 * sserche is null unless this screen was opened from search; tx carries it to the highlighter.
	 */
	private String sea,name,sname,sserche,tx = "";
	String str_tv0;
	private int Page2 = 1 ,serche = 1;
	private int Page1;
	private TextView titr,txt1;
	public static int lern_matn;
	ScrollView scrollView;
	/**
	 * loadt looks up both the title and the body by this number.
	 */
	int ja;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_matn);
		
		Log.d("main_matn","onCreate");
		
		intelijence();
		Main.continu=1;
		
		// list_story sets t when it forwarded a single-row list. Clearing the flag here means the
		// next main_matn opened stays open.
		if (list_story.t==1){
			list_story.t=0;
			finish();
		}
		
		ActionBarcolor();
		
		db=new database(this);
		
		matn=(TextView)findViewById(R.id.main_matn_matn);
		
		Bundle ex=getIntent().getExtras();
		sea=ex.getString("sea");
		name=ex.getString("name");
		sname=ex.getString("sname");
		sserche=ex.getString("sserche");
		
		loadsetting();
		
		// Sets ja from the database; the paging buttons below move from this value.
		load(sea,name);
		
		Lern_matn();
		
		tx=sserche;
		// Highlighting runs after load so it covers the loaded body. Paging through loadt sets
		// plain text and drops the highlight.
		hightLightText(matn, tx);
		
				scrollView=(ScrollView)findViewById(R.id.scrollView1);
				nex=(Button)findViewById(R.id.nex);
				bac=(Button)findViewById(R.id.bac);
				nex.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Text 17 is the last one of the Erfane book that helhele reads, so ja
						// never goes past it.
						if (ja == 17) {
							Toast.makeText(getBaseContext(), "شما تمام کتابچه را مطالعه کردید ", Toast.LENGTH_SHORT).show();
						} else {
							// position moves together with ja so that Resum and the saved state
							// follow the page shown.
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
					public void onClick(View v) {
						if (ja == 1) {
							Toast.makeText(getBaseContext(), "این متن مقدمه است ُشما به شروع بازگشتید", Toast.LENGTH_SHORT).show();
						} else {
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

	public void Resum(){
				nex.setVisibility(View.VISIBLE);
				bac.setVisibility(View.VISIBLE);
				// tt is the row count of the last list_story. Position 0 hides back and position
				// tt-1 hides next; for example, with tt = 5, positions 1 to 3 show both buttons.
				int tt=list_story.s;
				if (list_story.position==0)    bac.setVisibility(View.INVISIBLE);
				if (tt-1==list_story.position) nex.setVisibility(View.INVISIBLE);
				if (tt==1){
					nex.setVisibility(View.INVISIBLE);
					bac.setVisibility(View.INVISIBLE);
				}
			}
		
		public void hightLightText(TextView textView, String searchString) {
			
	        String s = textView.getText().toString();
	        SpannableString str = new SpannableString(s);
			
	        if (searchString != null && !searchString.equalsIgnoreCase("")) {
	        	
	            int startIndex = 0;
	           
	            // Advancing by one instead of by the match length lets matches overlap, so "aa" in
	            // "aaa" marks offsets 0 and 1. Matching is case-sensitive.
	            while ((startIndex = s.indexOf(searchString, startIndex)) >= 0) {
	                
	                str.setSpan(new BackgroundColorSpan(Color.YELLOW), startIndex,
	                        startIndex + searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                startIndex++;
	            }
	        }
	        textView.setText(str);
	    }
	
	public void intelijence(){
			// Writes the values that Main.load_continu and the continue button read back. commit
			// writes synchronously, so they are stored before another screen reads them.
			sp=getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
			SharedPreferences.Editor ed=sp.edit();
			ed.putInt("position_season",List_season.position);
			ed.putInt("position_story", list_story.position);
			ed.putInt("Main.continu", 1);
			Main.continu=1;
			ed.commit();
	}
	
	private void Lern_matn() {
		
		sp=getApplicationContext().getSharedPreferences("Lernnig",MODE_PRIVATE);
        // The key defaults to 1 on first view. Storing 2 right after starting the tutorial makes
        // it run only once.
        lern_matn=sp.getInt("lern_matn",1);
        if (lern_matn==1){
        	 Intent i=new Intent(this,Lern_matn.class);
        	 startActivity(i);
        	 SharedPreferences.Editor ed=sp.edit();
        	 ed.putInt("lern_matn", 2);
     		 Main.lern_matn=2;
			 ed.commit();
        }
	}

	private void loadsetting() {
		matn.setTypeface(Main.font);
		matn.setTextSize(Main.size);
		// Main.space is added as extra line spacing with a multiplier of 1.
		matn.setLineSpacing(Main.space, 1);
		
		  RelativeLayout rl=(RelativeLayout)findViewById(R.id.main_matn_layout);
		  if (Main.mode.equals("day")){
			  Drawable dr = getResources().getDrawable(R.drawable.bac);
			  rl.setBackgroundDrawable(dr);
			  matn.setTextColor(Color.BLACK);
			  }
			else{
			Drawable dr = getResources().getDrawable(R.drawable.bac_b);
			  rl.setBackgroundDrawable(dr);
				matn.setTextColor(Color.WHITE);
			  }
		
	}

	private void load(String sea, String Name) {
		
		db.open();  
        // The name field is shown only so it can become the title; the body from main_display then
        // replaces it.
        matn.setText(name);
        str_tv0 = matn.getText().toString();
        setTitle(str_tv0);
        matn.setText(db.main_display("txt", sea,Name));
        ja=db.ja("txt", sea, Name);
        db.close();
	}
	
	private void loadt(int ja) {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		db.open();
		// Unlike load, this keys on ja, so the title comes from the database instead of an extra.
		String title=db.show_title("txt",ja);
		matn.setText(title);
		str_tv0 = matn.getText().toString();
        setTitle(str_tv0);
		matn.setText(db.show_matn("txt",ja));
		db.close();
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_matn, menu);
		return true;
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		String link= "هلهله را از بازار دانلود کنید :  https://cafebazaar.ir/app/YOUR_APP_ID/?l=fa";
		
		int id=item.getItemId();
		
		// Shares the title, the body and a fixed download line as plain text. The subject is the
		// name extra, which stays the original one after paging.
		if (id==R.id.menu_share){
			 Intent sharing = new Intent();
	         sharing.setAction(Intent.ACTION_SEND);
	         sharing.setType("text/plain");
	         sharing.putExtra(Intent.EXTRA_SUBJECT,name);
	         sharing.putExtra(Intent.EXTRA_TEXT,str_tv0+"\n\n"+matn.getText().toString()+"\n\n\n"+link);
	         startActivity(sharing);
		}
		else if (id==R.id.settings){
			Intent i=new Intent(this,setting.class);
			startActivity(i);
		}
		else{
		return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	private void ActionBarcolor() {
		  if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			  	ActionBar bar=this.getActionBar();
				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
		  }
	  }
	
}
