/*
 * Computes shipping figures for one carton type entered in inches and pounds, and redraws them on
 * every edit. Five text watchers and onResume all call tryCalculateCBM, which parses the inputs
 * and either clears every output or hands them to calculateCBM. That method derives volume, actual
 * and volumetric weight, how many cartons fit in three container sizes through noCartons, and six
 * red/green limit indicators. Container sizes and the volumetric divisor live in static fields
 * that readContainerInformation fills from the activity's private preferences, so it must run
 * before any calculation. onActivityCreated binds the views, and that must happen before any text
 * event or resume touches them.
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

/**
 * The layout may lack the pound and cubic-foot result views and the gross-weight label, so the
 * code tests txtWeightLb and lblgrossweight for null and switches its output between two forms.
 */
public class fragmentInch extends Fragment {

    // input controls
    EditText txtlength;
    EditText txtwidth;
    EditText txtheight;
    EditText txtgrossweight;
    EditText txtquantity;

    // display controls
    TextView txtweightkg;
    TextView txtvolweightkg;
    TextView txtvolumem3;
    /**
     * txtWeightLb also serves as the flag for whether the layout shows both metric and imperial
     * results; every branch on the layout's form tests it.
     */
    TextView txtWeightLb;
    TextView txtVolWeightLb;
    TextView txtVolumeFt3;

    TextView lblheading;
    TextView lblweight;
    TextView lblvolumeweight;
    TextView lblvolume;

    TextView lbllength;
    TextView lblwidth;
    TextView lblheight;
    TextView lblgrossweight;
    TextView lblquantity;

    // container dimensions and volumetric divisor, loaded from preferences
    private static double formulaValue;
    /**
     * Static, so these values are shared by every instance of this fragment; they are compared to
     * carton sides after the inch-to-centimetre conversion, so they are read as centimetres.
     */
    private static double length20Feet;
    private static double width20Feet;
    private static double height20Feet;

    private static double length40Feet;
    private static double width40Feet;
    private static double height40Feet;

    private static double length40HcFeet;
    private static double width40HcFeet;
    private static double height40HcFeet;
    private static final String LOG_TAG = "BannerAdListener";

    /**
     * Created in setupAdvertisement and null until then, which is why each lifecycle hook checks
     * it before use.
     */
    private AdView adview;

    private TextView txtmin20ft;
    private TextView txtmax20ft;
    private TextView txtmin40ft;
    private TextView txtmax40ft;
    private TextView txtmin40fthc;
    private TextView txtmax40fthc;

