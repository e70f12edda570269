/*
 * Drives MainActivity under Robolectric as a user would: it switches action-bar tabs, types into
 * carton and Settings fields, then reads back result texts, indicator drawables and saved
 * preferences. Each test starts from a fresh activity on tab 0, Cubic Meter. No test calls a
 * compute or save method, so results and saved values must follow from typing alone.
 */
package com.zalrinia.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two calculator tabs and the Settings tab, used through MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
	/**
	 * Drawable ids that assertIndicators compares against: green within a limit, red over it, gray
	 * when there is no result.
	 */
	private static final int GREEN = R.drawable.green, RED = R.drawable.red, GRAY = R.drawable.gray;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() creates, starts and resumes the activity; idling the main looper lets posted
		// fragment work finish before any view lookup.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Idles after switching tab, because findViewById would otherwise still see the old tab's
	 * fragment.
	 */
	private void select(int tab) {
		activity.getActionBar().setSelectedNavigationItem(tab);
		shadowOf(getMainLooper()).idle();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Fills the five carton fields in screen order; an empty string leaves that field blank.
	 */
	private void carton(String length, String width, String height, String weight, String quantity) {
		type(R.id.txtl, length);
		type(R.id.txtw, width);
		type(R.id.txth, height);
		type(R.id.txtgrossweight, weight);
		type(R.id.txtquantity, quantity);
	}

	/**
	 * Loops over expected, not ids, so a shorter list checks only the leading views.
	 */
	private void assertTexts(int[] ids, String... expected) {
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
	}

	/**
	 * Result views in the order assertTexts expects: weight kg and lb, volumetric weight kg and
	 * lb, volume m³ and ft³, then min and max carton counts for 20 ft, 40 ft and 40 ft high-cube
	 * containers.
	 */
	private static final int[] RESULTS = {R.id.txtweightkg, R.id.txtweightlb, R.id.txtvolweightkg, R.id.txtvolweightlb,
			R.id.txtvolumem3, R.id.txtvolumeft3, R.id.txtmin20ft, R.id.txtmax20ft, R.id.txtmin40ft, R.id.txtmax40ft,
			R.id.txtmin40fthc, R.id.txtmax40fthc};

	private void assertIndicators(int fedexSize, int fedexWeight, int dhlSize, int dhlWeight, int upsSize, int upsWeight) {
		int[] ids = {R.id.fedxos, R.id.fedxow, R.id.dhlos, R.id.dhlow, R.id.upsos, R.id.upsow};
		int[] expected = {fedexSize, fedexWeight, dhlSize, dhlWeight, upsSize, upsWeight};
		for (int i = 0; i < ids.length; i++) {
			ImageView indicator = activity.findViewById(ids[i]);
			// Matches the resource id each drawable was created from, not its pixels.
			assertEquals(expected[i], shadowOf(indicator.getDrawable()).getCreatedFromResId());
		}
	}

	private String saved(int key) {
		// Mode 0 is the activity's private preferences file; the key is a string resource's text,
		// and null means nothing was saved.
		return activity.getPreferences(0).getString(activity.getString(key), null);
	}

	@Test
	public void cubicMeterTabComputes() {
		carton("100", "50", "40", "20", "2");
		// For example, 100×50×40 cm is 0.2 m³ per carton, so two cartons give 0.4 m³, 40 kg and a
		// volumetric 200000/5000×2 = 80 kg.
		assertTexts(RESULTS, "40.0", "88.185", "80.0", "176.37", "0.4", "14.126", "100", "112", "240", "240", "240", "300");
		assertIndicators(GREEN, GREEN, GREEN, GREEN, GREEN, GREEN);
	}

	@Test
	public void cubicFeetTabComputesFromInchesAndPounds() {
		select(1);
		assertTexts(new int[] {R.id.txtheading, R.id.lbllength, R.id.lblgrossweight},
				activity.getString(R.string.enter_carton_dimension_in_inch_header),
				activity.getString(R.string.label_length_inch), activity.getString(R.string.label_gross_weight_lb));
		carton("10", "10", "10", "10", "1");
		// 10 in³ cubed is about 16387 cm³, and 16387/5000 gives 3.277 kg; only the first eight
		// results are checked.
		assertTexts(RESULTS, "4.536", "10.0", "3.277", "7.225", "0.016", "0.579", "1863", "1863");
		assertIndicators(GREEN, GREEN, GREEN, GREEN, GREEN, GREEN);
	}

	@Test
	public void indicatorsTurnRedOverEachLimitAndGreenAgainWithin() {
		carton("130", "60", "50", "35", "");
		assertIndicators(RED, GREEN, RED, GREEN, GREEN, RED);
		// Bringing length and weight back within the limits turns every indicator green again.
		type(R.id.txtl, "100");
		type(R.id.txtgrossweight, "20");
		assertIndicators(GREEN, GREEN, GREEN, GREEN, GREEN, GREEN);
		// Cubic Feet compares one carton in centimetres and kilograms: 52 in is 132.08 cm, 70 lb is 31.75 kg.
		select(1);
		carton("52", "24", "20", "70", "3");
		assertIndicators(RED, GREEN, RED, GREEN, GREEN, RED);
	}

	@Test
	public void missingDimensionClearsResultsAndGraysIndicators() {
		carton("100", "50", "40", "20", "2");
		type(R.id.txth, "");
		// Clearing one dimension empties all twelve results, not just those that depend on height.
		assertTexts(RESULTS, "", "", "", "", "", "", "", "", "", "", "", "");
		assertIndicators(GRAY, GRAY, GRAY, GRAY, GRAY, GRAY);
	}

	@Test
	public void zeroOrEmptyQuantityCountsAsOneCarton() {
		// A quantity of 0 counts as one carton: 20 kg and 40 kg volumetric, half the two-carton
		// figures.
		carton("100", "50", "40", "20", "0");
		assertTexts(RESULTS, "20.0", "44.092", "40.0");
		type(R.id.txtquantity, "");
		assertTexts(RESULTS, "20.0", "44.092", "40.0");
	}

	@Test
	public void volumetricDivisorKeepsItsFractionAndRoundsWholeKilogramsWhenNotAMultipleOfTen() {
		select(2);
		// 5500 keeps its fraction: 200000/5500×2 = 72.727 kg, and on Cubic Feet 16387/5500 = 2.979
		// kg.
		type(R.id.txtformula, "5500");
		select(0);
		carton("100", "50", "40", "20", "2");
		assertTexts(RESULTS, "40.0", "88.185", "72.727", "160.336");
		select(1);
		carton("10", "10", "10", "10", "1");
		assertTexts(RESULTS, "4.536", "10.0", "2.979");
		select(2);
		// 6001 would give 66.655 kg, but the expected result is 67.0, rounded to whole kilograms.
		type(R.id.txtformula, "6001");
		select(0);
		carton("100", "50", "40", "20", "2");
		assertTexts(RESULTS, "40.0", "88.185", "67.0", "146.95");
	}

	@Test
	public void settingsTabSavesSizesThatTheCalculatorsUse() {
		select(2);
		assertTexts(new int[] {R.id.txt20length, R.id.txt20width, R.id.txt20height, R.id.txt40length, R.id.txt40width,
				R.id.txt40height, R.id.txt40hclength, R.id.txt40hcwidth, R.id.txt40hcheight, R.id.txtformula},
				"590", "235", "239", "1203", "235", "239", "1204", "235", "269", "5000");
		type(R.id.txt20length, "300");
		type(R.id.txtformula, "6000");
		// The value is saved as soon as it is typed, with no save button.
		assertEquals("300", saved(R.string.save_20ft_length));
		select(0);
		carton("100", "50", "40", "20", "2");
		// The saved divisor carries over: 200000/6000×2 = 66.667 kg.
		assertTexts(RESULTS, "40.0", "88.185", "66.667", "146.975", "0.4", "14.126", "56", "60", "240", "240", "240", "300");
	}

	@Test
	public void emptiedFieldSavesItsDefaultAndResetRestoresItsGroup() {
		select(2);
		// Emptying a size stores its default, here 1203, rather than an empty string.
		type(R.id.txt40length, "");
		assertEquals("1203", saved(R.string.save_40ft_length));
		type(R.id.txt40hclength, "1000");
		type(R.id.txt40hcheight, "250");
		type(R.id.txtformula, "6000");
		// Each reset button restores its own group of fields and saves those defaults.
		activity.findViewById(R.id.cmdReset40hc).performClick();
		activity.findViewById(R.id.cmdResetformula).performClick();
		assertTexts(new int[] {R.id.txt40hclength, R.id.txt40hcwidth, R.id.txt40hcheight, R.id.txtformula},
				"1204", "235", "269", "5000");
		assertEquals("1204", saved(R.string.save_40ft_hc_length));
		assertEquals("269", saved(R.string.save_40ft_hc_height));
		assertEquals("5000", saved(R.string.save_volumetric_divide_by));
	}
}
