/*
 * Shows a static about screen. onCreate fills five definition texts and two heading texts from
 * string resources, tints the action bar and sets the title. The public methods that take a View
 * have the signature Android uses for layout onClick handlers. Each one builds an Intent and
 * starts it: an email chooser, a web page or the messaging app.
 */
package ir.pelsavik.Erfane;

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
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;
	private TextView txt4;
	private TextView txt5;
	private TextView txe1;
	private TextView txe2;
	private TextView txe3;
	String STR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.about5);
		ActionBarcolor();
		String nametitle = getString(R.string.about);
		setTitle(nametitle);
		txt1 = (TextView) findViewById(R.id.define);
		txt2 = (TextView) findViewById(R.id.define2);
		txt3 = (TextView) findViewById(R.id.define3);
		txt4 = (TextView) findViewById(R.id.define4);
		txt5 = (TextView) findViewById(R.id.define5);
		txe1 = (TextView) findViewById(R.id.textView1);
		txe3 = (TextView) findViewById(R.id.textView4);
		txt1.setText(getString(R.string.define1));
		txt2.setText(getString(R.string.define2));
		txt3.setText(getString(R.string.define3));
		txt4.setText(getString(R.string.define4));
		txt5.setText(getString(R.string.define5));
		
		txe1.setText(getString(R.string.innameofgod));
		txe3.setText(getString(R.string.me));
		
		// Only the first four definitions are set to 14sp; txt5 keeps the text size from the
		// layout.
		txt2.setTextSize(14f);
		txt1.setTextSize(14f);
		txt3.setTextSize(14f);
		txt4.setTextSize(14f);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

	public void web(View v)

	{
		// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto, and
		// EXTRA_SUBJECT prefills the subject line.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "info@mail.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "نظرات ( نقد و بررسی فرقه گنابادیه ) ");
		startActivity(Intent.createChooser(emailIntent, getString(R.string.sendmail)));
	}

	public void webs(View v)

	{
		Intent i = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("https://www.site.example"));
		startActivity(i);

	}

	public void web2(View v)

	{
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "contact@mail.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		// The recipient and chooser title are the same as in bazar, and the subject is left empty.
		startActivity(Intent.createChooser(emailIntent, getString(R.string.nasrabadi)));

	}
	public void bazar(View v)

	{
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "contact@mail.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		startActivity(Intent.createChooser(emailIntent, getString(R.string.nasrabadi)));
	}

	
	public void sms(View v) {
		// ACTION_VIEW with the MIME type vnd.android-dir/mms-sms asks the messaging app for a
		// compose screen, which reads the sms_body and address extras to prefill the body and
		// recipient.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);

		sendIntent.putExtra("sms_body", "");
		sendIntent.putExtra("address", "50000000000000");
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// other_app and settings are consumed here with no action, so selecting them does nothing;
		// any other id goes to the superclass.
		if (id == R.id.other_app || id == R.id.settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void ActionBarcolor() 
    {

     	// Build.VERSION.SDK is the API level as a string. The strict greater-than skips HONEYCOMB
     	// itself (API 11), so API 14 gets the fixed color and API 11 does not.
     	if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
		    ActionBar bar = getActionBar();
		    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc9900")));
         
    }
    }
	
}
