/*
 * Shows an about screen whose texts come from string resources and colors its action bar on newer
 * API levels. Its public methods that take a View have the signature of layout click handlers. web
 * and web2 open a mail app chooser, webs opens a web page, and sms opens the messaging app. bazar
 * builds the same mail intent as web2.
 */
package ir.pelsavik.behamin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class About extends ActionBarActivity {
	String STR;
	private TextView txt1,txt2,txt3,txt4,txt5,txe1,txe2,txe3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about5);
		ActionBarcolor();
		String nametitle = getString(R.string.about);
		setTitle(nametitle);
		txt1=(TextView)findViewById(R.id.define);
		txt2=(TextView)findViewById(R.id.define2);
		txt3=(TextView)findViewById(R.id.define3);
		txt4=(TextView)findViewById(R.id.define4);
		txt5=(TextView)findViewById(R.id.define5);
		txe1=(TextView)findViewById(R.id.textView1);
		txe3=(TextView)findViewById(R.id.textView4);
		txt1.setText(getString(R.string.define1));
		txt2.setText(getString(R.string.define2));

		txt3.setText(getString(R.string.define3));
		txt4.setText(getString(R.string.define4));

		txt5.setText(getString(R.string.define5));
		txe1.setText(getString(R.string.innameofgod));
		txe3.setText(getString(R.string.me));
		// Only the first four texts are resized to 14sp; txt5 keeps the size set in its layout.
		txt2.setTextSize(14);
		txt1.setTextSize(14);
		txt3.setTextSize(14);
		txt4.setTextSize(14);
	}
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}
	public void web(View v){
		// ACTION_SENDTO with a mailto URI restricts the handlers to mail apps, and createChooser
		// shows a picker titled from a string resource.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, 
                Uri.fromParts("mailto","info@site.example", null)); 
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,"نظرات ( هلهله ) ");
		startActivity(Intent.createChooser(emailIntent,getString(R.string.sendmail)));
	}
	public void webs(View v){
		// ACTION_VIEW on an https URI is handled by a browser.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example" ));
		startActivity(i);
	}
	public void web2(View v){
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, 
                Uri.fromParts("mailto","developer@mail.example", null)); 
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,"");
		startActivity(Intent.createChooser(emailIntent,getString(R.string.nasrabadi)));
	}
	public void bazar(View v){
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, 
                Uri.fromParts("mailto","developer@mail.example", null)); 
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,"");
		startActivity(Intent.createChooser(emailIntent,getString(R.string.nasrabadi)));
	}
	public void sms(View v){
		// The mms-sms type together with the "address" and "sms_body" extras opens the messaging
		// app with the recipient filled in and an empty body.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
		sendIntent.putExtra("sms_body", ""); 
		sendIntent.putExtra("address", "50001234567890");
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The other_app and settings items are consumed without doing anything; every other item
		// goes to the superclass.
		if (id == R.id.other_app){
			return true;
		}
		if (id == R.id.settings){
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void ActionBarcolor(){
    		// The same API-level check as the settings screen guards the action bar recoloring.
    		if(Integer.valueOf(android.os.Build.VERSION.SDK)>Build.VERSION_CODES.HONEYCOMB){
    		ActionBar bar = getActionBar();
    		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));	}	}
	}
