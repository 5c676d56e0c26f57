/*
 * Works the same way as Lern for the text-screen tutorial: the first finger lift shows the second
 * image and the second lift closes the screen, with no toast.
 */
package ir.pelsavik.behamin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class Lern_matn extends Activity {
	private SharedPreferences sp;
	int i=0;
	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lern_matn);
		View touchview = findViewById(R.id.lern_matn);
		touchview.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == android.view.MotionEvent.ACTION_UP){
				findViewById(R.id.lern_matn).setBackgroundResource(R.drawable.set22);
				i+=1;
				// Finishes on the second ACTION_UP; i is never reset because the activity ends.
				if(i>1)
				{  finish(); }	}
			return true;		}});	}}
