/*
 * Start screen: each creation rewrites the folder and state preferences the other screens read,
 * creates the temp folder with a .nomedia marker, and waits for the start button, which opens
 * MainMenu and finishes this screen. Back leaves the app through ADpps.exitApp.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.MainADpps;

import java.io.File;
import java.io.IOException;

public class Principal extends MainADpps implements View.OnClickListener {
    private ImageView bt_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal);
        setBanner(R.id.hueco_banner);
        bt_start = (ImageView) findViewById(R.id.bt_start);
        bt_start.setOnClickListener(this);

        inicia_preferencias(this);
        try {
            crea_carpetas(this);
        } catch (IOException e) {
            finish();
        }

    }

    private void inicia_preferencias(Context mContext){

        // These values overwrite whatever was stored, so on each start ruta is <external
        // storage>/.GirlfriendFolder/ and ruta_temp is that plus temp/, both ending in a slash
        // that Finalizado relies on when it appends file names.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("carpeta", ".GirlfriendFolder").apply();
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("ruta", Environment.getExternalStorageDirectory()+"/.GirlfriendFolder/").apply();
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("ruta_temp", Environment.getExternalStorageDirectory()+"/.GirlfriendFolder/temp/").apply();
        // code_girl and ha_cambiado get the same values SeleccionChica writes on back.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("code_girl", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("ha_cambiado", false).apply();

    }

    private void crea_carpetas(Context mContext) throws IOException {
        File fTemp;


        fTemp = new File(PreferenceManager.getDefaultSharedPreferences(mContext).getString("ruta_temp", Environment.getExternalStorageDirectory()+"/.GirlfriendFolder/temp/"));

        /*
         Ruta de almacenamiento de las imagenes
          */
        if (!fTemp.exists()) {

            // mkdirs also creates the .GirlfriendFolder parent, which is the "ruta" folder
            // Finalizado saves into.
            fTemp.mkdirs();
        }

        // An empty .nomedia file makes the Android media scanner skip this folder, keeping the
        // working images out of gallery apps; a failure to create it is only printed.
        File fNomedia = new File(PreferenceManager.getDefaultSharedPreferences(mContext).getString("ruta_temp", Environment.getExternalStorageDirectory()+"/.GirlfriendFolder/temp/"), ".nomedia");

        if(!fNomedia.exists()){
            try {
                fNomedia.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void lanza_menu(){

        Intent int_resultado = new Intent(this, MainMenu.class );
        startActivity(int_resultado);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id_view = view.getId();

        switch (id_view){

            case R.id.bt_start:
                lanza_menu();
            break;

        }
    }

    @Override
    public void onBackPressed() {
        ADpps.exitApp(this);
    }
}
