package ir.pelsavik.helhele;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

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
		// All touch handling for this screen goes through the lern_matn view, so the layout must
		// contain that id or this call throws.
		touchview.setOnTouchListener(new Lern$1(this));
	}

}
