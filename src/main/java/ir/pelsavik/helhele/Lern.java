/*
 * Shows the lern layout as a two-tap screen. The first finger-lift on the lern_matn view sets its
 * background to set2. The second lift also shows the show string as a short toast and closes the
 * activity.
 */
package ir.pelsavik.helhele;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import ir.pelsavik.Erfane.R;

@SuppressWarnings("deprecation")
public class Lern extends Activity  {

	int i = 0;
	private SharedPreferences sp;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lern);

		final View touchview = findViewById(R.id.lern_matn);
		touchview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					findViewById(R.id.lern_matn).setBackgroundResource(R.drawable.set2);
					i++;
					// i reaches 2 on the second lift, so the first tap only changes the
					// background.
					if (i > 1) {
						String toast = getString(R.string.show);
						Toast.makeText(getBaseContext(), toast, Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				// Returning true, including for ACTION_DOWN, keeps this view receiving the later
				// ACTION_UP events.
				return true;
			}
		});
	}

}
