package com.solvefen.adpps;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the ADpps base screen: the banner slot stays empty, since no ad service runs here.
 */
public class ActivityADpps extends AppCompatActivity {

    public void setBanner(int idHueco) {
    }
}
