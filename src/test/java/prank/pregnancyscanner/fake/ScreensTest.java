/*
 * Robolectric tests for the scanner, result and exit screens and for the random helper. Each test
 * builds a screen and taps its views, then checks one of three things: the intent it started, read
 * with Start.started; the ad log, read with Start.ads; or the percentages the result shows. The
 * result's numbers are random, so the tests check ranges rather than exact values.
 */
package prank.pregnancyscanner.fake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static prank.pregnancyscanner.fake.Start.ads;
import static prank.pregnancyscanner.fake.Start.started;

import android.content.Intent;
import android.widget.TextView;

import com.ads.made.MainE;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Reads a percentage text view as an int by dropping the % sign, so "73%" gives 73.
	 */
	static int percent(Result result, int id) {
		return Integer.parseInt(((TextView) result.findViewById(id)).getText().toString().replace("%", ""));
	}

	@Test
	public void scanningOpensTheResult() {
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.scan).performClick();
		assertEquals(Result.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void theResultShowsPercentagesInTheirRanges() {
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		// Each call reads the view again, but the text is fixed after setup, so both bounds check
		// the same number.
		assertTrue(percent(result, R.id.chance) >= 48 && percent(result, R.id.chance) <= 91);
		assertTrue(percent(result, R.id.boy) >= 55 && percent(result, R.id.boy) <= 98);
		assertTrue(percent(result, R.id.girl) >= 30 && percent(result, R.id.girl) <= 54);
		assertTrue(percent(result, R.id.twins) >= 2 && percent(result, R.id.twins) <= 9);
		assertTrue(((TextView) result.findViewById(R.id.triple)).getText().toString().matches("<0\\.[0-9]%"));
	}

	@Test
	public void randIntReachesBothEndsAndNothingOutside() {
		boolean[] seen = new boolean[4];
		// Maps the values 2..5 to indices 0..3. A value outside the range would index out of
		// bounds and fail the test. With four values and 1000 draws, missing an end is very
		// unlikely.
		for (int i = 0; i < 1000; i++) seen[Global.randInt(2, 5) - 2] = true;
		assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);
	}

	@Test
	public void onlineTheNativeAdLoadsAndFollowsTheScreen() {
		// Driving the whole lifecycle checks that the ad view follows it in order: it is asked for
		// and resumed on setup, then paused and destroyed.
		Robolectric.buildActivity(Result.class).setup().pause().stop().destroy();
		assertEquals(List.of("native ad asked for", "native ad resumed", "native ad paused", "native ad destroyed"), ads());
	}

	@Test
	public void offlineTheNativeAdTakesNoHeight() {
		// With no active network, the result screen is expected not to ask for the ad and to leave
		// its view with zero height.
		Start.network(false);
		assertEquals(0, Robolectric.buildActivity(Result.class).setup().get().findViewById(R.id.adView).getHeight());
		assertFalse(ads().contains("native ad asked for"));
	}

	@Test
	public void shareSendsTheChanceAsPlainText() {
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		result.findViewById(R.id.share).performClick();
		// Share is expected to start a chooser whose EXTRA_INTENT holds the actual send intent.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My Chance of pregnancy : " + percent(result, R.id.chance) + "%"));
	}

	@Test
	public void theExitScreenClosesOnYesAndGoesBackOnNo() {
		MainE exit = Robolectric.buildActivity(MainE.class).setup().get();
		exit.findViewById(R.id.yes).performClick();
		assertTrue(exit.isFinishing());
		// A fresh exit screen is needed because the first one is already finishing after yes.
		exit = Robolectric.buildActivity(MainE.class).setup().get();
		exit.findViewById(R.id.no).performClick();
		assertEquals(Slash.class.getName(), started().getComponent().getClassName());
		assertTrue(exit.isFinishing());
	}
}