    private ImageView upsos;
    private ImageView upsow;
    private ImageView fedxos;
    private ImageView fedxow;
    private ImageView dhlos;
    private ImageView dhlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.cbmcal2, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adview != null) {
            adview.resume();
        }
        // Preferences are reread on every resume so that container sizes or a divisor changed
        // while paused take effect, and then the results are recomputed for the inputs already on
        // screen.
        readContainerInformation();
        tryCalculateCBM();
    }


    @Override
    public void onPause() {
        // Forwards the pause to the ad view while the fragment is hidden.
        super.onPause();
        if (adview != null) {
            adview.pause();
        }
    }

    /** Called when the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view together with the fragment.
        super.onDestroy();
        if (adview != null) {
            adview.destroy();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each find* call must precede its setup* call and setupListener, because those
        // dereference the view fields that the find* calls assign.
        lblheading = getView().findViewById(R.id.txtheading);
        lblheading.setText(R.string.enter_carton_dimension_in_inch_header);
        readContainerInformation();
        findDimensionsControl();
        setupDimensionControls();
        findWeightVolumeControls();
        setupWeightVolumeControls();
        findMinimumMaximumControls();
        findOverWeightSizeControls();
        setupListener();
        setupAdvertisement();

    }

    private void findOverWeightSizeControls(){
        upsos = getView().findViewById(R.id.upsos);
        upsow = getView().findViewById(R.id.upsow);
        dhlos = getView().findViewById(R.id.dhlos);
        dhlow = getView().findViewById(R.id.dhlow);
        fedxos = getView().findViewById(R.id.fedxos);
        fedxow = getView().findViewById(R.id.fedxow);
    }


    private void findMinimumMaximumControls(){
        txtmin20ft = getView().findViewById(R.id.txtmin20ft);
        txtmax20ft = getView().findViewById(R.id.txtmax20ft);

        txtmin40ft = getView().findViewById(R.id.txtmin40ft);
        txtmax40ft = getView().findViewById(R.id.txtmax40ft);

        txtmin40fthc = getView().findViewById(R.id.txtmin40fthc);
        txtmax40fthc = getView().findViewById(R.id.txtmax40fthc);
    }

    private void setupWeightVolumeControls() {
        // A null txtWeightLb means the layout has a single result column, so its labels are
        // switched to pounds and cubic feet to match what calculateCBM writes there in that case.
        if (txtWeightLb == null) {
            lblweight.setText(R.string.label_weight_lb);
            lblvolumeweight.setText(R.string.label_volume_weight_lb);
            lblvolume.setText(R.string.label_volume_feet);
        }
    }

    private void findWeightVolumeControls() {

        lblweight = getView().findViewById(R.id.lblweight);
        lblvolumeweight = getView().findViewById(R.id.lblvolumeweight);
        lblvolume = getView().findViewById(R.id.lblvolume);

        txtweightkg = getView().findViewById(R.id.txtweightkg);
        txtvolweightkg = getView().findViewById(R.id.txtvolweightkg);
        txtvolumem3 = getView().findViewById(R.id.txtvolumem3);

        txtWeightLb = getView().findViewById(R.id.txtweightlb);
        txtVolWeightLb = getView().findViewById(R.id.txtvolweightlb);
        txtVolumeFt3 = getView().findViewById(R.id.txtvolumeft3);

    }

    private void findDimensionsControl(){
        lbllength = getView().findViewById(R.id.lbllength);
        lblwidth = getView().findViewById(R.id.lblwidth);
        lblheight = getView().findViewById(R.id.lblheight);
        lblgrossweight = getView().findViewById(R.id.lblgrossweight);
        lblquantity = getView().findViewById(R.id.lblquantity);

        txtlength = getView().findViewById(R.id.txtl);
        txtwidth = getView().findViewById(R.id.txtw);
        txtheight = getView().findViewById(R.id.txth);
        txtgrossweight = getView().findViewById(R.id.txtgrossweight);
        txtquantity = getView().findViewById(R.id.txtquantity);
    }

    private void setupDimensionControls(){
        // Each label is optional in the layout; when there is no gross-weight label, the unit is
        // shown through the input's hint instead.
        if (lbllength != null){
            lbllength.setText(R.string.label_length_inch);
        }
        if (lblwidth != null){
            lblwidth.setText(R.string.label_width_inch);
        }
        if (lblheight != null){
            lblheight.setText(R.string.label_height_inch);
        }
        if (lblgrossweight != null){
            lblgrossweight.setText(R.string.label_gross_weight_lb);
        }else {
            txtgrossweight.setHint(R.string.gross_weight_lb_null_text);
        }
    }

    private void setupAdvertisement(){
        // The completion listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        FrameLayout adViewContainer = getView().findViewById(R.id.addViewContainer);
        // Destroys any ad view left from an earlier call before a new one is created and added to
        // the container.
        if (adview != null) {
            adview.destroy();
        }
        adview = new AdView(getActivity());
        adview.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewContainer.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    private void setupListener(){
        // All five watchers act in onTextChanged, so results are recomputed on every keystroke,
        // including deletions that leave a field blank.
        txtlength.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) {
                tryCalculateCBM();
            }
        });
        txtwidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) {
                tryCalculateCBM();
            }
        });
        txtheight.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) {
                tryCalculateCBM();
            }
        });
        txtquantity.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) {
                tryCalculateCBM();
            }
        });
        txtgrossweight.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) { }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                int arg2, int arg3) {
                tryCalculateCBM();
            }
        });
    }

    private void tryCalculateCBM(){

        // Blank or non-numeric text reads as 0 through the parse helpers.
        double length = parseDoubleValue(txtlength.getText().toString());
        double width = parseDoubleValue(txtwidth.getText().toString());
        double height = parseDoubleValue(txtheight.getText().toString());
        int quantity = parseIntValue(txtquantity.getText().toString());
        // A quantity that is 0, blank or non-numeric counts as one carton; negative quantities
        // pass through unchanged.
        if(quantity == 0)
            quantity = 1;
        double grossweight = parseDoubleValue(txtgrossweight.getText().toString());

        // Gross weight may be 0; only the three sides must be positive, otherwise every result and
        // indicator is reset.
        if ( length > 0 && width > 0 &&  height > 0) {
            calculateCBM(length, width, height, quantity, grossweight);

        }else{
            clearalltext();
        }
    }

    private void clearalltext(){
        // The pound and cubic-foot views exist only in the two-column layout, hence the null test;
        // the indicators go gray, which is distinct from the green/red set after a calculation.
        txtweightkg.setText("");
        txtvolweightkg.setText("");
        txtvolumem3.setText("");
        if(txtWeightLb != null){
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


    private int parseIntValue(String val) {
        // Returns 0 for any text Integer.parseInt rejects, such as an empty field, a lone minus
        // sign or a value beyond int range.
        int rtn = 0;
        try {
            rtn = Integer.parseInt(val);
        } catch (NumberFormatException e) {

        }
        return rtn;
    }

    private double parseDoubleValue(String val) {
        // Returns 0 for any text Double.parseDouble rejects; callers treat a result of 0 as
        // missing input.
        double rtn = 0;
        try {
            rtn = Double.parseDouble(val);
        } catch (NumberFormatException e) {

        }
        return rtn;
    }


    private void calculateCBM(double length, double width,
        double height, int quantity, double  weight) {

        // CBM
        double l = length * 2.54;
        double w = width * 2.54;
        double h = height * 2.54;
        // Sides are converted to centimetres at 2.54 per inch, so VolumeCm is one carton in cubic
        // centimetres; a 10 x 10 x 10 inch carton gives 16387.064.
        double VolumeCm = l * w * h;
        // 0.0353147 cubic feet per litre times cubic centimetres gives thousandths of a cubic
        // foot, so rounding and then dividing by 1000 keeps three decimals: 16387.064 gives 579,
        // shown as 0.579.
        double volumeft3 = Math.round(0.0353147 * VolumeCm * quantity) / 1000.0;
        // Dividing by 1000 gives litres, rounded to whole litres, and dividing by 1000 again gives
        // cubic metres: 16387.064 becomes 16 litres, shown as 0.016.
        double volumeM3 = Math.round(VolumeCm * quantity / 1000.0) / 1000.0;

        // weight of a single carton in kg, used for the overweight checks
        double pieceWeightKg = 0.45359237 * weight;
        // The gross-weight input is per carton in pounds at 0.45359237 kg each; the total scales
        // by quantity and is rounded to 0.001 kg.
        double weightKg = pieceWeightKg * quantity;
        weightKg = Math.round(weightKg * 1000) / 1000.0;

        // Converts the kilogram total back to pounds at three decimals: 10 lb gives 4.5359237 kg,
        // times 2204.62 is 9999.988, which rounds to 10000 and shows as 10.0.
        double weightLb = Math.round(pieceWeightKg * quantity * 2204.62) / 1000.0;

        double volWeightKg, volWeightLb;

        // A divisor that is a multiple of 10 is split so the result keeps three decimals. With
        // 5000, divisor is 5, and VolumeCm * quantity / 5 rounded and then divided by 1000 gives
        // kilograms to 0.001. Any other divisor is rounded to whole kilograms. The integer cast
        // drops any fraction of formulaValue before the test.
        if (mod((int) formulaValue, 10) == 0) {
            double divisor = formulaValue / 1000;
            volWeightKg = Math.round(VolumeCm * quantity / divisor) / 1000.0;
        } else {
            // Here the result is whole kilograms: with a divisor of 6001, 16387.064 / 6001 is
            // about 2.73, shown as 3.0.
            volWeightKg = Math.round(VolumeCm * quantity /formulaValue);
        }

        // Pounds use the full divisor rather than the split one, at three decimals: with 5000 and
        // 16387.064 cm3 this is 7225.45, rounded to 7225 and shown as 7.225.
        volWeightLb = Math.round(VolumeCm * quantity * 2204.62 /formulaValue) / 1000.0;

        // show in UI
        if(txtWeightLb != null){
            txtweightkg.setText(String.valueOf(weightKg));
            txtvolweightkg.setText(String.valueOf(volWeightKg));
            txtvolumem3.setText(String.valueOf(volumeM3));

            txtWeightLb.setText(String.valueOf(weightLb));
            txtVolWeightLb.setText(String.valueOf(volWeightLb));
            txtVolumeFt3.setText(String.valueOf(volumeft3));
        }else{
            // Without the imperial views, the three primary views show pounds and cubic feet,
            // matching the labels set in setupWeightVolumeControls.
            txtweightkg.setText(String.valueOf(weightLb));
            txtvolweightkg.setText(String.valueOf(volWeightLb));
            txtvolumem3.setText(String.valueOf(volumeft3));
        }

        int minItems, maxItems;
        int[] dimContainer = new int[3];
        // Container sides are truncated to whole units before fitting, while carton sides keep
        // their fractions.
        dimContainer[0] = (int)length20Feet;
        dimContainer[1] = (int)width20Feet;
        dimContainer[2] = (int)height20Feet;

        double[] dimCarton = new double[3];
        dimCarton[0] = l;
        dimCarton[1] = w;
        dimCarton[2] = h;

        // noCartons returns the fewest and the most whole cartons over six orientations; with the
        // default 590 x 235 x 239 and a 25.4 cm cube, each orientation gives 23 x 9 x 9 = 1863.
        int[] minMax = noCartons(dimContainer, dimCarton);
        minItems = minMax[0];
        maxItems = minMax[1];

        // Both counts are shown only when every orientation fits at least one carton; if any
        // orientation fits none, the minimum is 0 and both fields are blanked even when another
        // orientation fits.
        if (minItems > 0 && maxItems > 0) {
            txtmin20ft.setText(String.valueOf(minItems));
            txtmax20ft.setText(String.valueOf(maxItems));
        }else {
            txtmin20ft.setText("");
            txtmax20ft.setText("");
        }

        // The same array is refilled for the 40-foot container and then for the high-cube one,
        // with the same display rule.
        dimContainer[0] = (int)length40Feet;
        dimContainer[1] = (int)width40Feet;
        dimContainer[2] = (int)height40Feet;
        minMax = noCartons(dimContainer, dimCarton);
        minItems = minMax[0];
        maxItems = minMax[1];

        if (minItems > 0 && maxItems > 0) {
            txtmin40ft.setText(String.valueOf(minItems));
            txtmax40ft.setText(String.valueOf(maxItems));
        } else {
            txtmin40ft.setText("");
            txtmax40ft.setText("");
        }

        dimContainer[0] = (int)length40HcFeet;
        dimContainer[1] = (int)width40HcFeet;
        dimContainer[2] = (int)height40HcFeet;
        minMax = noCartons(dimContainer, dimCarton);
        minItems = minMax[0];
        maxItems = minMax[1];
        if (minItems > 0 && maxItems > 0) {
            txtmin40fthc.setText(String.valueOf(minItems));
            txtmax40fthc.setText(String.valueOf(maxItems));
        } else {
            txtmin40fthc.setText("");
            txtmax40fthc.setText("");
        }

        double max;

        boolean fedexOS = false, fedexOW = false;
        boolean dhlOS = false, dhlOW = false, UPSOS = false, UPSOW = false;

        boolean isLen = false, isWid = false;
        // max is the longest carton side in centimetres; the equality checks below find which side
        // it is, with length winning a tie and height chosen when neither length nor width is the
        // longest.
        max = Math.max(Math.max( l, h ), w);

        if( max == l ) {
            isLen = true;
        }


        if( max == w ) {
          isWid = true;
        }

        double girth;

        // Girth here is the longest side plus twice the sum of the other two: a 40 x 30 x 20 cm
        // carton gives 40 + 2 x (30 + 20) = 140.
        if ( isLen ) {
            girth = ( h + w ) * 2 + l;
        }
        else if ( isWid ) {
            girth = ( l + h ) * 2 + w;
        }
        else {
            girth = ( l + w ) * 2 + h;
        }


        // Size limits are in centimetres and weight limits in kilograms; the weight limits apply
        // to one carton, not to the quantity total.
        if ( (float) girth > 330.0f || max > 274.0 ) {
            fedexOS = true;
        }

        if ( pieceWeightKg > 68.0 ) {
            fedexOW = true;
        }

        if( max > 120.0 ) {
            dhlOS = true;
        }

        if( pieceWeightKg > 70.0 ) {
            dhlOW = true;
        }

        if( max > 152.0 ) {
            UPSOS = true;
        }

        if( pieceWeightKg > 31.0 ) {
            UPSOW = true;
        }

        // Every indicator is reset to green first, so a carton that no longer exceeds a limit
        // after an edit loses its red mark.
        fedxos.setImageResource(R.drawable.green);
        fedxow.setImageResource(R.drawable.green);
        dhlos.setImageResource(R.drawable.green);
        dhlow.setImageResource(R.drawable.green);
        upsos.setImageResource(R.drawable.green);
        upsow.setImageResource(R.drawable.green);

        if (fedexOS || dhlOS || UPSOS) {
            if (fedexOS) {
                fedxos.setImageResource(R.drawable.red);
            }
            if (dhlOS) {
                dhlos.setImageResource(R.drawable.red);
            }
            if (UPSOS) {
                upsos.setImageResource(R.drawable.red);
            }
        }


        if (fedexOW || dhlOW || UPSOW) {
            if (fedexOW) {
                fedxow.setImageResource(R.drawable.red);
            }
            if (dhlOW) {
                dhlow.setImageResource(R.drawable.red);
            }
            if (UPSOW) {
                upsow.setImageResource(R.drawable.red);
            }
        }

    }

    /**
     * Java's % keeps the sign of a, so a negative remainder is shifted by b: mod(-5, 10) is 5
     * rather than -5.
     */
    private int mod(int a, int b) {
        int result = a % b;
        return (result < 0 ? result + b : result);
    }

    /**
     * The container and carton arrays must hold three sides in the same unit; each row of
     * cartonDims is one of the six orderings of the carton's sides against the container's axes.
     */
    private int[] noCartons(int[] container, double[] carton) {
        int minVol = -1;
        int maxVol = 0;
        int vol;

        double[][] cartonDims = new double[6][3];

        // assign all combination
        cartonDims[0][0] = carton[0];
        cartonDims[0][1] = carton[1];
        cartonDims[0][2] = carton[2];

        cartonDims[1][0] = carton[0];
        cartonDims[1][1] = carton[2];
        cartonDims[1][2] = carton[1];

        cartonDims[2][0] = carton[1];
        cartonDims[2][1] = carton[0];
        cartonDims[2][2] = carton[2];

        cartonDims[3][0] = carton[1];
        cartonDims[3][1] = carton[2];
        cartonDims[3][2] = carton[0];

        cartonDims[4][0] = carton[2];
        cartonDims[4][1] = carton[0];
        cartonDims[4][2] = carton[1];

        cartonDims[5][0] = carton[2];
        cartonDims[5][1] = carton[1];
        cartonDims[5][2] = carton[0];


        // Each orientation counts whole cartons per axis with floor and multiplies the three
        // counts; minVol starts at -1 so that the first orientation seeds it.
        for (int i = 0; i < 6; i++){
            vol = (int) (Math.floor(container[0] / cartonDims[i][0])
                    * Math.floor(container[1]/ cartonDims[i][1])
                    * Math.floor(container[2] / cartonDims[i][2]));
            if(minVol == -1)
                minVol = vol;
            else
                minVol = Math.min(vol, minVol);

            maxVol = Math.max(vol, maxVol);
        }

        // Index 0 holds the minimum and index 1 the maximum.
        return new int[] {minVol, maxVol};
    }

    private void readContainerInformation() {
        // Values are stored as strings; a missing key uses the default shown, while a stored value
        // that does not parse becomes 0.
        SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
        length20Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_20ft_length), "590"));
        width20Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_20ft_width), "235"));
        height20Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_20ft_height), "239"));

        length40Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_length), "1203"));
        width40Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_width), "235"));
        height40Feet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_height), "239"));

        length40HcFeet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_hc_length), "1204"));
        width40HcFeet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_hc_width), "235"));
        height40HcFeet = parseDoubleValue(sharedPref.getString(getString(R.string.save_40ft_hc_height), "269"));
        // The divisor defaults to 5000, the value used in the worked examples in calculateCBM.
        formulaValue =  parseDoubleValue(sharedPref.getString(getString(R.string.save_volumetric_divide_by), "5000"));

    }

    /**
     * Maps the four listed AdRequest error codes to short text; any other code yields an empty
     * string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

}
