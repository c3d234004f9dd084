// Starts the app under Robolectric, its host here: reads one command a line on standard input and
// prints the screen after each. Not a test: main runs it.
package prank.pregnancyscanner.fake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner gives run an Android environment, and main invokes run through JUnit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		// Makes Robolectric instrument the Android jars itself instead of using preinstrumented
		// ones.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// The exit status is 0 only when run succeeds, and a failure prints its trace first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	static void settle() throws InterruptedException {
		// Twenty rounds of idling with 50 ms sleeps give about one second for background threads
		// to post tasks, which idle then runs on the main looper.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	static NetworkInfo online;

	static void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The first call saves the real active network info, so later calls can restore it after
		// setting null for offline.
		if (online == null) online = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(on ? online : null);
	}

	static List<String> ads() {
		// Returns the messages logged under the Ads tag, oldest first.
		return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static Intent started() {
		// Pops the next intent Robolectric recorded as started, or null when none is left, so each
		// call consumes one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The back stack as controllers, top last: a screen is pushed when its intent is started and
	 * dropped once it is finishing.
	 */
	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/**
	 * How many toasts and ad log lines have already been printed, so that show reports only new
	 * ones.
	 */
	int toasts, logs;

	@Test
	public void run() throws Exception {
		FeedServer.start();
		// The start property picks the mode: offline starts with no network, and nostore makes
		// starting an intent that no activity resolves fail.
		network(!System.getProperty("start", "").contains("offline"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(System.getProperty("start", "").contains("nostore"));
		screens.add(Robolectric.buildActivity(Slash.class).setup());
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Loops until every screen has closed or input ends.
		for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
			String[] word = line.trim().split(" +");
			Activity top = screens.get(screens.size() - 1).get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (word[0].equals("tap") && word.length > 1) {
				// Finds the view by its resource name, as in "tap startbtn". A third word picks
				// that child of a view group, so "tap slash_grid 1" clicks the second grid cell.
				View view = top.findViewById(top.getResources().getIdentifier(word[1], "id", top.getPackageName()));
				if (view == null) System.out.println("no view " + word[1]);
				else (word.length > 2 ? ((ViewGroup) view).getChildAt(Integer.parseInt(word[2])) : view).performClick();
			} else if (word[0].equals("back")) {
				top.onBackPressed();
			} else if ((word[0].equals("yes") || word[0].equals("no")) && dialog != null && dialog.isShowing()) {
				dialog.getButton(word[0].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			} else if (word[0].equals("offline") || word[0].equals("online")) {
				network(word[0].equals("online"));
			} else {
				System.out.println("commands: tap ID, tap ID N, back, yes, no, offline, online");
			}
			show();
		}
		System.out.println("app closed");
	}

	void show() throws Exception {
		settle();
		// Drains every started intent. Those without a component, such as view or share intents,
		// are only printed. For the rest, the current top is paused and stopped, then the named
		// activity is built and pushed.
		for (Intent intent; (intent = started()) != null; ) {
			if (intent.getComponent() == null) {
				print(intent);
				continue;
			}
			screens.get(screens.size() - 1).pause().stop();
			screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
			settle();
		}
		ActivityController<? extends Activity> before = screens.get(screens.size() - 1);
		// Iterates over a copy because finishing screens are removed from the list inside the
		// loop.
		for (ActivityController<? extends Activity> screen : List.copyOf(screens)) {
			if (screen.get().isFinishing()) {
				screen.close();
				screens.remove(screen);
			}
		}
		if (screens.isEmpty()) return;
		ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
		// When the top changed, the uncovered screen was stopped earlier, so it is restarted and
		// resumed.
		if (top != before) top.restart().resume();
		settle();
		List<String> ads = ads();
		// Prints only the ad messages logged since the last show, then moves the mark to the end.
		ads.subList(logs, ads.size()).forEach(ad -> System.out.println("ad: " + ad));
		logs = ads.size();
		System.out.println("== " + top.get().getClass().getSimpleName());
		print(top.get().findViewById(android.R.id.content), "");
		if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) System.out.println("dialog: " + shadowOf(dialog).getMessage());
	}

	void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible";
		// Prints a view only if it has its own id other than the content root, or if it is text.
		// Unnamed containers are not printed, but their children still are, one indent deeper.
		if (view.getId() > 0 && view.getId() != android.R.id.content || view instanceof TextView)
			System.out.println(indent + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "text") + text + visibility + " height=" + view.getHeight());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	void print(Intent intent) {
		System.out.println("intent: " + intent.getAction() + " " + intent.getDataString() + " " + intent.getStringExtra(Intent.EXTRA_TEXT));
		// A chooser's wrapped intent is printed on the next line through recursion.
		if (intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) print((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
	}
}
