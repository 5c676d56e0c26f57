/*
 * Lets the user pick a typeface, text size, line spacing and a day or night color scheme, and
 * previews each choice on the sample TextView `test` as it is made. onCreate first binds the views
 * in set() and then calls load(), which reads the "setting" SharedPreferences into the controls
 * and into the fields sfont, mode and check. After that, the listeners keep those fields and the
 * preview in step with the user's choices. save() writes the fields and the seekbar positions back
 * to the same preferences and copies them into Main's static fields. Pressing back opens a dialog
 * that can save the changes, keep the screen open, or leave without saving.
 */
package ir.pelsavik.Erfane;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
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

@SuppressLint("NewApi")
public class setting extends ActionBarActivity {
	private RadioButton rbsystem,rbkoodak,rbday,rbnight;
	private TextView test;
	private TextView s1,s2,s3,s4;
	private SeekBar sbsize,sbspace;
	/**
	 * Hold the current choice, "system" or "koodak" for sfont and "day" or "night" for mode;
	 * load() seeds them and save() writes them back.
	 */
	private String mode,sfont;
	private SharedPreferences sp;
	/**
	 * Only read in load() and written back in save(); nothing on this screen changes it, and after
	 * load() it is always 0 or 1.
	 */
	private int check;
	private Typeface font,homa,koodak,nazanin;
	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		ActionBarcolor();
		set();
		// Must follow set(), because load() and the typeface lines below dereference the view
		// fields that set() fills; load() also gives sfont and mode non-null values before any
		// click.
		load();
		// Each createFromAsset call builds a new Typeface from the asset file.
		rbkoodak.setTypeface(Typeface.createFromAsset(getAssets(), "font/koodak.ttf"));
		s1.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		s2.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		s3.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		s4.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		rbday.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));
		rbnight.setTypeface(Typeface.createFromAsset(getAssets(), "font/homa.ttf"));		
		//size
		sbsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
			public void onStopTrackingTouch(SeekBar seekBar) {}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			// The progress value is used directly as the size in scaled pixels, so progress 18
			// gives 18sp preview text.
			public void onProgressChanged(SeekBar seekBar, int size,boolean fromUser) {
				test.setTextSize(size);		
	}});	
		//space
		sbspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
			public void onStopTrackingTouch(SeekBar seekBar) {}
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int space,boolean fromUser) {
				// The progress is added as extra spacing with a multiplier of 1, so progress 2
				// adds 2 pixels between lines.
				test.setLineSpacing(space , 1);
			}});
		//source
		rbsystem.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				// A null typeface puts the preview back on the default font.
				test.setTypeface(null);
				sfont="system";
			}	});	
		rbkoodak.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The path is built as "font/koodak.ttf", the same pattern load() and save() use
				// for any font name.
				font = Typeface.createFromAsset(getAssets(), "font/" + "koodak" + ".ttf");
				test.setTypeface(font);
				sfont="koodak";
			}});	
		
		
		//mode
			rbday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Day mode uses the light background with black text; the night listener mirrors
				// it with bac_b and white text.
				Drawable dr = getResources().getDrawable(R.drawable.bac);
				test.setBackgroundDrawable(dr); 
				test.setTextColor(Color.BLACK);
				mode="day";
			}});
		rbnight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Drawable dr = getResources().getDrawable(R.drawable.bac_b);
				test.setBackgroundDrawable(dr); 
				test.setTextColor(Color.WHITE);
				mode="night";
			}});	
		
		
		// Runs after load(), so it sets the title and then reads each label's current text and
		// writes it straight back.
		PersianReshape();
	}
	private void PersianReshape() {
		//0) ActionBar Title Text
	    String nametitle = getString(R.string.setting);
	    setTitle(nametitle);
		
	    String str_tv1=s1.getText().toString();
		s1.setText(str_tv1);
		String str_tv01=s2.getText().toString();
		s2.setText(str_tv01);
		String str_tv001=s3.getText().toString();
		s3.setText(str_tv001);
		String str_tv002=s4.getText().toString();
		s4.setText(str_tv002);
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
	 * Main's static fields are updated alongside the preferences, so screens that read Main see
	 * the new values without reading the preferences again.
	 */
	private void save(){
		sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);
		SharedPreferences.Editor edit=sp.edit();
		edit.putString("font",sfont);
		// sfont cannot be null here because load() falls back to "system"; any other name is
		// loaded as "font/<name>.ttf".
		if(sfont.equals("system"))
		{Main.font=null;}
		else{ Main.font=Typeface.createFromAsset(getAssets(), "font/" + sfont + ".ttf");}
		edit.putInt("check", check);
		// Size and spacing are taken from the seekbars at save time, not from fields.
		edit.putInt("size",sbsize.getProgress());		Main.size=sbsize.getProgress();
		edit.putInt("space",sbspace.getProgress());		Main.space=sbspace.getProgress();
	    edit.putString("mode",mode);		Main.mode=mode;
		// commit() writes synchronously before the toast is shown and the activity finishes.
		edit.commit();
	    String toast =   getString(R.string.settingtoast);
		Toast.makeText(getApplicationContext(),toast, Toast.LENGTH_LONG).show();
		finish();
	}
	/**
	 * Missing keys default to font "system", size 18, spacing 2 and mode "day"; any stored mode
	 * other than "day" is shown and kept as "night".
	 */
	private void load(){
		sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);
		//source
		sfont=sp.getString("font", "system");
		// Any font name other than "system" is loaded from assets, but only "koodak" checks a
		// radio button.
		if(sfont.equals("system")){test.setTypeface(null);rbsystem.setChecked(true);}
		else{font = Typeface.createFromAsset(getAssets(), "font/" + sfont + ".ttf");test.setTypeface(font);if(sfont.equals("koodak"))rbkoodak.setChecked(true);}
		//check
		check=sp.getInt("check",0);
		// Any stored value other than 1 becomes 0.
		if(check==1){check=1;}
		else{check=0;}
		//size	
		int size=sp.getInt("size",18);
		// The preview is styled here directly because the seekbar listeners are only attached
		// after load() returns.
		test.setTextSize(size);sbsize.setProgress(size);
		//space	
		int space=sp.getInt("space",2);
		test.setLineSpacing(space, 1);sbspace.setProgress(space);
		//mode
		mode=sp.getString("mode","day");
		if(mode.equals("day")){
			Drawable dr = getResources().getDrawable(R.drawable.bac);
			test.setBackgroundDrawable(dr); 
			test.setTextColor(Color.BLACK);
			rbday.setChecked(true);
			mode="day";}
		else {Drawable dr = getResources().getDrawable(R.drawable.bac_b);
				test.setBackgroundDrawable(dr); 
				test.setTextColor(Color.WHITE);
				rbnight.setChecked(true);
				mode="night";}
	}
	private void set(){
		rbsystem=(RadioButton) findViewById(R.id.setting_rb_system);
		rbkoodak=(RadioButton) findViewById(R.id.setting_koodak);
		rbday=(RadioButton) findViewById(R.id.setting_rb_day);
		rbnight=(RadioButton) findViewById(R.id.setting_rb_night);
		test=(TextView) findViewById(R.id.setting_testtext);
		s1=(TextView) findViewById(R.id.setting1);
		s2=(TextView) findViewById(R.id.setting2);
		s3=(TextView) findViewById(R.id.setting3);
		s4=(TextView) findViewById(R.id.setting4);
		sbsize=(SeekBar) findViewById(R.id.setting_sb_size);
		sbspace=(SeekBar) findViewById(R.id.setting_sb_space);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settting, menu);
		return true;}
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		// Both menu actions consume the event; the save action finishes the screen through save().
		if(id==R.id.setting_save){
			save();}
		else if(id==R.id.setting_cancel){
			finish();
		}else
		return super.onOptionsItemSelected(item);
		return true;}
	private void ActionBarcolor(){
		// VERSION.SDK is a string parsed to an int; the action bar is only recolored above
		// Honeycomb.
		if(Integer.valueOf(android.os.Build.VERSION.SDK)>Build.VERSION_CODES.HONEYCOMB){
			ActionBar bar = getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));	}	}
	/**
	 * Back does not finish directly but defers to the dialog.
	 */
	public void onBackPressed() {alertThreeButtons();}
	/**
	 * Positive calls save(), which also finishes the screen; neutral only closes the dialog so
	 * editing continues; negative shows a short toast and finishes without writing, so the changes
	 * made in the listeners are lost.
	 */
	public void alertThreeButtons() {
		 new AlertDialog.Builder(this)
		     .setTitle("\u062a\u063a\u06cc\u06cc\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a")
		     .setMessage("\u0645\u064a\u062e\u0648\u0627\u0647\u06cc\u062f \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f")
		     .setIcon(R.drawable.ico_save)
		     .setPositiveButton("\u0628\u0644\u0647",
		    		  new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		        	 save();
		             dialog.cancel();
		         }
		     }).setNeutralButton("\u0645\u0627\u0646\u062f\u0646 ",
			    		  new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int which) {
			             dialog.cancel();
			    }
		     })
		       .setNegativeButton("\u0646\u0647",
		    		  new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		        	        Toast.makeText(getBaseContext(),"\u0647\u06cc\u0686 \u0686\u06cc\u0632 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u06a9\u0631\u062f" , Toast.LENGTH_SHORT).show();

		        	 finish();
		             dialog.cancel();
		    }
		     })
		     .show();
	}
	
}
