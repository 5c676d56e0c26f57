package ir.pelsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import ir.pelsavik.Erfane.R;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** The jobs of PLAN.md, each run from the app's own Main as a user goes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {

	@Parameters(name = "{0}")
	public static List<Object[]> apps() {
		return Arrays.asList(new Object[][] { { "Erfane", "Erfane" }, { "behamin", "Behin" } });
	}

	private final String app, book;

	public JobsTest(String app, String book) {
		this.app = app;
		this.book = book;
	}

	private Class<? extends Activity> cls(String name) throws ClassNotFoundException {
		return Class.forName("ir.pelsavik." + app + "." + name).asSubclass(Activity.class);
	}

	private Activity start(Class<? extends Activity> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private Activity home() throws Exception {
		return start(cls("Main"), new Intent(Intent.ACTION_MAIN));
	}

	/** Starts the activity that from asked for last, as the system would. */
	private Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	@Test
	public void start() throws Exception {
		Activity main = home();
		assertEquals(main.getString(R.string.name), main.getTitle());
		for (int id : new int[] { R.id.main_btn_cont, R.id.main_btn_season, R.id.main_btn_stroy, R.id.main_btn_fav, R.id.exit }) {
			assertTrue(((Button) main.findViewById(id)).getLayoutParams().height > 0);
		}
		assertTrue(new File(main.getApplicationInfo().dataDir + "/databases/" + book).length() > 0);
		assertEquals(cls("Lern").getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home()).getNextStartedActivity());
	}
}
