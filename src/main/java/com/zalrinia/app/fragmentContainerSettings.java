/*
 * Keeps ten editable settings in the activity's private SharedPreferences and shows them in a
 * form: length, width and height for the 20ft, 40ft and 40fthc groups, plus the value saved under
 * the volumetric divisor key. onActivityCreated runs a fixed chain: findControls binds the views,
 * showData fills them from preferences, the setupListeners methods make every keystroke call
 * saveData, and the reset buttons write default text back. saveData always rewrites all ten keys
 * in one commit and substitutes a default for any empty field. A banner AdView is also built into
 * a container, and the fragment's lifecycle callbacks are passed on to it.
 */
package com.zalrinia.app;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fragmentContainerSettings extends Fragment {
	/**
	 * The EditText and Button fields stay null until findControls runs in onActivityCreated, so
	 * nothing may touch them earlier.
	 */
	EditText txt20ftlength;
	EditText txt20ftwidth;
	EditText txt20ftheight;
	EditText txt40ftlength;
	EditText txt40ftwidth;
	EditText txt40ftheight;
	EditText txt40fthclength;
	EditText txt40fthcwidth;
	EditText txt40fthcheight;
	EditText txtformula;
	
	Button cmdReset20;
	Button cmdReset40;
	Button cmdReset40hc;
	Button cmdResetFormula;
	
	/**
	 * Created in setupAdvertisement; the lifecycle methods check it for null because they can run
	 * when that method never finished.
	 */
	private AdView adview;


	@Override public View onCreateView(LayoutInflater inflater, ViewGroup
			container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself; passing true would add it twice.
		return inflater.inflate(R.layout.fragmentcontainersettings, container,
				false);
	}

	 @Override
	    public void onResume() {
	        super.onResume();

	        if (adview != null)  adview.resume();
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        if (adview != null)  adview.pause();
	    }
	
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        if (adview != null)  adview.destroy();

	    }
	    	    
	/**
	 * The order matters: showData must run before the listeners are attached, because setText
	 * fires onTextChanged. If the watchers came first, loading a saved 20ft length of 600 would
	 * call saveData while the width field is still empty, storing the default 235 over the saved
	 * width before it is read.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		findControls();
		showData();
		setupListeners20ft();
		setupListeners40ft();
		setupListeners40fthc();
		setupClickListeners();
		setupAdvertisement();
		

	}

	/**
	 * getView() is only non-null after onCreateView has returned the inflated layout. Any id
	 * missing from that layout leaves its field null and fails later in showData or the listener
	 * setup.
	 */
	private void findControls()
	{
		txt20ftlength = getView().findViewById(R.id.txt20length);
		txt20ftwidth = getView().findViewById(R.id.txt20width);
		txt20ftheight = getView().findViewById(R.id.txt20height);
		txt40ftlength = getView().findViewById(R.id.txt40length);
		txt40ftwidth = getView().findViewById(R.id.txt40width);
		txt40ftheight = getView().findViewById(R.id.txt40height);
		txt40fthclength = getView().findViewById(R.id.txt40hclength);
		txt40fthcwidth = getView().findViewById(R.id.txt40hcwidth);
		txt40fthcheight = getView().findViewById(R.id.txt40hcheight);
		txtformula= getView().findViewById(R.id.txtformula);
		
		cmdReset20 = getView().findViewById(R.id.cmdReset20);
		cmdReset40 = getView().findViewById(R.id.cmdReset40);
		cmdReset40hc = getView().findViewById(R.id.cmdReset40hc);
		cmdResetFormula = getView().findViewById(R.id.cmdResetformula);
		
		
	}

	private void setupClickListeners()
	{
		// Each setText below already fires that field's watcher and so calls saveData. Resetting
		// the 20ft group therefore commits three times before the explicit call, which makes sure
		// the final state is written. The literal defaults here must match the ones in saveData
		// and showData, or a reset and an empty field would store different values.
		cmdReset20.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				txt20ftlength.setText("590");
				txt20ftwidth.setText("235");
				txt20ftheight.setText("239");
				saveData();
			}
		});
		
		cmdReset40.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				txt40ftlength.setText("1203");
				txt40ftwidth.setText("235");
				txt40ftheight.setText("239");		
				saveData();
			}
		});
		
		cmdReset40hc.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				txt40fthclength.setText("1204");
				txt40fthcwidth.setText("235");
				txt40fthcheight.setText("269");
				saveData();
			}
		});
		
		
		// Puts back the same divisor default that saveData stores for an empty field.
		cmdResetFormula.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				txtformula.setText("5000");
				saveData();
			}
		});
	
	}

	
	/**
	 * Only onTextChanged does work in these watchers. Each character typed triggers a full save of
	 * all ten fields, not just the one that changed.
	 */
	private void setupListeners20ft()
	{
		
		txt20ftlength.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
		txt20ftwidth.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
		
		txt20ftheight.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
	}

		private void setupListeners40ft()
	{
		
		txt40ftlength.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});

		txt40ftwidth.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
		txt40ftheight.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
	}

			/**
			 * Besides the 40fthc fields, this method also attaches the watcher for txtformula, so
			 * removing or reordering it would stop divisor edits from being saved.
			 */
			private void setupListeners40fthc()
	{
		
		txt40fthclength.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
		txt40fthcwidth.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		

		txt40fthcheight.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
		// The divisor field is saved like the dimensions. There is no numeric parsing here, so any
		// text the EditText accepts is stored as typed.
		txtformula.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				saveData();
			}
		});
		
	}
	

			/**
			 * Builds one editor and writes every key on each call, reading the current text of all
			 * fields. An empty field is stored as its default rather than as an empty string. For
			 * example, clearing the 40ft length stores 1203, so showData later shows 1203 instead
			 * of a blank field.
			 */
			private void saveData()
			{
				// getPreferences returns a preferences file tied to the hosting activity. showData
				// reads the same file, so both must keep using getPreferences on the same activity
				// to see each other's values.
				SharedPreferences.Editor editor = getActivity()
				.getPreferences(getActivity().MODE_PRIVATE).edit();
				
				// The emptiness checks use the text length only, so a field holding just spaces is
				// saved as typed and is not replaced by a default.
				if (txt20ftlength.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_20ft_length), "590");
				}
				else
				{
					editor.putString(getString(R.string.save_20ft_length), txt20ftlength.getText().toString());
				}
				
				if (txt20ftwidth.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_20ft_width), "235");
				}
				else
				{
					editor.putString(getString(R.string.save_20ft_width), txt20ftwidth.getText().toString());	
				}
				if (txt20ftheight.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_20ft_height), "239");
				}
				else
				{
					editor.putString(getString(R.string.save_20ft_height), txt20ftheight.getText().toString());
				}
				
				if (txt40ftlength.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_length), "1203");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_length), txt40ftlength.getText().toString());
				}
				
				if (txt40ftwidth.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_width), "235");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_width), txt40ftwidth.getText().toString());
				}
				if (txt40ftheight.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_height), "239");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_height), txt40ftheight.getText().toString());
				}
				
				
				if (txt40fthclength.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_hc_length), "1204");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_hc_length), txt40fthclength.getText().toString());
				}				
				if (txt40fthcwidth.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_hc_width), "235");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_hc_width), txt40fthcwidth.getText().toString());	
				}		
				if (txt40fthcheight.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_40ft_hc_height), "269");
				}
				else
				{
					editor.putString(getString(R.string.save_40ft_hc_height), txt40fthcheight.getText().toString());		
				}
				
				if (txtformula.getText().toString().length() == 0)
				{
					editor.putString(getString(R.string.save_volumetric_divide_by), "5000");
				}
				else
				{
					editor.putString(getString(R.string.save_volumetric_divide_by), txtformula.getText().toString());	
				}								
				
				
				
				// commit writes synchronously on the calling thread and returns a success flag
				// that is ignored here. Because saveData runs per keystroke, every character
				// causes a disk write.
				editor.commit();
			}
			
			/**
			 * The fallback defaults mirror those in saveData. Since saveData never stores an empty
			 * value, these fallbacks only apply to keys that have never been saved.
			 */
			private void showData()
			{
				SharedPreferences pref = getActivity().getPreferences(
						getActivity().MODE_PRIVATE);
				
				// Values are read and shown as strings exactly as stored, with no conversion or
				// range check.
				String strLength20f = pref.getString(getString(R.string.save_20ft_length), "590");
				String strWidth20f = pref.getString(getString(R.string.save_20ft_width), "235");
				String strHeight20f = pref.getString(getString(R.string.save_20ft_height), "239");		
				txt20ftlength.setText(strLength20f);
				txt20ftwidth.setText(strWidth20f);
				txt20ftheight.setText(strHeight20f);
				
				String strLength40f = pref.getString(getString(R.string.save_40ft_length), "1203");
				String strWidth40f = pref.getString(getString(R.string.save_40ft_width), "235");
				String strHeight40f = pref.getString(getString(R.string.save_40ft_height), "239");			
				
				txt40ftlength.setText(strLength40f);
				txt40ftwidth.setText(strWidth40f);
				txt40ftheight.setText(strHeight40f);
				
				String strLength40fhc = pref.getString(getString(R.string.save_40ft_hc_length), "1204");
				String strWidth40fhc = pref.getString(getString(R.string.save_40ft_hc_width), "235");
				String strHeight40fhc = pref.getString(getString(R.string.save_40ft_hc_height), "269");		
				txt40fthclength.setText(strLength40fhc);
				txt40fthcwidth.setText(strWidth40fhc);
				txt40fthcheight.setText(strHeight40fhc);
				
				String strFormula = pref.getString(getString(R.string.save_volumetric_divide_by), "5000");
							
				txtformula.setText(strFormula);
			}
			
			
			/**
			 * MobileAds.initialize is given an empty completion listener, and the ad request below
			 * is sent straight away without waiting for initialization to finish.
			 */
			private void setupAdvertisement(){
				
				
				MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
				    @Override
				    public void onInitializationComplete(InitializationStatus initializationStatus) {
				    }
				});
				
				// If R.id.addViewContainer is missing from the layout, adViewContainer is null and
				// addView throws.
				FrameLayout adViewContainer = getView().findViewById(R.id.addViewContainer);
				// Destroys a previous AdView if this runs again on the same fragment instance, so
				// the old view is released before it is replaced.
				if (adview != null) adview.destroy();
				adview = new AdView(getActivity());
				
				adview.setAdUnitId("YOUR_AD_UNIT_ID");
				// MEDIUM_RECTANGLE is a fixed-size format, so the container in the layout needs
				// room for it.
				adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
				// The view is attached to the container before loadAd, so the ad can be drawn as
				// soon as it arrives.
				adViewContainer.addView(adview);
				AdRequest adrequest = new AdRequest.Builder().build();				
				adview.loadAd(adrequest);
				
						
			}

			
}
