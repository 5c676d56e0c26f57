/*
 * Two-step tutorial overlay: the first finger lift swaps the background to the second image, and
 * the second lift shows a toast and closes the screen.
 */
package ir.pelsavik.behamin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class Lern extends Activity {
	private SharedPreferences sp;
	int i=0;
	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lern);
		View touchview = findViewById(R.id.lern);
		touchview.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == android.view.MotionEvent.ACTION_UP){
				findViewById(R.id.lern).setBackgroundResource(R.drawable.set2);
				i+=1;
				// i counts only ACTION_UP events, so a tap that includes movement still counts
				// once.
				if(i>1)
				{ String toast =  getString(R.string.show);
					Toast.makeText(getBaseContext(),toast, Toast.LENGTH_SHORT).show();
					finish(); }	}
			// Returning true for every event, including ACTION_DOWN, is what keeps the later
			// ACTION_UP events coming to this listener.
			return true;		}});	}}
