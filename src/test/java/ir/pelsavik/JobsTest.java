/*
 * Drives each bundled app through its Main the way a user would, under Robolectric, once for each
 * parameter row. Small helpers build activities from the intents that screens request, click views
 * and menu items, tap the screen, and read list rows or preferences. read() and found() chain
 * these to reach a reading screen. read() also keeps the text list in stories, so tests can
 * compare titles with list rows. Tests cover first-run tutorials, browsing, paging, search,
 * settings, sharing, the about page and exiting.
 */
package ir.pelsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import ir.pelsavik.Erfane.R;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of PLAN.md, each run from the app's own Main as a user goes, on the bundled books. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Each row pairs the app package under ir.pelsavik with the database file that app must copy
	 * on start; helhele uses the same book file as Erfane.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> apps() {
		return Arrays.asList(new Object[][] { { "Erfane", "Erfane" }, { "behamin", "Behin" }, { "helhele", "Erfane" } });
	}

	private final String app, book;
	/** The list of texts that read() went through. */
	private Activity stories;

	public JobsTest(String app, String book) {
		this.app = app;
		this.book = book;
	}

	/**
	 * Loads the class named by the intent's component, hands it the intent, and takes it through
	 * create, start and resume with setup().
	 */
	private static Activity start(Intent i) throws Exception {
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	private Activity launch() throws Exception {
		return start(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), "ir.pelsavik." + app + ".Main"));
	}

	/** Main, with its first-start tutorial already dismissed. */
	private Activity home() throws Exception {
		// Lern is never built here: clearing the queue drops its intent, so the next started()
		// sees only what the test itself triggers.
		Activity main = launch();
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	private static Intent started(Activity a) {
		// Takes the intent getNextStartedActivity hands back, then empties the queue so no earlier
		// request leaks into a later check; it returns null when nothing was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		shadowOf(a).clearNextStartedActivities();
		return i;
	}

	/** Opens the activity that a asked for last. */
	private static Activity next(Activity a) throws Exception {
		return start(started(a));
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted, such as toasts or activity
		// starts, before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity menu(Activity a, int id) throws Exception {
		shadowOf(a).clickMenuItem(id);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity a) {
		return ((ListActivity) a).getListView();
	}

	private static String row(Activity a, int pos, int id) {
		// Builds the adapter's view for pos with no recycled view, so rows that would be off
		// screen can be read too.
		return ((TextView) list(a).getAdapter().getView(pos, null, list(a)).findViewById(id)).getText().toString();
	}

	private static Activity pick(Activity a, int pos) throws Exception {
		// performItemClick with a null view and id 0 still reaches the list's item listener; the
		// activity that listener asks for is then started.
		list(a).performItemClick(null, pos, 0);
		return next(a);
	}

	private static void tap(Activity a) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down and an up at (100, 300) with zero timestamps make one tap at a fixed point.
			a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 300, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shows(Activity a, int drawable) {
		// The background may sit on any of these four containers. A match is by the drawable's
		// source resource id, so shows(a, R.drawable.bac) holds only for that resource.
		for (int id : new int[] { R.id.lern, R.id.lern_matn, R.id.main_m_layout, R.id.main_matn_layout }) {
			View v = a.findViewById(id);
			if (v != null && v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == drawable) {
				return true;
			}
		}
		return false;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Presses a home screen button and opens what it starts. */
	private Activity open(int button) throws Exception {
		Activity main = home();
		click(main, button);
		return next(main);
	}

	/** The reading screen of text pos in the book's second part, or in behamin's only one. */
	private Activity read(int pos) throws Exception {
		Activity seasons = open(R.id.main_btn_season);
		// behamin's parts screen finishes itself and starts the text list directly; elsewhere row
		// 1, the second part, is picked.
		stories = seasons.isFinishing() ? next(seasons) : pick(seasons, 1);
		return pick(stories, pos);
	}

	/** Searches from the home menu and opens the first result. */
	private Activity found(String word) throws Exception {
		Activity search = next(menu(home(), R.id.serch));
		((TextView) search.findViewById(R.id.search_word)).setText(word);
		click(search, R.id.button1);
		return pick(search, 0);
	}

	@Test
	public void start() throws Exception {
		Activity main = launch();
		assertEquals(main.getString(R.string.name), main.getTitle());
		for (int id : new int[] { R.id.main_btn_cont, R.id.main_btn_season, R.id.main_btn_stroy, R.id.main_btn_fav, R.id.exit }) {
			assertTrue(((Button) main.findViewById(id)).getLayoutParams().height > 0);
		}
		// The bundled book must have been copied into the app's databases directory and be
		// non-empty.
		assertTrue(new File(main.getApplicationInfo().dataDir + "/databases/" + book).length() > 0);
		// The first launch asks for Lern, while a second launch in the same test asks for nothing,
		// so the first run must be recorded.
		assertEquals("ir.pelsavik." + app + ".Lern", started(main).getComponent().getClassName());
		assertNull(started(launch()));
	}

	@Test
	public void tutorials() throws Exception {
		// The first tap switches to the set2 picture and keeps the tutorial open; the second
		// closes it with the show toast.
		Activity lern = next(launch());
		tap(lern);
		assertTrue(shows(lern, R.drawable.set2));
		assertFalse(lern.isFinishing());
		tap(lern);
		assertTrue(lern.isFinishing());
		assertEquals(lern.getString(R.string.show), ShadowToast.getTextOfLatestToast());

		// Opening the first text starts the reading tutorial, which closes on two taps the same
		// way; a later text starts nothing.
		Activity lernMatn = next(read(0));
		tap(lernMatn);
		assertTrue(shows(lernMatn, R.drawable.set22));
		assertFalse(lernMatn.isFinishing());
		tap(lernMatn);
		assertTrue(lernMatn.isFinishing());
		assertNull(started(read(1)));
	}

	@Test
	public void continueReading() throws Exception {
		Activity main = home();
		click(main, R.id.main_btn_cont);
		// With nothing read yet, continue only shows the noreed toast.
		assertEquals(main.getString(R.string.noreed), ShadowToast.getTextOfLatestToast());
		assertNull(started(main));

		CharSequence title = read(2).getTitle();
		main = home();
		click(main, R.id.main_btn_cont);
		// Three started screens after continue, the text read before is open again with the same
		// title.
		assertEquals(title, next(next(next(main))).getTitle());
		if (app.equals("behamin")) {
			return;
		}
		// A place in a one-text part: that list starts the text twice, and the first copy closes.
		start(started(pick(open(R.id.main_btn_season), 0)));
		main = home();
		click(main, R.id.main_btn_cont);
		Activity texts = next(next(main));
		// The text list starts two intents: the earlier one must finish at once, and the later one
		// shows the part's only text.
		Intent second = shadowOf(texts).getNextStartedActivity(), first = started(texts);
		assertTrue(start(first).isFinishing());
		Activity matn = start(second);
		assertFalse(matn.isFinishing());
		assertEquals("سرآغاز", matn.getTitle());
	}

	@Test
	public void browse() throws Exception {
		Activity seasons = open(R.id.main_btn_season), texts;
		if (app.equals("behamin")) {
			assertTrue(seasons.isFinishing());
			texts = next(seasons);
		} else {
			// Three parts are listed; part 0 holds one text, so picking it closes the list and
			// starts that text straight away.
			assertEquals(3, list(seasons).getCount());
			assertEquals("بخش نخست", row(seasons, 1, R.id.row_season_name));
			Activity one = pick(seasons, 0);
			assertTrue(one.isFinishing());
			assertEquals("سرآغاز", next(one).getTitle());
			texts = pick(seasons, 1);
			assertEquals("بخش نخست", texts.getTitle().toString());
		}
		// behamin's single part lists 17 texts; the second part of the other books lists 8.
		assertEquals(app.equals("behamin") ? 17 : 8, list(texts).getCount());
		String title = row(texts, 2, R.id.row_season_name);
		Activity matn = pick(texts, 2);
		assertEquals(title, matn.getTitle());
		assertTrue(text(matn, R.id.main_matn_matn).contains("سخن از"));

		// A text kept in two rows under one title is listed once, and the list still ends at the part's last text.
		int count = list(texts).getCount();
		String second = row(texts, 2, R.id.row_season_name), last = row(texts, count - 1, R.id.row_season_name);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(matn.getDatabasePath(book).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Renaming row 1's title to row 0's puts two rows under one title. With count 8, the list
		// then shows 7: old row 2 moves to index 1, and the last row moves to index 6.
		db.execSQL("update txt set title=? where title=?", new Object[] { row(texts, 0, R.id.row_season_name), row(texts, 1, R.id.row_season_name) });
		db.close();
		// read(0) rebuilds the list from the changed database.
		read(0);
		assertEquals(count - 1, list(stories).getCount());
		assertEquals(second, row(stories, 1, R.id.row_season_name));
		assertEquals(last, row(stories, count - 2, R.id.row_season_name));
	}

	/** Checks the reading screen's text size, line spacing, colour and background; returns the text. */
	private static TextView looks(Activity matn, float size, float space, int color, int background) {
		TextView body = matn.findViewById(R.id.main_matn_matn);
		assertEquals(size, body.getTextSize(), 0.01);
		assertEquals(space, body.getLineSpacingExtra(), 0.01);
		assertEquals(color, body.getCurrentTextColor());
		assertTrue(shows(matn, background));
		return body;
	}

	@Test
	public void readAndPage() throws Exception {
		Activity matn = read(0);
		// With nothing saved, the reading screen shows size 20, spacing 1 and black text on bac.
		TextView body = looks(matn, 20f, 1f, Color.BLACK, R.drawable.bac);
		View nex = matn.findViewById(R.id.nex), bac = matn.findViewById(R.id.bac);
		assertEquals(View.INVISIBLE, bac.getVisibility());
		assertEquals(View.VISIBLE, nex.getVisibility());

		String first = body.getText().toString();
		click(matn, R.id.nex);
		assertEquals(row(stories, 1, R.id.row_season_name), matn.getTitle());
		assertFalse(first.equals(body.getText().toString()));
		assertEquals(View.VISIBLE, bac.getVisibility());
		// Each page turn stores the shown text's index in the user preferences under
		// position_story.
		assertEquals(1, prefs("user").getInt("position_story", -1));

		int last = list(stories).getCount() - 1;
		// k starts at 1 because one turn was already made; after last turns in all, the last text
		// shows and next is hidden.
		for (int k = 1; k < last; k++) {
			click(matn, R.id.nex);
		}
		assertEquals(row(stories, last, R.id.row_season_name), matn.getTitle());
		assertEquals(View.INVISIBLE, nex.getVisibility());
		click(matn, R.id.bac);
		assertEquals(row(stories, last - 1, R.id.row_season_name), matn.getTitle());
		assertEquals(last - 1, prefs("user").getInt("position_story", -1));
	}

	@Test
	public void pagingStopsAtTheBooksEnds() throws Exception {
		read(1);
		Activity matn = found("سرآغاز");
		// Back on the book's first text, and next on its last, only show a toast and keep the same
		// title.
		click(matn, R.id.bac);
		assertEquals("این متن مقدمه است ُشما به شروع بازگشتید", ShadowToast.getTextOfLatestToast());
		assertEquals("سرآغاز", matn.getTitle());
		matn = found("پایان");
		click(matn, R.id.nex);
		assertEquals("شما تمام کتابچه را مطالعه کردید ", ShadowToast.getTextOfLatestToast());
		assertEquals("پایان", matn.getTitle());
	}

	@Test
	public void shareText() throws Exception {
		Activity matn = menu(read(0), R.id.menu_share);
		Intent send = started(matn);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(matn, R.id.main_matn_matn)));
	}

	@Test
	public void search() throws Exception {
		Activity search = next(menu(home(), R.id.serch));
		String hint = search.getString(R.string.serchtoast);
		// An empty search leaves the hint in place and the result list empty.
		assertEquals(hint, text(search, R.id.serach_status));
		click(search, R.id.button1);
		assertEquals(hint, text(search, R.id.serach_status));
		assertEquals(0, list(search).getCount());

		((TextView) search.findViewById(R.id.search_word)).setText("سرآغاز");
		click(search, R.id.button1);
		assertEquals("تعداد 1 نتیجه یافت شد", text(search, R.id.serach_status));
		assertEquals("1: سرآغاز", row(search, 0, R.id.row_search_name));

		// The matn radio button switches the search to text bodies, where the word matches three
		// texts.
		click(search, R.id.serach_rb_matn);
		((TextView) search.findViewById(R.id.search_word)).setText("نور");
		click(search, R.id.button1);
		assertEquals("تعداد 3 نتیجه یافت شد", text(search, R.id.serach_status));
		assertEquals(3, list(search).getCount());

		Activity matn = pick(search, 1);
		Spanned body = (Spanned) ((TextView) matn.findViewById(R.id.main_matn_matn)).getText();
		// The opened text marks the searched word with exactly one background-colour span covering
		// just that word.
		BackgroundColorSpan[] marks = body.getSpans(0, body.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("نور", body.subSequence(body.getSpanStart(marks[0]), body.getSpanEnd(marks[0])).toString());
	}

	@Test
	public void settingsPreviewSaveAndRead() throws Exception {
		// The stroy button opens the settings screen; its defaults match load(): system font, day,
		// size 18 and spacing 2.
		Activity set = open(R.id.main_btn_stroy);
		TextView preview = set.findViewById(R.id.setting_testtext);
		SeekBar size = set.findViewById(R.id.setting_sb_size), space = set.findViewById(R.id.setting_sb_space);
		assertTrue(((CompoundButton) set.findViewById(R.id.setting_rb_system)).isChecked());
		assertTrue(((CompoundButton) set.findViewById(R.id.setting_rb_day)).isChecked());
		assertEquals(18, size.getProgress());
		assertEquals(2, space.getProgress());
		assertEquals(18f, preview.getTextSize(), 0.01);
		assertNull(preview.getTypeface());

		click(set, R.id.setting_koodak);
		assertNotNull(preview.getTypeface());
		// Setting progress in code still fires the listeners, so the preview follows: size 30,
		// then 5 pixels of extra spacing.
		size.setProgress(30);
		assertEquals(30f, preview.getTextSize(), 0.01);
		space.setProgress(5);
		assertEquals(5f, preview.getLineSpacingExtra(), 0.01);
		click(set, R.id.setting_rb_night);
		assertEquals(Color.WHITE, preview.getCurrentTextColor());
		menu(set, R.id.setting_save);
		assertTrue(set.isFinishing());
		assertEquals(set.getString(R.string.settingtoast), ShadowToast.getTextOfLatestToast());
		assertEquals("koodak", prefs("setting").getString("font", null));

		Activity matn = read(0);
		// The saved values reach the reading screen: size 30, spacing 5, white text on bac_b.
		looks(matn, 30f, 5f, Color.WHITE, R.drawable.bac_b);
		// Settings opened from the reading menu show koodak checked again.
		assertTrue(((CompoundButton) next(menu(matn, R.id.settings)).findViewById(R.id.setting_koodak)).isChecked());
	}

	/** Leaves the settings after changing the size, by the menu item or by Back and a dialog answer. */
	private Activity leave(int menuItem, int answer) throws Exception {
		Activity set = open(R.id.main_btn_stroy);
		((SeekBar) set.findViewById(R.id.setting_sb_size)).setProgress(30);
		// menuItem 0 selects the Back path; answer is then an AlertDialog BUTTON_* constant.
		if (menuItem != 0) {
			menu(set, menuItem);
		} else {
			set.onBackPressed();
			// getButton takes the dialog's BUTTON_* constant; performClick runs its listener, and
			// idling lets finish and toasts take effect.
			ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return set;
	}

	@Test
	public void settingsCancelAndBack() throws Exception {
		assertTrue(leave(R.id.setting_cancel, 0).isFinishing());
		// Neutral keeps the screen open and, like negative, writes no size; only positive stores
		// 30.
		assertFalse(leave(0, AlertDialog.BUTTON_NEUTRAL).isFinishing());
		assertFalse(prefs("setting").contains("size"));
		assertTrue(leave(0, AlertDialog.BUTTON_NEGATIVE).isFinishing());
		assertEquals("هیچ چیز تغییر نکرد", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("setting").contains("size"));
		assertTrue(leave(0, AlertDialog.BUTTON_POSITIVE).isFinishing());
		assertEquals(30, prefs("setting").getInt("size", 0));
	}

	@Test
	public void about() throws Exception {
		Activity about = open(R.id.main_btn_fav);
		assertEquals(about.getString(R.string.about), about.getTitle());
		// Each view id is paired by index with the string resource it must show.
		int[] ids = { R.id.define, R.id.define2, R.id.define3, R.id.define4, R.id.define5, R.id.textView1, R.id.textView4 };
		int[] texts = { R.string.define1, R.string.define2, R.string.define3, R.string.define4, R.string.define5, R.string.innameofgod, R.string.me };
		for (int k = 0; k < ids.length; k++) {
			assertEquals(about.getString(texts[k]), text(about, ids[k]));
		}
		// Expected action plus MIME type, or scheme when the intent has no type, for each button
		// in layout order.
		String[] sent = { "android.intent.action.SENDTO mailto", "android.intent.action.VIEW https", "android.intent.action.SENDTO mailto",
				"android.intent.action.SENDTO mailto", "android.intent.action.VIEW vnd.android-dir/mms-sms" };
		ViewGroup page = (ViewGroup) about.findViewById(R.id.define).getParent();
		int k = 0;
		for (int c = 0; c < page.getChildCount(); c++) {
			if (page.getChildAt(c) instanceof Button) {
				page.getChildAt(c).performClick();
				Intent i = started(about);
				// A chooser is unwrapped to the intent it carries before comparing.
				if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
					i = i.getParcelableExtra(Intent.EXTRA_INTENT);
				}
				assertEquals(sent[k++], i.getAction() + " " + (i.getType() != null ? i.getType() : i.getScheme()));
			}
		}
		// Exactly five buttons must have been found and clicked.
		assertEquals(5, k);
	}

	@Test
	public void shareApp() throws Exception {
		Intent chooser = started(menu(home(), R.id.share));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared app goes out as a stream extra inside a SEND intent wrapped in a chooser.
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void exit() throws Exception {
		Activity main = home();
		click(main, R.id.exit);
		assertTrue(main.isFinishing());

		main = home();
		// The clock moves two seconds before the first Back; that Back only shows the exit toast,
		// and a second Back right after finishes Main.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		main.onBackPressed();
		assertEquals(main.getString(R.string.exittoast), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
