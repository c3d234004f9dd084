/*
 * Robolectric tests for the start screen, Slash, which is fed by the local feed server. Each test
 * calls launch, which sets the network state, builds the screen and lets pending work settle. The
 * test then checks one of these: visibility; the URLs the feed put into MainA; the intents started
 * by taps; toasts; the interstitial ad log; or what back does online and offline. MainA and Global
 * hold static state, so tests reset what they change.
 */
package prank.pregnancyscanner.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static prank.pregnancyscanner.fake.Start.started;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ads.made.MainA;
import com.ads.made.MainE;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlashTest {
	@Before
	public void feed() throws Exception {
		// FeedServer.start returns at once when it is already running, so it is called before
		// every test. Resetting Global.slash undoes the missing-feed test's change to this static
		// field.
		FeedServer.start();
		Global.slash = "http://localhost:8731/apps.json";
	}

	static Slash launch(boolean online) throws Exception {
		// Set before setup, so the screen is created under this network state.
		Start.network(online);
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		// Idles the main looper repeatedly with short sleeps, giving work started off the main
		// thread time to post its results back.
		Start.settle();
		return slash;
	}

	@Test
	public void onlineTheGridShowsEachFeedEntryWithItsIconLoaded() throws Exception {
		Slash slash = launch(true);
		GridView grid = slash.findViewById(R.id.slash_grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.VISIBLE, slash.findViewById(R.id.adsby123).getVisibility());
		assertEquals(View.VISIBLE, slash.findViewById(R.id.onesapp).getVisibility());
		// The first URL equals Global.link, the link this app uses for itself.
		assertEquals(List.of(Global.link, "market://details?id=prank.fingerprint.scanner", "https://example.com/apps/lie-detector"), MainA.applicationurl);
		assertEquals(3, grid.getChildCount());
		// pb is expected to be gone in every cell once its icon has loaded.
		for (int i = 0; i < 3; i++) assertEquals(View.GONE, grid.getChildAt(i).findViewById(R.id.pb).getVisibility());
		// The first cell shows this app's own icon, icon0.png, not a placeholder.
		ImageView own = grid.getChildAt(0).findViewById(R.id.appicon);
		assertEquals(0xFFAD1457, ((BitmapDrawable) own.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void offlineTheLabelIconAndGridAreNotShown() throws Exception {
		Slash slash = launch(false);
		assertEquals(View.GONE, slash.findViewById(R.id.adsby123).getVisibility());
		assertEquals(View.GONE, slash.findViewById(R.id.onesapp).getVisibility());
		assertFalse(slash.findViewById(R.id.slash_grid).isShown());
	}

	@Test
	public void aMissingFeedLeavesAnEmptyGrid() throws Exception {
		Global.slash = "http://localhost:8731/missing.json";
		// Emptying the static icon list first keeps entries left from earlier tests from filling
		// the grid.
		MainA.applicationicon = new ArrayList<String>();
		assertEquals(0, ((GridView) launch(true).findViewById(R.id.slash_grid)).getChildCount());
	}

	@Test
	public void linksOpenOrShowAToastWhenNothingCan() throws Exception {
		Slash slash = launch(true);
		// The links and urls arrays match by index: each tap must start an intent whose data is
		// the URL at the same index.
		View[] links = { slash.findViewById(R.id.rateus), slash.findViewById(R.id.moreapp), slash.findViewById(R.id.onesapp), ((GridView) slash.findViewById(R.id.slash_grid)).getChildAt(1) };
		String[] urls = { "market://details?id=" + slash.getPackageName(), Global.more_url, "market://details?id=prank.fake.currency.scanner", "market://details?id=prank.fingerprint.scanner" };
		for (int i = 0; i < links.length; i++) {
			links[i].performClick();
			assertEquals(urls[i], started().getDataString());
		}
		// With checkActivities on, Robolectric throws when no activity resolves an intent. The
		// screen is expected to catch that and show a toast instead.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (View link : links) {
			// Resetting before each tap ensures the toast that is read belongs to this tap.
			ShadowToast.reset();
			link.performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You don't have Google Play installed"));
		}
	}

	@Test
	public void startOpensTheScannerAndShowsTheInterstitialThenAsksForTheNext() throws Exception {
		launch(true).findViewById(R.id.startbtn).performClick();
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		// The log shows the interstitial loaded, then shown and closed on start, then loaded again
		// for the next time.
		assertEquals(List.of("interstitial asked for", "interstitial shown and closed", "interstitial asked for"), Start.ads());
	}

	@Test
	public void backOnlineOpensTheExitScreenAndCloses() throws Exception {
		Slash slash = launch(true);
		slash.onBackPressed();
		assertEquals(MainE.class.getName(), started().getComponent().getClassName());
		assertTrue(slash.isFinishing());
	}

	@Test
	public void backOfflineAsksAndClosesOnlyOnYes() throws Exception {
		Slash slash = launch(false);
		slash.onBackPressed();
		assertEquals("Are you sure want to Exit ?", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// No is expected only to dismiss the dialog, so the screen stays open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Start.settle();
		assertFalse(slash.isFinishing());
		slash.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.settle();
		assertTrue(slash.isFinishing());
		// Yes is expected to finish without starting any screen, unlike back online, which opens
		// the exit screen.
		assertNull(started());
	}
}
