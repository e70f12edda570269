/*
 * Computes shipping figures for a carton entry form as the user types: total volume, actual and
 * volumetric weight in metric and imperial units, how many cartons fit three container sizes, and
 * indicator images for per-piece size and weight limits. Container dimensions and the volumetric
 * divisor are read from the activity's preferences into static fields on each creation and resume.
 * onActivityCreated binds the views and then attaches text watchers. Each watcher, and onResume,
 * calls tryCalculateCBM, which either clears all outputs or passes the parsed inputs to
 * calculateCBM, which uses noCartons for the container counts. The fragment's lifecycle is
 * forwarded to the ad banner.
 */
package com.zalrinia.app;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fragmentMeter extends Fragment {

	/**
	 * Inputs; the code treats dimensions as centimetres and weights as kilograms, converting with
	 * cm³-to-m³, cm³-to-ft³ and kg-to-lb factors.
	 */
	EditText txtlength, txtwidth, txtheight, txtgrossweight, txtquantity;
	/**
	 * Result views; the pound and cubic-foot views may be absent from the layout, and calculateCBM
	 * and clearalltext test that through txtWeightLb alone.
	 */
	TextView txtweightkg, txtvolweightkg, txtvolumem3, txtWeightLb, txtVolWeightLb, txtVolumeFt3;
	private TextView txtmin20ft, txtmax20ft, txtmin40ft, txtmax40ft, txtmin40fthc, txtmax40fthc;
	/**
	 * Static, so shared by every instance of this fragment; readContainerInformation overwrites
	 * them from preferences, and an entry that fails to parse becomes 0.
	 */
	private static double length20Feet, width20Feet, height20Feet, length40Feet, width40Feet, height40Feet,
	length40HcFeet, width40HcFeet, height40HcFeet, formulaValue;
	/**
	 * Null until setupAdvertisement runs, so the lifecycle methods check it before forwarding.
	 */
	private AdView adview;
	/**
	 * Indicator images: gray when there are no valid dimensions, green when within a limit, red
	 * when over it.
	 */
	private ImageView fedxos, fedxow, dhlos, dhlow, upsos, upsow;
	
	/**
	 * Public no-argument constructor, which the framework uses when it re-creates the fragment.
	 */
	public fragmentMeter() {
		
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.cbmcal2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adview != null)
		     adview.resume();
        // Rereading before recalculating picks up preference values changed since the last read,
        // so the results reflect them on return.
        readContainerInformation();
        tryCalculateCBM();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adview != null)
        	adview.pause();
    }  
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
      if (adview != null)
         adview.destroy();
    }
    
    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
			
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The find calls must come before setupListener and any recalculation, since both
        // dereference the views they assign.
        readContainerInformation();
        findDimensionControls();
        findWeightVolumeControls();
        findMinimumMaximumControls();
        findOverWeightSizeControls();
        setupListener();
        setupAdvertisement();
	}
	
	private void findOverWeightSizeControls() {
		upsos = getView().findViewById(R.id.upsos);
		upsow = getView().findViewById(R.id.upsow);
		dhlos = getView().findViewById(R.id.dhlos);
		dhlow = getView().findViewById(R.id.dhlow);
		fedxos = getView().findViewById(R.id.fedxos);
		fedxow = getView().findViewById(R.id.fedxow);
	}

	private void findMinimumMaximumControls() {
		txtmin20ft = getView().findViewById(R.id.txtmin20ft);
		txtmax20ft = getView().findViewById(R.id.txtmax20ft);	
		txtmin40ft = getView().findViewById(R.id.txtmin40ft);
		txtmax40ft = getView().findViewById(R.id.txtmax40ft);	
		txtmin40fthc = getView().findViewById(R.id.txtmin40fthc);
		txtmax40fthc = getView().findViewById(R.id.txtmax40fthc);
	}

	private void findWeightVolumeControls() {
		txtweightkg = getView().findViewById(R.id.txtweightkg);
		txtvolweightkg = getView().findViewById(R.id.txtvolweightkg);
		txtvolumem3 = getView().findViewById(R.id.txtvolumem3);
		txtWeightLb = getView().findViewById(R.id.txtweightlb);
		txtVolWeightLb = getView().findViewById(R.id.txtvolweightlb);
		txtVolumeFt3 = getView().findViewById(R.id.txtvolumeft3);
	}

	private void findDimensionControls() {
		txtlength = getView().findViewById(R.id.txtl);
		txtwidth = getView().findViewById(R.id.txtw);
		txtheight = getView().findViewById(R.id.txth);
		txtgrossweight = getView().findViewById(R.id.txtgrossweight);
		txtquantity = getView().findViewById(R.id.txtquantity);
	}

	private void setupAdvertisement() {
    	MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
		@Override
		public void onInitializationComplete(InitializationStatus initializationStatus) {
		}
		});
    	FrameLayout fl = getView().findViewById(R.id.addViewContainer);
		// An AdView left from an earlier run of this method is destroyed so only the new one stays
		// live; the new view is placed in the addViewContainer frame before its request is loaded.
		if (adview != null)
			adview.destroy();
		adview = new AdView(getActivity());
	    adview.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    adview.setAdSize (AdSize.MEDIUM_RECTANGLE);
		fl.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
    }
    
	private void setupListener() {
		// Each of the five inputs gets the same watcher, and only onTextChanged does work, so all
		// results are recomputed on every keystroke.
		txtlength.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				tryCalculateCBM();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		txtwidth.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				tryCalculateCBM();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		txtheight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				tryCalculateCBM();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		txtquantity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				tryCalculateCBM();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		txtgrossweight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				tryCalculateCBM();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
	
	private void tryCalculateCBM() {
		double length, width, height, grossweight;
		int quantity;
		
		length = parseDoubleValue(txtlength.getText().toString());
		width = parseDoubleValue(txtwidth.getText().toString());
		height = parseDoubleValue(txtheight.getText().toString());
		quantity = parseIntValue(txtquantity.getText().toString());
		// A quantity of 0, including blank text or a decimal such as 2.5 that parseInt rejects,
		// becomes 1 so a single carton is still measured.
		if (quantity == 0)
			quantity = 1;
		grossweight = parseDoubleValue(txtgrossweight.getText().toString());
		
		// Any dimension at or below 0, including a blank one, clears every output instead of
		// computing; a gross weight of 0 is allowed.
		if ((length > 0) && (width > 0) && (height > 0)) {
			calculateCBM(length, width, height, quantity, grossweight);
		} else {
			clearalltext();
		}
	}
	
	/**
	 * Fills every output view from one carton's dimensions, the quantity and the per-piece gross
	 * weight. Example: 50 × 40 × 30 with quantity 2 and 10 kg gives 120000 cm³, shown as 0.12 m³
	 * and 4.238 ft³, with 20.0 kg and 44.092 lb.
	 */
	private void calculateCBM(double length, double width, double height, int quantity, double grossweight) {
		double volWeightKg, weightKg, volumem3;
		double roundnum, finalnum, finalVolumeFt3, finalweightLb, finalVolWeightLb;
		double divisor, multiplier = 1000;
		
		// total volume in cubic centimetres, kept unrounded for the volumetric weight
		double totalVolume = length * width * height * quantity;
		// Dividing by 1000, rounding, then dividing by 1000 again turns cm³ into m³ kept to three
		// decimals: 120000 → 120 → 0.12.
		roundnum = Math.round(totalVolume / 1000);
		volumem3 = roundnum / multiplier;
		// Multiplying by 0.0353147, rounding and dividing by 1000 equals multiplying by the
		// cm³-to-ft³ factor 0.0000353147 with three decimals kept: 120000 → 4237.764 → 4238 →
		// 4.238.
		finalVolumeFt3 = Math.round(length * width * height * 0.0353147 * quantity) / multiplier;
		weightKg = quantity * grossweight;
		// roundnum is taken before weightKg is overwritten, and the pound figure uses the
		// unrounded weight; 2204.62 over 1000 is 2.20462 lb per kg, so 20 kg → 44092 → 44.092.
		roundnum = Math.round(weightKg * multiplier);
		finalweightLb = Math.round(weightKg * 2204.62 ) / multiplier;
		weightKg = roundnum / multiplier;
		// When the divisor is a multiple of 10, the volumetric weight is kept to three decimals;
		// 5000 gives divisor 5, so 200000 cm³ → 40000 → 40.0 kg, and 5500 gives 5.5.
		if (mod((int) formulaValue, 10) == 0){
			divisor = formulaValue / 1000;
			finalnum = Math.round(totalVolume / divisor);
			volWeightKg = finalnum / multiplier;
		} else
			volWeightKg = Math.round(totalVolume / formulaValue);
		// Pounds use the same divisor with the 2.20462 factor and three decimals: 120000 × 2204.62
		// / 5000 = 52910.88 → 52911 → 52.911.
		finalVolWeightLb = Math.round(totalVolume * 2204.62 / formulaValue) / multiplier;
		if (txtWeightLb != null) {
			txtweightkg.setText(String.valueOf(weightKg));
			txtvolweightkg.setText(String.valueOf(volWeightKg));
			txtvolumem3.setText(String.valueOf(volumem3));
			txtWeightLb.setText(String.valueOf(finalweightLb));
			txtVolWeightLb.setText(String.valueOf(finalVolWeightLb));
			txtVolumeFt3.setText(String.valueOf(finalVolumeFt3));
		} else {
			txtweightkg.setText(String.valueOf(weightKg));
			txtvolweightkg.setText(String.valueOf(volWeightKg));
			txtvolumem3.setText(String.valueOf(volumem3));
		}
	    int[] maxMinCartons;
	    int[] containerSize = new int[3];
	    double[] cartonSize = new double[3];
	    // Container sizes are truncated to whole units, and the same carton array is checked
	    // against each container in turn, reusing containerSize.
	    containerSize[0] = (int) length20Feet;
	    containerSize[1] = (int) width20Feet;
	    containerSize[2] = (int) height20Feet;
	    cartonSize[0] = length;
	    cartonSize[1] = width;
	    cartonSize[2] = height;
	    maxMinCartons = noCartons(containerSize, cartonSize);
	    // Both counts show only when positive, so if any orientation fails to fit (minimum 0) both
	    // fields for that container are blanked.
	    if (maxMinCartons[0] > 0 && maxMinCartons[1] > 0) {
	    	txtmin20ft.setText(String.valueOf(maxMinCartons[0]));
	    	txtmax20ft.setText(String.valueOf(maxMinCartons[1]));
	    } else {
	    	txtmin20ft.setText("");
	    	txtmax20ft.setText("");
	    }
	    containerSize[0] = (int) length40Feet;
	    containerSize[1] = (int) width40Feet;
	    containerSize[2] = (int) height40Feet;
	    maxMinCartons = noCartons(containerSize, cartonSize);
	    if (maxMinCartons[0] > 0 && maxMinCartons[1] > 0) {
	    	txtmin40ft.setText(String.valueOf(maxMinCartons[0]));
	    	txtmax40ft.setText(String.valueOf(maxMinCartons[1]));
	    } else {
	    	txtmin40ft.setText("");
	    	txtmax40ft.setText("");
	    }
	    containerSize[0] = (int) length40HcFeet;
	    containerSize[1] = (int) width40HcFeet;
	    containerSize[2] = (int) height40HcFeet;
	    maxMinCartons = noCartons(containerSize, cartonSize);
	    if (maxMinCartons[0] > 0 && maxMinCartons[1] > 0) {
	    	txtmin40fthc.setText(String.valueOf(maxMinCartons[0]));
	    	txtmax40fthc.setText(String.valueOf(maxMinCartons[1]));
	    } else {
	    	txtmin40fthc.setText("");
	    	txtmax40fthc.setText("");
	    }
	    // The weight flags below test grossweight per piece rather than weightKg, so the quantity
	    // never affects them.
	    boolean fedxOverSize, dhlOverSize, upsOverSize, fedxOverWeight, dhlOverWeight, upsOverWeight;
	    fedxOverSize = fedxOverWeight = dhlOverSize = dhlOverWeight = upsOverSize = upsOverWeight = false;
	    //fedx over size
	    double maxSize = Math.max(Math.max(length, height), width);
	    float totalSide;
		// totalSide is the longest side plus twice the sum of the other two; on a tie the first
		// matching branch wins, and the sum is the same either way. 50 × 40 × 30 gives 50 + 2 × 70
		// = 190.
		if (maxSize == length){ //find out max
			totalSide = (float) (2 * (height + width) + length);
		} else if (maxSize == width){
			totalSide = (float) (2 * (length + height) + width);
		} else {
			totalSide = (float) (2 * (length + width) + height);
		}
		
	    // The fedx size flag trips on either the combined measure or the longest side alone; the
	    // dhl and ups size flags below use only the longest side.
	    if (totalSide > 330 || maxSize > 274){
	    	fedxOverSize = true;
	    }	    
	    //fedex over weight
	    if (grossweight > 68) {
	    	fedxOverWeight = true;
	    }
	    
	    //DHL Over Size
	    if (maxSize > 120){
	    	dhlOverSize = true;
	    }
	    
	    //DHL Over Weight
	    if (grossweight > 70) {
	    	dhlOverWeight = true;
	    }
	    
	    //UPS Over Size
	    if (maxSize > 152){
	    	upsOverSize = true;
	    }
	    
	    //UPS Over Weight
	    if (grossweight > 31)
	    	upsOverWeight = true;
	    
	    
	    // Every indicator is reset to green first and only flagged ones turn red, so one set red
	    // by earlier input returns to green once the input is back within its limit.
	    fedxos.setImageResource(R.drawable.green);
		fedxow.setImageResource(R.drawable.green);
		dhlos.setImageResource(R.drawable.green);
		dhlow.setImageResource(R.drawable.green);
		upsos.setImageResource(R.drawable.green);
		upsow.setImageResource(R.drawable.green);
	    
		if (fedxOverSize || dhlOverSize || upsOverSize ){
			if (fedxOverSize) {
				 fedxos.setImageResource(R.drawable.red);
			}
			if (dhlOverSize) {
				dhlos.setImageResource(R.drawable.red);
			}
			if (upsOverSize) {
				upsos.setImageResource(R.drawable.red);
			}				
		}
		
		if (fedxOverWeight || dhlOverWeight || upsOverWeight){
			if (fedxOverWeight) {
				 fedxow.setImageResource(R.drawable.red);
			}
			if (dhlOverWeight) {
				dhlow.setImageResource(R.drawable.red);
			}
			if (upsOverWeight) {
				upsow.setImageResource(R.drawable.red);
			}				
		}
	}
	
	/**
	 * Used when no valid dimensions exist: blanks all text and grays every indicator, skipping the
	 * imperial views when txtWeightLb is absent.
	 */
	private void clearalltext(){
		txtweightkg.setText("");
		txtvolweightkg.setText("");
		txtvolumem3.setText("");
		if (txtWeightLb != null) {
			txtWeightLb.setText("");
			txtVolWeightLb.setText("");
			txtVolumeFt3.setText("");
		}
		txtmin20ft.setText("");
		txtmax20ft.setText("");
		txtmin40ft.setText("");
		txtmax40ft.setText("");
		txtmin40fthc.setText("");
		txtmax40fthc.setText("");
		upsos.setImageResource(R.drawable.gray);
		upsow.setImageResource(R.drawable.gray);
		dhlos.setImageResource(R.drawable.gray);
		dhlow.setImageResource(R.drawable.gray);
		fedxos.setImageResource(R.drawable.gray);
		fedxow.setImageResource(R.drawable.gray);
	}
	
	/**
	 * Returns 0 instead of throwing for empty or non-integer text, which tryCalculateCBM then
	 * treats as quantity 1.
	 */
	private int parseIntValue(String str) {
		int tryParse = 0;
		try {
			tryParse = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return tryParse;
	}
	
	/**
	 * Returns 0 for empty or non-numeric text, so a blank dimension fails the positive check and
	 * clears the outputs.
	 */
	private double parseDoubleValue(String str) {
		double tryParse = 0;
		try {
			tryParse = Double.parseDouble(str);
		} catch (NumberFormatException e) {
		}
		return tryParse;
	}
	
	/**
	 * Tries all six orientations of the carton, counting whole cartons along each container axis
	 * and multiplying, and returns {fewest, most} over them. For the default 590 × 235 × 239
	 * container and a 50 × 40 × 30 carton the counts are 385, 385, 392, 392, 380, 380, giving
	 * {380, 392}.
	 */
	private int[] noCartons(int [] containerSize, double[] cartonSize) {
	    double maxRow, maxColumn, maxHeight;
	    double[][] CartonSizes = {{cartonSize[0], cartonSize[1], cartonSize[2]},
	    		{cartonSize[0], cartonSize[2], cartonSize[1]}, {cartonSize[1], cartonSize[0], cartonSize[2]},
	    		{cartonSize[1], cartonSize[2], cartonSize[0]}, {cartonSize[2], cartonSize[0], cartonSize[1]},
		    	{cartonSize[2], cartonSize[1], cartonSize[0]}};
	    // -1 marks the minimum as unset so the first orientation's count seeds it.
	    int[] maxMinCartons = {-1, 0};
	    for (int ii = 0; ii < 6; ii++){
	    	// containerSize is int but the carton side is double, so the division is
	    	// floating-point before floor: 590 / 40 = 14.75 → 14.
	    	maxRow = Math.floor(containerSize[0] / CartonSizes[ii][0]);
	    	maxColumn = Math.floor(containerSize[1] / CartonSizes[ii][1]);
	    	maxHeight = Math.floor(containerSize[2] / CartonSizes[ii][2]);
	    	int maxCarton =  (int) (maxRow * maxColumn * maxHeight);
	    	if (maxMinCartons[0] == -1)
	    		maxMinCartons[0] = maxCarton;
	    	else 
	    		maxMinCartons[0] = Math.min(maxCarton, maxMinCartons[0]);
	    	maxMinCartons[1] = Math.max(maxCarton, maxMinCartons[1]);
	    }	      
	    return maxMinCartons;
	}
	
	private void readContainerInformation() {
		// Preferences belong to the hosting activity; missing keys fall back to the literal
		// defaults, and a stored value that fails to parse becomes 0.
		SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
		length20Feet = parseDoubleValue(settings.getString(getString(R.string.save_20ft_length), "590"));
		width20Feet = parseDoubleValue(settings.getString(getString(R.string.save_20ft_width), "235"));
		height20Feet = parseDoubleValue(settings.getString(getString(R.string.save_20ft_height), "239"));
		length40Feet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_length), "1203"));
		width40Feet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_width), "235"));
		height40Feet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_height), "239"));
		length40HcFeet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_hc_length), "1204"));
		width40HcFeet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_hc_width), "235"));
		height40HcFeet = parseDoubleValue(settings.getString(getString(R.string.save_40ft_hc_height), "269"));
		// formulaValue is the volumetric divisor that calculateCBM applies to the total cm³.
		formulaValue = parseDoubleValue(settings.getString(getString(R.string.save_volumetric_divide_by), "5000"));
	}
	
		
	/**
	 * Mod
	 * 
	 * Same as the % operator but never returns a negative remainder
	 * 
	 * @param x
	 *            The dividend
	 * @param n
	 *            The divisor
	 * @return The remainder
	 */
	private int mod(int x, int n) {
		// For example mod(-7, 10): -7 % 10 is -7, and adding 10 gives 3.
		int m = x % n;
		return (m < 0) ? m + n : m;
	}
}
