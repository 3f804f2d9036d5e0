/*
 * Pose picker: each of three pose buttons opens ChicaIndividual with num_pose 1, 2 or 3 and
 * finishes this screen, while the fourth button takes the same path as the back key.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.solvefen.adpps.ActivityADpps;

public class SeleccionChica extends ActivityADpps implements View.OnClickListener {
    private ImageView iv_bt_pose1, iv_bt_pose2, iv_bt_pose3, iv_bt_cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seleccionchica);
        setBanner(R.id.hueco_banner);
        iv_bt_pose1 = (ImageView) findViewById(R.id.iv_bt_pose1);
        iv_bt_pose2 = (ImageView) findViewById(R.id.iv_bt_pose2);
        iv_bt_pose3 = (ImageView) findViewById(R.id.iv_bt_pose3);
        // The cancel button is the view with id iv_bt_pose4, and onClick handles that id by
        // calling onBackPressed.
        iv_bt_cancel = (ImageView) findViewById(R.id.iv_bt_pose4);

        iv_bt_pose1.setOnClickListener(this);
        iv_bt_pose2.setOnClickListener(this);
        iv_bt_pose3.setOnClickListener(this);
        iv_bt_cancel.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_bt_pose1:
                lanza_chica_individual(1);
            break;

            case R.id.iv_bt_pose2:
                lanza_chica_individual(2);
            break;

            case R.id.iv_bt_pose3:
                lanza_chica_individual(3);
            break;

            case R.id.iv_bt_pose4:
               onBackPressed();
            break;
        }
    }

    public void lanza_chica_individual(int num_pose){
        Intent int_chica = new Intent(this, ChicaIndividual.class );
        // The pose travels as the "num_pose" int extra, always 1 to 3 when called from onClick.
        int_chica.putExtra("num_pose", num_pose);
        startActivity(int_chica);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back resets ha_cambiado to false and code_girl to 0, matching Principal's defaults, then
        // finishes without starting another screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ha_cambiado", false).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 0).apply();
        finish();
    }
}
