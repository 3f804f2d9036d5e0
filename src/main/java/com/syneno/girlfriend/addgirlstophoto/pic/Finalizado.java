/*
 * Shows the finished picture, decoded from imageCap.jpg in the folder stored under "ruta_temp",
 * and offers save, share and home. Saving runs HiloGuarda, which keeps a blocking spinner up while
 * guarda_imagen re-encodes that picture on a worker thread as a timestamped JPEG in the "ruta"
 * folder. Sharing sends a file Uri to the same temp picture, so it works whether or not a copy was
 * saved. The guardado flag ties the screen together: HiloGuarda sets it after a successful write,
 * and the save button, home button and back key read it to choose between saving, asking before
 * leaving, or leaving at once.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Finalizado extends ActivityADpps implements View.OnClickListener {
    private ImageView foto_general, bt_guardar, bt_compartir, bt_home;
    /**
     * Set to true only in HiloGuarda.onPostExecute after a successful write and never reset here,
     * so a new instance of this screen starts unsaved and prompts again on exit.
     */
    private boolean guardado = false;
    /**
     * Each save tap creates a fresh task, because an AsyncTask can be executed only once.
     */
    private HiloGuarda hg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalizado);
        setBanner(R.id.hueco_banner);
        foto_general = (ImageView) findViewById(R.id.iv_fotacof);

        bt_guardar = (ImageView) findViewById(R.id.iv_bt_guardar);
        bt_compartir = (ImageView) findViewById(R.id.iv_bt_compartir);
        bt_home = (ImageView) findViewById(R.id.iv_bt_home);

        bt_guardar.setOnClickListener(this);
        bt_compartir.setOnClickListener(this);
        bt_home.setOnClickListener(this);

        establece_imagen_resultado(this);
    }

    private void establece_imagen_resultado(Context mContext) {
        //Obtiene ruta imagen
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Principal stores ruta_temp with a trailing slash, so plain concatenation gives <external
        // storage>/.GirlfriendFolder/temp/imageCap.jpg; if the key is absent the path is the
        // relative "UnknownimageCap.jpg", decodeFile returns null and the view stays empty.
        String strPath = prefs.getString("ruta_temp", "Unknown")+"imageCap.jpg";

        Bitmap bitmap = BitmapFactory.decodeFile(strPath);
        foto_general.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bt_guardar:

                // While a save runs, the non-cancelable spinner sits in front of these buttons;
                // once guardado is true, further taps only repeat the saved toast instead of
                // writing another copy.
                if(!guardado) {
                    hg = new HiloGuarda();
                    hg.execute();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.guardado), Toast.LENGTH_SHORT).show();

                }

            break;

            case R.id.iv_bt_compartir:
                comparte_imagen(this);
            break;

            case R.id.iv_bt_home:

                lanza_home();

            break;
        }
    }

    /**
     * Runs on the AsyncTask worker thread. It decodes the temp image and writes a new copy into
     * the "ruta" folder, and tells whether the copy was written.
     */
    private boolean guarda_imagen(Context mContext){


        String state = Environment.getExternalStorageState();

        //Obtiene ruta imagen
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strPath = prefs.getString("ruta_temp", "Unknown")+"imageCap.jpg";

        File filePic = new File(strPath);
        Bitmap bitmap = null;

        // A missing temp file leaves bitmap null, which skips the write below and ends in return
        // false.
        if (filePic.exists()) {
            bitmap = BitmapFactory.decodeFile(filePic.getAbsolutePath());
        }

        Time now = new Time();
        now.setToNow();
        // format2445 gives a compact RFC 2445 local date-time with no separators, so the copy is
        // named image<stamp>.jpg and copies made in different seconds get distinct names.
        String fechahora = now.format2445();

        // Nothing is written when storage isn't mounted or the decode failed, and false is
        // returned.
        if (state.equals(Environment.MEDIA_MOUNTED) && bitmap != null) {
            // We can read and write the media
            File dir = new File(PreferenceManager.getDefaultSharedPreferences(mContext).getString("ruta", "Unknown"));

            // The "ruta" folder is not created here; Principal's mkdirs on its temp subfolder also
            // creates this parent, and if it is missing the stream throws FileNotFoundException
            // and false is returned.
            File pictureFile = new File(dir, "image"+fechahora+".jpg");

            FileOutputStream out;

            try {

                out = new FileOutputStream(pictureFile);
                // Quality 100 is the highest JPEG setting; compress reports whether the bitmap was
                // written, and that result is what the task receives once the stream is closed.
                boolean escrito = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                //Escribe en fichero
                out.close();
                return escrito;

            } catch (FileNotFoundException e) {
                // Both failures fall through to the final return false, which makes HiloGuarda
                // show the retry toast.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }



        }

        return false;
    }

    private void comparte_imagen(Context mContext){
        //Obtiene ruta imagen
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strPath = prefs.getString("ruta_temp", "Unknown");

        final File dir = new File(strPath);
        final File file = new File(dir, "imageCap.jpg");

        Uri screenshotUri = Uri.fromFile(file);

        Intent sentIntent = new Intent(android.content.Intent.ACTION_SEND);
        sentIntent.setType("image/jpeg");
        sentIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        startActivity(Intent.createChooser(sentIntent, getResources().getString(R.string.compartir)));
    }



    /**
     * Shows a blocking spinner while guarda_imagen runs, then marks the image as saved if it was
     * written.
     */
    private class HiloGuarda extends AsyncTask<Void, Integer, Boolean> {
        final ProgressDialog dialog = new ProgressDialog(Finalizado.this);

        @Override
        protected void onPreExecute() {
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(getResources().getString(R.string.wait)+"... ");
            dialog.setIndeterminate(true);
            // Neither back nor an outside tap closes the spinner, so the user waits for the result
            // of the write.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            return(guarda_imagen(getApplicationContext()));
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {

                if(result){

                    // On success the dialog is closed, the toast shown and guardado set only while
                    // the dialog is still showing; if it is not showing, none of the three happens
                    // and the picture still counts as unsaved.
                    if ((dialog!= null) && dialog.isShowing()) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.guardado), Toast.LENGTH_SHORT).show();
                        guardado = true;
                    }
                }else{
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "error, try again!", Toast.LENGTH_SHORT).show();
                }

            } catch (final Exception e) {
                // Any exception from dismissing the dialog or showing a toast ends here and is
                // reported with the same generic error toast.
                Toast.makeText(getApplicationContext(), "error, try again!", Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Called from onBackPressed when nothing was saved: OK opens MainMenu and finishes this
     * screen, Cancel only closes the dialog and leaves the picture on screen.
     */
    public void lanza_pregunta_salir(){
        //Lanza dialogo pregunta salir sin guardar

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Exit without saving?");
        dialog.setMessage("if you exit, you will lose the changes");
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Home asks the same question as lanza_pregunta_salir while unsaved; once saved it goes
     * straight to MainMenu and finishes this screen.
     */
    private void lanza_home(){

        if(!guardado) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Exit without saving?");
            dialog.setMessage("if you exit, you will lose the changes");
            dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }else{
            startActivity(new Intent(getApplicationContext(), MainMenu.class));
            finish();
        }
    }


    @Override
    public void onBackPressed() {

        if(!guardado){
            lanza_pregunta_salir();

        }else{
            // After saving, back leaves through ADpps.onBackActivity with MainMenu as target,
            // without asking first.
            ADpps.onBackActivity(this, MainMenu.class, null);
        }
    }
}
