/*
 * Builds the Main of the app named by the app system property, as a launcher would with
 * ACTION_MAIN, and prints its title and every button's text. It then prints the class of the first
 * activity Main asks to start, or "nothing".
 */
package ir.pelsavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start command: builds -Dapp's Main as its launcher does and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// -Dapp names the package under ir.pelsavik; without it, Erfane is used.
		String app = System.getProperty("app", "Erfane");
		Class<? extends Activity> main = Class.forName("ir.pelsavik." + app + ".Main").asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(main, new Intent(Intent.ACTION_MAIN)).setup().get();
		System.out.println("title: " + home.getTitle());
		print(home.getWindow().getDecorView());
		Intent next = shadowOf(home).getNextStartedActivity();
		System.out.println("starts: " + (next == null ? "nothing" : next.getComponent().getClassName()));
	}

	private static void print(View v) {
		// Walks the view tree depth first and prints only buttons, in layout order; other leaf
		// views are skipped.
		if (v instanceof Button) {
			System.out.println("button: " + ((Button) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
