/*
 * A second tutorial overlay that advances on finger lifts. The first ACTION_UP shows the set22
 * image, and the second one finishes the activity without a toast.
 */
package ir.pelsavik.Erfane;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class Lern_matn extends Activity {
	private SharedPreferences sp;
	int i = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lern_matn);
		final View touchview = findViewById(R.id.lern_matn);
		touchview.setOnTouchListener(
		new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			
			findViewById(R.id.lern_matn).setBackgroundResource(R.drawable.set22);
			i++;
			// The counter lives in the instance, so a new launch starts again at zero.
			if (i>1)
			 {
				
			finish();
			 }
			
		
		}
		return true;
		}
		});
	
	
		
	}
	
	
}
