/*
 * Shows the lern_matn layout as a two-tap screen. The first finger-lift on main_m_layout sets its
 * background to set22, and the second closes the activity without a toast.
 */
package ir.pelsavik.helhele;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import ir.pelsavik.Erfane.R;

@SuppressWarnings("deprecation")
public class Lern_matn extends Activity  {

	int i = 0;
	private SharedPreferences sp;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lern_matn);

		final View touchview = findViewById(R.id.main_m_layout);
		touchview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					findViewById(R.id.main_m_layout).setBackgroundResource(R.drawable.set22);
					i++;
					// Each lift re-applies set22; only the second, with i at 2, finishes.
					if (i > 1) {
						finish();
					}
				}
				// Consuming ACTION_DOWN here is what lets the listener see the later ACTION_UP.
				return true;
			}
		});
	}

}
