/*
 * Lets the user pick one image from three groups (pp, pie and sentada) and stores the choice as an
 * int under "code_girl" in default shared preferences. The starting group comes from the
 * "num_pose" intent extra: it sets the header image, shows only that group's horizontal scroller
 * and selects that group's first image. Each thumbnail tap updates the large preview and the
 * stored code right away. Done also sets "ha_cambiado" to true, may show an interstitial and
 * finishes, while cancel or back goes to SeleccionChica through ADpps.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

public class ChicaIndividual extends ActivityADpps implements View.OnClickListener {

    /**
     * chica_ver is the large preview; titulo_chica is the header image set from the pose.
     */
    private ImageView chica_ver, bt_cancel, bt_done, titulo_chica;
    private ImageView ima_chica_pp1, ima_chica_pp2, ima_chica_pp3, ima_chica_pp4, ima_chica_pp5, ima_chica_pp6;
    private ImageView ima_chica_pie1, ima_chica_pie2, ima_chica_pie3, ima_chica_pie4, ima_chica_pie5, ima_chica_pie6, ima_chica_pie7, ima_chica_pie8;
    private ImageView ima_chica_sentada1, ima_chica_sentada2, ima_chica_sentada3, ima_chica_sentada4, ima_chica_sentada5, ima_chica_sentada6;


    /**
     * One scroller per group; only one is made visible when a known pose is opened.
     */
    private HorizontalScrollView hsv_tipo1, hsv_tipo2, hsv_tipo3;


    /**
     * Group number taken from the intent: 1 is pp, 2 is pie, 3 is sentada; 0 means no extras were
     * passed.
     */
    private int pose = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chicaindividual);
        setBanner(R.id.hueco_banner);

        titulo_chica = (ImageView) findViewById(R.id.titulo_chica);
        chica_ver = (ImageView) findViewById(R.id.chica_ver);


        bt_cancel = (ImageView) findViewById(R.id.bt_cancel_chica_indiv);
        bt_done = (ImageView) findViewById(R.id.bt_done_chica_indiv);

        hsv_tipo1 = (HorizontalScrollView) findViewById(R.id.hsv_tipo1);
        hsv_tipo2 = (HorizontalScrollView) findViewById(R.id.hsv_tipo2);
        hsv_tipo3 = (HorizontalScrollView) findViewById(R.id.hsv_tipo3);

        ima_chica_pp1 = (ImageView) findViewById(R.id.ima_chica_pp1);
        ima_chica_pp2 = (ImageView) findViewById(R.id.ima_chica_pp2);
        ima_chica_pp3 = (ImageView) findViewById(R.id.ima_chica_pp3);
        ima_chica_pp4 = (ImageView) findViewById(R.id.ima_chica_pp4);
        ima_chica_pp5 = (ImageView) findViewById(R.id.ima_chica_pp5);
        ima_chica_pp6 = (ImageView) findViewById(R.id.ima_chica_pp6);

        ima_chica_pie1 = (ImageView) findViewById(R.id.ima_chica_pie1);
        ima_chica_pie2 = (ImageView) findViewById(R.id.ima_chica_pie2);
        ima_chica_pie3 = (ImageView) findViewById(R.id.ima_chica_pie3);
        ima_chica_pie4 = (ImageView) findViewById(R.id.ima_chica_pie4);
        ima_chica_pie5 = (ImageView) findViewById(R.id.ima_chica_pie5);
        ima_chica_pie6 = (ImageView) findViewById(R.id.ima_chica_pie6);
        ima_chica_pie7 = (ImageView) findViewById(R.id.ima_chica_pie7);
        ima_chica_pie8 = (ImageView) findViewById(R.id.ima_chica_pie8);

        ima_chica_sentada1 = (ImageView) findViewById(R.id.ima_chica_sentada1);
        ima_chica_sentada2 = (ImageView) findViewById(R.id.ima_chica_sentada2);
        ima_chica_sentada3 = (ImageView) findViewById(R.id.ima_chica_sentada3);
        ima_chica_sentada4 = (ImageView) findViewById(R.id.ima_chica_sentada4);
        ima_chica_sentada5 = (ImageView) findViewById(R.id.ima_chica_sentada5);
        ima_chica_sentada6 = (ImageView) findViewById(R.id.ima_chica_sentada6);


        bt_cancel.setOnClickListener(this);
        bt_done.setOnClickListener(this);

        ima_chica_pp1.setOnClickListener(this);
        ima_chica_pp2.setOnClickListener(this);
        ima_chica_pp3.setOnClickListener(this);
        ima_chica_pp4.setOnClickListener(this);
        ima_chica_pp5.setOnClickListener(this);
        ima_chica_pp6.setOnClickListener(this);

        ima_chica_pie1.setOnClickListener(this);
        ima_chica_pie2.setOnClickListener(this);
        ima_chica_pie3.setOnClickListener(this);
        ima_chica_pie4.setOnClickListener(this);
        ima_chica_pie5.setOnClickListener(this);
        ima_chica_pie6.setOnClickListener(this);
        ima_chica_pie7.setOnClickListener(this);
        ima_chica_pie8.setOnClickListener(this);

        ima_chica_sentada1.setOnClickListener(this);
        ima_chica_sentada2.setOnClickListener(this);
        ima_chica_sentada3.setOnClickListener(this);
        ima_chica_sentada4.setOnClickListener(this);
        ima_chica_sentada5.setOnClickListener(this);
        ima_chica_sentada6.setOnClickListener(this);

        // Every listener must be set before this point, since the pose switch below only changes
        // images and visibility.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // An absent key unboxes null and throws NullPointerException, and a value that is
                // not an Integer throws ClassCastException; both land in the catch and pick pose
                // 1.
                pose = (Integer) extras.get("num_pose");

            }
        } catch (Exception e) {
            // With no extras at all this is never reached and pose stays 0.
            pose = 1;
        }


        // Values other than 1, 2 or 3 match no case, so the header, preview, scroller visibility
        // and stored code are all left unchanged.
        switch (pose) {
            case 1:
                titulo_chica.setImageResource(R.mipmap.cabeza_primer_plano);
                oculta_tipos_scroll();
                hsv_tipo1.setVisibility(View.VISIBLE);
                chica_ver.setImageResource(R.mipmap.grande_primer_plano1);
                // Each case seeds "code_girl" with its group's first code, so leaving without a
                // tap still leaves that group's default stored.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 11).apply();
                break;

            case 2:
                titulo_chica.setImageResource(R.mipmap.cabeza_de_pie);
                oculta_tipos_scroll();
                hsv_tipo2.setVisibility(View.VISIBLE);
                chica_ver.setImageResource(R.mipmap.grande_pie1);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 21).apply();
                break;

            case 3:
                titulo_chica.setImageResource(R.mipmap.cabeza_sentada);
                oculta_tipos_scroll();
                hsv_tipo3.setVisibility(View.VISIBLE);
                chica_ver.setImageResource(R.mipmap.grande_sentada1);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 31).apply();
                break;
        }

    }


    /**
     * Hides all three scrollers so the caller can then show exactly one.
     */
    public void oculta_tipos_scroll() {

        hsv_tipo1.setVisibility(View.GONE);
        hsv_tipo2.setVisibility(View.GONE);
        hsv_tipo3.setVisibility(View.GONE);

    }


    /**
     * Switching on R.id values works because they are compile-time constants in the app module.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.bt_cancel_chica_indiv:
                // Cancel does not roll back "code_girl", which was already written on open and on
                // each tap; the only difference from done is that "ha_cambiado" is not set.
                onBackPressed();
                break;


            case R.id.bt_done_chica_indiv:
                // The flag is written before finish, and apply saves it asynchronously, so the
                // next screen can read it from the in-memory preferences.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ha_cambiado", true).apply();
                // Name suggests the interstitial is shown only after a count is reached; the shown
                // code does not say which.
                ADpps.interstitialWithCount(this);
                finish();
                break;


            // Codes use the tens digit for the group and the units digit for the image index:
            // pp1..pp6 give 11..16.
            case R.id.ima_chica_pp1:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano1);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 11).apply();
                break;


            case R.id.ima_chica_pp2:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano2);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 12).apply();
                break;


            case R.id.ima_chica_pp3:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano3);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 13).apply();
                break;


            case R.id.ima_chica_pp4:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano4);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 14).apply();
                break;


            case R.id.ima_chica_pp5:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano5);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 15).apply();
                break;


            case R.id.ima_chica_pp6:

                chica_ver.setImageResource(R.mipmap.grande_primer_plano6);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 16).apply();
                break;


            // pie1..pie8 map to 21..28, the only group with eight images.
            case R.id.ima_chica_pie1:

                chica_ver.setImageResource(R.mipmap.grande_pie1);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 21).apply();
                break;


            case R.id.ima_chica_pie2:

                chica_ver.setImageResource(R.mipmap.grande_pie2);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 22).apply();
                break;


            case R.id.ima_chica_pie3:

                chica_ver.setImageResource(R.mipmap.grande_pie3);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 23).apply();
                break;


            case R.id.ima_chica_pie4:

                chica_ver.setImageResource(R.mipmap.grande_pie4);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 24).apply();
                break;


            case R.id.ima_chica_pie5:

                chica_ver.setImageResource(R.mipmap.grande_pie5);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 25).apply();
                break;


            case R.id.ima_chica_pie6:

                chica_ver.setImageResource(R.mipmap.grande_pie6);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 26).apply();
                break;


            case R.id.ima_chica_pie7:

                chica_ver.setImageResource(R.mipmap.grande_pie7);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 27).apply();
                break;


            case R.id.ima_chica_pie8:

                chica_ver.setImageResource(R.mipmap.grande_pie8);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 28).apply();
                break;


            // sentada1..sentada6 map to 31..36, so the codes in use are 11-16, 21-28 and 31-36.
            case R.id.ima_chica_sentada1:

                chica_ver.setImageResource(R.mipmap.grande_sentada1);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 31).apply();
                break;


            case R.id.ima_chica_sentada2:

                chica_ver.setImageResource(R.mipmap.grande_sentada2);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 32).apply();
                break;


            case R.id.ima_chica_sentada3:

                chica_ver.setImageResource(R.mipmap.grande_sentada3);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 33).apply();
                break;


            case R.id.ima_chica_sentada4:

                chica_ver.setImageResource(R.mipmap.grande_sentada4);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 34).apply();
                break;


            case R.id.ima_chica_sentada5:

                chica_ver.setImageResource(R.mipmap.grande_sentada5);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 35).apply();
                break;


            case R.id.ima_chica_sentada6:

                chica_ver.setImageResource(R.mipmap.grande_sentada6);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 36).apply();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Goes to SeleccionChica through ADpps instead of the default back behaviour, which only
        // finishes this activity.
        ADpps.onBackActivity(this, SeleccionChica.class, null);
    }
}
