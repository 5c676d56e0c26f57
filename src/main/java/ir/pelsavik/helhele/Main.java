/*
 * Home screen that wires five buttons to continue reading, browse the list, open settings, open
 * the about screen, or exit, and sizes them from the display metrics. onCreate reads display
 * settings from the "setting" preferences and resume state from the "user" preferences into static
 * fields. main_matn and the list adapters use those fields, mainly font, size, space and mode. The
 * continue button proceeds only when the stored flag is 1, which main_matn writes. It then sets
 * the continu flags on both lists so they forward straight to the saved text. The first launch
 * also shows a one-time tutorial screen, tracked in the "Lernnig" preferences.
 */
package ir.pelsavik.helhele;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import ir.pelsavik.Erfane.About;
import ir.pelsavik.Erfane.R;
import ir.pelsavik.Erfane.database;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Main extends ActionBarActivity {

	private Button cont;
	private Button season;

	private Button search;
	private Button aboutwe;
	private SharedPreferences sp;
	public static Typeface font;
	/**
	 * These fields are static so other activities can read them without a reference to this one.
	 * load must run before those screens use font, size, space or mode.
	 */
	public static int light, size, space,continu,lern,lern_matn;
	public static String mode;
	private database db;
	private ImageView img;
	private ImageView img2;
	private Button exit;
	private int start=0, end=0;
	
	/**
	 * Holds the time in milliseconds of the last back press, used by the press-twice-to-exit
	 * check; it is 0 until the first press.
	 */
	long lastPress;
	
@SuppressWarnings("static-access")
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		ActionBarcolor();

		cont = (Button) findViewById(R.id.main_btn_cont);
		season = (Button) findViewById(R.id.main_btn_season);
		search = (Button) findViewById(R.id.main_btn_stroy);
		aboutwe = (Button) findViewById(R.id.main_btn_fav);
		exit = (Button) findViewById(R.id.exit);
		img = (ImageView) findViewById(R.id.imageView1);
		img2 = (ImageView) findViewById(R.id.imageView2);
	    
		db = new database(this);	
		db.useable();
		

		load();
		load_continu();
	
		cont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads the "user" preferences on each click so that progress saved elsewhere is
				// picked up.
				sp = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
				List_season.position = sp.getInt("position_season", 0);
				list_story.position = sp.getInt("position_story", 0);
				Main.continu = sp.getInt("Main.continu", 0);
				// A flag of 1 means a text has been opened before. Both list flags are set so
				// List_season and list_story each forward immediately to the saved row, ending on
				// main_matn.
				if (Main.continu == 1) {
					list_story.continu = 1;
					List_season.continu = 1;
					Intent i1 = new Intent(Main.this, List_season.class);
					startActivity(i1);
				} else {
					String message = getString(R.string.noreed);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
		});
		season.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, List_season.class);
				startActivity(i);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, setting.class);
				startActivity(i);
			}
		});
		aboutwe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, About.class);
				startActivity(i);
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setsize();
		
		String STR =getString(R.string.name);
				setTitle(STR);
				
				String str_tv3 = search.getText().toString();
				search.setText(str_tv3);
				
				
				Lern();
	
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
	}

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setsize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int h = dm.heightPixels;
		int w = dm.widthPixels;
		// Each button gets a fourteenth of the screen height and 55% of its width. For example, a
		// 1080x1920 pixel screen gives a width of 1080 - 486 = 594 and a height of 1920/14 = 137.
		int h1=h/14;
		
		int w1=w-((w*45)/100);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				w1, h1);

		cont.setLayoutParams(params);
		season.setLayoutParams(params);
		search.setLayoutParams(params);
		aboutwe.setLayoutParams(params);
		exit.setLayoutParams(params);
		
		
		
		// The margin is set after the params were assigned. The same object is shared by all five
		// buttons and layout has not run yet in onCreate, so every button gets the bottom margin.
		params.setMargins(0, 0, 0, 10);
		
		
		int h2=dm.heightPixels;
		int w2=dm.widthPixels;
		// The image gets 80% of the width and two twelfths of the height; for example, 1080x1920
		// gives 864 by 320.
		h2=h2/12;
		
		w2=w2-((w2*20)/100);
		
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				w2, 2*h2);
		img.setLayoutParams(params2);
		
	}

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void load() {
		sp = getApplicationContext().getSharedPreferences("setting",
				MODE_PRIVATE);
		// Unlike List_season.load, the default font here is "nazanin", and "system" leaves font
		// unchanged rather than setting it to null.
		String h = sp.getString("font", "nazanin");
		if(!h.equals("system"))
        {
         font=Typeface.createFromAsset(getAssets(),"font/"+h+".ttf");
        }
		
		 size = sp.getInt("size", 20);
		 space=sp.getInt("space", 1);
		 light=sp.getInt("light", 80);
		 mode = sp.getString("mode", "day");

	}
	
	private void load_continu() {
		sp = getApplicationContext().getSharedPreferences("user",
				MODE_PRIVATE);
		List_season.position = sp.getInt("position_season", 0);
		list_story.position = sp.getInt("position_story", 0);
		// These three keys are written by main_matn.intelijence; their defaults of 0 mean nothing
		// has been read yet.
		continu = sp.getInt("Main.continu", 0);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		boolean acti;
		int id = item.getItemId();

		if (id == R.id.share) {
			try {
				PackageManager pm = this.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(this.getPackageName(),
						0);
				// publicSourceDir is the path of the installed package file, which is sent as a
				// file Uri stream through a chooser.
				File srcFile = new File(ai.publicSourceDir);

				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("application/هلهله");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(srcFile));
				startActivity(Intent.createChooser(share, getString(R.string.sendapp)));
			} catch (Exception e) {
				Log.e("ShareApp", e.getMessage());
			}
			return true;
		}
		if (id == R.id.serch) {
			Intent i = new Intent(Main.this, search.class);
			startActivity(i);
			return true;

		} else
			acti = super.onOptionsItemSelected(item);

		return acti;

	}
	
	@Override
	public void onBackPressed() {
		
		String toast = getString(R.string.exittoast);
		
		  long currentTime=System.currentTimeMillis();

		   // A back press more than one second after the previous one only shows a toast and
		   // records its time; a second press within 1000 ms closes the screen. For example,
		   // presses at 5000 and 5600 exit, while presses at 5000 and 6200 toast twice.
		   if(currentTime-lastPress>1000){
			   

				Toast.makeText(getBaseContext(),toast, Toast.LENGTH_SHORT).show();
				
		       lastPress=currentTime;
		   }
		   else
		   {  
			    super.onBackPressed();
			   finish();
		   }

	}
	
	
	private void Lern()
	{
	
	sp = getApplicationContext().getSharedPreferences("Lernnig",
			MODE_PRIVATE);
			
			// A missing key defaults to 1, so the tutorial shows on first launch. Storing 2 right
			// after starting it makes it run only once.
			lern=sp.getInt("lern", 1);
		
	    if (lern==1)
	    {
	    	 
		Intent i = new Intent(this, Lern.class);
		startActivity(i);
		SharedPreferences.Editor ed = sp.edit();
        ed.putInt("lern",2);
        lern=2;
        ed.commit();
	    }
	
	}
	
	 @SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void ActionBarcolor() 
	    {

	     	// Build.VERSION.SDK is the API level as a string, so it is parsed before being
	     	// compared with 11.
	     	if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			    ActionBar bar = getActionBar();
			    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
	         
	    }
	    }
	
	
}
