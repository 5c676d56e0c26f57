/*
 * Edits the reading settings (font, text size, line spacing and day or night mode) and previews
 * each change on a sample text view. load fills the controls from the "setting" preferences, using
 * defaults when they are absent. save writes the chosen values back and copies them into Main's
 * static fields, which main_matn's loadsetting applies the next time it runs. set must run before
 * load, since load uses the views that set looks up. Pressing back asks whether to save, stay or
 * discard.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi") public class setting  extends ActionBarActivity{
	private RadioButton rbsystem,rbkoodak,rbday,rbnight;
	private TextView test;
	private TextView s1,s2,s3,s4;
	private SeekBar sbsize,sbspace;
	private SharedPreferences sp;
	private Typeface font,	nazanin,koodak,homa;
	/**
	 * Font name and mode to be stored. load always sets both, so save never sees null here.
	 */
	private String sfont,mode;
	/**
	 * Read from preferences as 0 or 1 and written back unchanged; nothing on this screen alters
	 * it.
	 */
	private int check;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		ActionBarcolor();
		
		set();
		load();
		
		// The labels use fixed asset fonts, whatever font the user chooses for reading.
		rbkoodak.setTypeface(Typeface.createFromAsset(getAssets(), "font/koodak.ttf"));
		s1.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));	
		s2.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));	
		s3.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		s4.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		rbday.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		rbnight.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));

		
		
		
		sbsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Preview only: the progress value is used as the text size in sp. Nothing is
				// stored until save.
				test.setTextSize(progress);
			}
		});


		sbspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is extra line spacing in pixels with a multiplier of 1, the same call
				// main_matn makes with Main.space.
				test.setLineSpacing(progress, 1);
			}
		});
		
		
		rbsystem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null typeface makes the view use its default font; save turns "system" into a
				// null Main.font in the same way.
				test.setTypeface(null);			
				sfont="system";
				
			}
		});
		
		rbkoodak.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				font=Typeface.createFromAsset(getAssets(), "font/koodak.ttf");
				test.setTypeface(font);
				// The stored name is also the asset file name; save and load rebuild the typeface
				// as font/<name>.ttf.
				sfont="koodak";	
			}
		});

		rbday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Drawable dr=getResources().getDrawable(R.drawable.bac);
				test.setBackgroundDrawable(dr);
				test.setTextColor(Color.BLACK);
				mode="day";
				
			}
		});

		rbnight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Drawable dr=getResources().getDrawable(R.drawable.bac_b);  
				test.setBackgroundDrawable(dr);
				test.setTextColor(Color.WHITE);
				mode="night";
			}
		});
		
		PersianReshape();
	}
	
	/**
	 * Sets the title from a resource and writes each label's text back to itself unchanged.
	 */
	private void PersianReshape(){
	

		String namehint=getString(R.string.setting);
		setTitle(namehint);
		

		String str_tv1=s1.getText().toString();
		s1.setText(str_tv1);

		String str_tv11=s2.getText().toString();
		s2.setText(str_tv11);
		
		String str_tv12=s3.getText().toString();
		s3.setText(str_tv12);
		
		String str_tv22=s4.getText().toString();
		s4.setText(str_tv22);
		
		String str_tv3=rbsystem.getText().toString();
		rbsystem.setText(str_tv3);
		
		
		String str_tv6=rbkoodak.getText().toString();
		rbkoodak.setText(str_tv6);
		
		String str_tv7=rbday.getText().toString();
		rbday.setText(str_tv7);
		
		String str_tv8=rbnight.getText().toString();
		rbnight.setText(str_tv8);
		
		String str_tv9=test.getText().toString();
		test.setText(str_tv9);
		
	}
	
	/**
	 * Writes every value in a single commit, then updates Main so screens opened afterwards use
	 * the new values. It closes the screen when done, so both the menu and the back dialog leave
	 * the screen after saving.
	 */
	private void save(){		
		sp=getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit=sp.edit();
		edit.putString("font", sfont);
		// "system" maps to a null font; any other name is loaded from font/<name>.ttf.
		if(sfont.equals("system"))
			Main.font=null;
		else
			Main.font=Typeface.createFromAsset(getAssets(), "font/"+sfont+".ttf");

		edit.putInt("check", check);
		
		edit.putInt("size", sbsize.getProgress());
		Main.size=sbsize.getProgress();
		edit.putInt("space", sbspace.getProgress());
		Main.space=sbspace.getProgress();
		edit.putString("mode", mode);
		Main.mode=mode;
		edit.commit();
		String toast=getString(R.string.settingtoast);
		Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
		finish();
	}
	
	private void load(){
		sp=getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
		
		// Defaults apply when nothing has been saved: system font, size 18, spacing 2 and day
		// mode.
		String g=sp.getString("font","system");
		sfont=g;
		if(g.equals("system")){
			test.setTypeface(null);
			rbsystem.setChecked(true);
		}
		else{
			font=Typeface.createFromAsset(getAssets(), "font/"+g+".ttf");
			test.setTypeface(font);
			// A stored font name other than "koodak" is still applied to the preview, but no radio
			// button is checked for it.
			if(g.equals("koodak"))
			rbkoodak.setChecked(true);
		}
		
		int sc=sp.getInt("check", 0);
		// Any stored value other than 1 becomes 0.
		if(sc==1){
			check=1;
		}
		else{
			
			check=0;
		}
		
		int f=sp.getInt("size", 18);
		test.setTextSize(f);
		sbsize.setProgress(f);
		
		int p=sp.getInt("space", 2);
		test.setLineSpacing(p, 1);
		sbspace.setProgress(p);
		
		
		String m=sp.getString("mode", "day");
		mode=m;
		// Any mode other than "day" is shown as night and stored back as "night" on save.
		if(m.equals("day")){
			Drawable dr=getResources().getDrawable(R.drawable.bac);  
			test.setBackgroundDrawable(dr);
			test.setTextColor(Color.BLACK);
			rbday.setChecked(true);
			mode="day";
		}else{
			Drawable dr=getResources().getDrawable(R.drawable.bac_b);  
			test.setBackgroundDrawable(dr);
			test.setTextColor(Color.WHITE);
			rbnight.setChecked(true);
			mode="night";
		}
	}
	
	private void set(){
		rbsystem=(RadioButton)findViewById(R.id.setting_rb_system);
		rbkoodak=(RadioButton)findViewById(R.id.setting_koodak);
		rbday=(RadioButton)findViewById(R.id.setting_rb_day);
		rbnight=(RadioButton)findViewById(R.id.setting_rb_night);
		
		
		test=(TextView)findViewById(R.id.setting_testtext);		
		
		s1=(TextView)findViewById(R.id.setting1);
		s2=(TextView)findViewById(R.id.setting2);
		s3=(TextView)findViewById(R.id.setting3);
		s4=(TextView)findViewById(R.id.setting4);
		
		sbsize=(SeekBar)findViewById(R.id.setting_sb_size);
		sbspace=(SeekBar)findViewById(R.id.setting_sb_space);

		
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settting, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Save stores the values and closes the screen; cancel closes it without storing anything.
		if(id == R.id.setting_save){
			save();
		}else if(id == R.id.setting_cancel){
			finish();
		}else
			return super.onOptionsItemSelected(item);
		
		
		return true;
	}
	
	private void ActionBarcolor(){
		if(Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB){
			ActionBar bar=getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
		}
	}
	
	@Override
	public void onBackPressed() {
		alertThreeButtons();
	}
	
	
	/**
	 * The positive button saves and closes. The neutral button only dismisses the dialog and stays
	 * here. The negative button shows a toast and closes without saving.
	 */
	public void alertThreeButtons(){

		new AlertDialog.Builder(this)
		   .setTitle("تغییر تنظیمات")
		    .setMessage("\u0645\u064a\u062e\u0648\u0627\u0647\u06cc\u062f \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f")
		    .setIcon(R.drawable.ico_save)
		    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int id) {
	    			save();
		            dialog.cancel();
		            
		        }
		    })
		    
		    .setNeutralButton("ماندن ", new DialogInterface.OnClickListener() {
		        
		    	@Override
		    	public void onClick(DialogInterface dialog, int id) {
		        	
		        	dialog.cancel();
		        	
		        	}
		    		
		    })
		    
		    .setNegativeButton("نه", new DialogInterface.OnClickListener() {
		        
		    	@Override
		    	public void onClick(DialogInterface dialog, int id) {
		        	
		    		Toast.makeText(getBaseContext() ,
		    				"هیچ چیز تغییر نکرد" ,	Toast.LENGTH_SHORT).show();
	    			// finish() only schedules the close, so dialog.cancel() still runs afterwards.
	    			finish();
		        	dialog.cancel();
		        	
		        	}
		    		
		    })
		    
		    
		    
		    .show();

		}


	
}
