/*
 * Home screen of the app. On creation it makes sure the bundled database is in place, loads
 * display settings and the saved reading position from shared preferences into public static
 * fields that other screens read, sizes the buttons from the screen metrics, and opens the Lern
 * screen once on first run. The buttons continue reading, open the season list, settings or about
 * screens, or finish the activity. The action bar menu can share the installed package file or
 * open the search screen.
 */
package ir.pelsavik.behamin;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Main extends ActionBarActivity {

	private Button cont, season, search, aboutwe, exit;
	private ImageView img, img2;
	/**
	 * Filled by load from the "setting" preferences. Because they are static they outlive this
	 * activity, and font keeps its previous value when the stored font is "system".
	 */
	public static Typeface font;
	public static int size;
	public static int space;
	public static int light;
	public static int continu;
	public static String mode;
	private int start = 0, end = 0;
	public static int lern;
	public static int lern_matn;
	private database db;
	private SharedPreferences sp;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always shows the toast.
	 */
	long lastPress;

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
		// Runs before anything opens the database, so the asset copy exists when other screens
		// call db.open.
		db.useable();

		load();
		load_continu();

		cont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The preferences are read again here rather than relying on load_continu, so a
				// position saved since onCreate is used.
				sp = getApplicationContext().getSharedPreferences("user",
						Context.MODE_PRIVATE);
				List_season.position = sp.getInt("position_season", 0);
				 list_story.position = sp.getInt("position_story", 0);
						 continu = sp.getInt("Main.continu", 0);
				// A value of 1 means a position was saved. Setting continu on both list screens
				// makes list_story open the story at its saved position directly instead of
				// showing the list.
				if (continu == 1) {
					list_story.continu = 1;
					List_season.continu = 1;
					Intent i = new Intent(Main.this, List_season.class);
					startActivity(i);
				} else {
					String toast = getString(R.string.noreed);
					Toast.makeText(getApplicationContext(), toast,
							Toast.LENGTH_LONG).show();
				}
			}

		});

		season.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, List_season.class);
				startActivity(i);

			}
		});
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, setting.class);
				startActivity(i);

			}
		});

		aboutwe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Main.this, About.class);
				startActivity(i);

			}
		});
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The buttons and image are sized in code after their views are found, overriding the
		// layout sizes.
		setsize();
		String STR = getString(R.string.name);
		setTitle(STR);
		String str_tv3 = search.getText().toString();
		search.setText(str_tv3);
		Lern();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	private void setsize() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int h = dm.heightPixels;
		int w = dm.widthPixels;

		// Buttons are one fourteenth of the screen height and 55% of its width. For example,
		// 1080x1920 gives h = 137 and w = 1080 - 486 = 594.
		h = h / 14;
		w = w - ((45 * w) / 100);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		cont.setLayoutParams(params);
		season.setLayoutParams(params);
		search.setLayoutParams(params);
		aboutwe.setLayoutParams(params);
		exit.setLayoutParams(params);
		// All five buttons hold this same params object, so this bottom margin ends up in each
		// button's params.
		params.setMargins(0, 0, 0, 10);

		h = dm.heightPixels;
		w = dm.widthPixels;

		// The image is two twelfths of the height and 80% of the width. For example, 1080x1920
		// gives a height of 320 and a width of 864.
		h = h / 12;
		w = w - ((20 * w) / 100);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w,
				h * 2);
		img.setLayoutParams(params2);

	}

	private void load() {

		sp = getApplicationContext().getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		String h = sp.getString("font", "nazanin");
		// Any value other than "system" names an asset font. The default "nazanin" loads
		// font/nazanin.ttf.
		if (!h.equals("system"))
			font = Typeface.createFromAsset(getAssets(), "font/" + h + ".ttf");
		size = sp.getInt("size", 20);
		space = sp.getInt("space", 1);
		light = sp.getInt("light", 80);
		mode = sp.getString("mode", "day");


	}

	private void load_continu() {
		sp = getApplicationContext().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		List_season.position = sp.getInt("position_season", 0);
		 list_story.position = sp.getInt("position_story", 0);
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
		// Handle item selection

		boolean bool = true;
		int id = item.getItemId();

		if (id == R.id.share) {

			try {
				// Sends the installed package file, found through publicSourceDir, as a stream
				// through a chooser. Failures are only logged.
				PackageManager pm = getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), 0);
				File srcFile = new File(ai.publicSourceDir);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("application/\u0647\u0644\u0647\u0644\u0647");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(srcFile));

				startActivity(Intent.createChooser(share,
						getString(R.string.sendapp)));

			} catch (Exception e) {
				Log.e("ShareApp", e.getMessage());
			}

		} else if (id == R.id.serch) {
			Intent i = new Intent(this, search.class);
			startActivity(i);
		} else {
			// Items not handled here fall through to the default handling.
			bool = super.onOptionsItemSelected(item);
		}

		return bool;
	}

	public void onBackPressed() {
		String toast = getString(R.string.exittoast);
		long currentTime = System.currentTimeMillis();
		// Exiting takes two presses within one second. For example, presses at 5000 ms and 5600 ms
		// are 600 ms apart, which is not above 1000, so the second press exits.
		if (currentTime - lastPress > 1000) {
			Toast.makeText(getBaseContext(), toast, Toast.LENGTH_SHORT).show();
			lastPress = currentTime;
		} else {
			super.onBackPressed();
			finish();
		}

	}

	private void Lern() {

		sp = getApplicationContext().getSharedPreferences("Lernnig",
				Context.MODE_PRIVATE);
		// A missing key reads as 1, meaning first run. Storing 2 with a synchronous commit makes
		// the Lern screen open only once.
		lern = sp.getInt("lern", 1);
		if (lern == 1) {
			Intent i = new Intent(this, Lern.class);
			startActivity(i);
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt("lern", 2);
			lern = 2;
			ed.commit();
		}
	}

	private void ActionBarcolor() {

		// The SDK string is parsed to an int, so only versions above HONEYCOMB (API 11) recolor
		// the action bar.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {

			ActionBar bar = getActionBar();
			bar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#cc9900")));
		}
	}

}
