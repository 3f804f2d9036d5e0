/*
 * Lets the user pick a source photo and hands a cropped copy to the editor. The take button slides
 * its panel away and brings in the camera and gallery buttons; each builds a chooser of every app
 * that handles the capture or pick action and starts it with request code 200. onActivityResult
 * sends any successful non-crop result to the CropImage cropper at 9:16, and the crop's path goes
 * to saveImage, which copies it over fTemp on a worker thread and opens Edicion. fTemp is fixed in
 * onCreate before outputFileUri is derived from it, and muestra_take records which panel is
 * visible so back can slide it home first.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_SETTINGS;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.Permissions;
import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class MainMenu extends ActivityADpps implements View.OnClickListener {
    private ImageView bt_take, bt_album, bt_camera, bt_gallery;

    /**
     * Rebuilt by each picker so entries from an earlier chooser never carry over.
     */
    List<Intent> allIntents = new ArrayList<>();
    private LinearLayout ll_bt_take, ll_bt_source, ll_elementos, ll_loading;
    /**
     * True while the take panel is showing; false once it has slid away to reveal the source
     * buttons.
     */
    private boolean muestra_take;
    PackageManager packageManager;
    Uri outputFileUri;
    /**
     * Both the camera's output target and the destination of the cropped copy, so a camera shot
     * written here is later replaced by its own crop.
     */
    File fTemp;
    private String imagTemp;
    String  rutaTemp;
    Permissions perms;
    String[] permis;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        setBanner(R.id.hueco_banner);
        ll_bt_take = (LinearLayout) findViewById(R.id.ll_bt_take);
        ll_bt_source = (LinearLayout) findViewById(R.id.ll_bt_source);

        bt_album = (ImageView) findViewById(R.id.iv_bt_album);
        bt_take = (ImageView) findViewById(R.id.iv_bt_take);
        bt_camera = (ImageView) findViewById(R.id.iv_bt_cam);
        bt_gallery = (ImageView) findViewById(R.id.iv_bt_gal);

        ll_elementos = (LinearLayout) findViewById(R.id.capa_elementos_menu);
        ll_loading = (LinearLayout) findViewById(R.id.capa_loading);

        // Determine Uri of camera image to  save.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String m_folder = prefs.getString("carpeta", ".GirlfriendFolder");
        // With the default folder name this is <external storage>/.GirlfriendFolder/Temp/Temp.jpg.
        fTemp = new File(Environment.getExternalStorageDirectory() + "/" + m_folder + "/Temp/Temp.jpg");

        packageManager = getPackageManager();
        // Must follow the fTemp assignment, since getCaptureImageOutputUri builds its Uri from
        // fTemp.
        outputFileUri = getCaptureImageOutputUri();

        muestra_take = true;

        // Parks the source panel far to the right (x = 2000) until mueve_ll_izquierda slides it to
        // x = 0.
        ll_bt_source.setX(2000);

        bt_take.setOnClickListener(this);
        bt_album.setOnClickListener(this);
        bt_camera.setOnClickListener(this);
        bt_gallery.setOnClickListener(this);

        // Every creation of the menu resets code_girl to 0 and num_effecto to 1.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("code_girl", 0).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("num_effecto", 1).apply();

        checkPermissions();
        Permissions.ifHuaweiAlert(this);
        Permissions.ifXiaomiAlert(this);
    }

    public void mueve_ll_izquierda(){
        // Both panels move together over 400 ms, the take panel to x = -1500 and the source panel
        // to x = 0; clearing the flag lets back undo this.
        ll_bt_take.animate().x(-1500).setDuration(400);
        ll_bt_source.animate().x(0).setDuration(400);
        muestra_take = false;
    }

    public void mueve_ll_derecha(){
        // Reverse of mueve_ll_izquierda, except the source panel stops at x = 1500 rather than the
        // 2000 set in onCreate.
        ll_bt_take.animate().x(0).setDuration(400);
        ll_bt_source.animate().x(1500).setDuration(400);
        muestra_take = true;
    }

    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        // The cache dir itself is not used; a non-null one only gates returning fTemp's Uri, and
        // when it is null the result is null and camera intents go out without EXTRA_OUTPUT.
        File getImage = getExternalCacheDir();
        if (getImage != null)
            outputFileUri = Uri.fromFile(fTemp);
        return outputFileUri;
    }

    /**
     * Get URI to image received from capture by camera.
     *
     * @param data the returned data of the activity result
     */
    public Uri getPickImageResultUri(Intent data) {
        // A null intent or one without data counts as a camera result, since a camera given
        // EXTRA_OUTPUT may return no data; for example a gallery result with a content Uri and no
        // capture action returns that Uri, while a null intent returns getCaptureImageOutputUri()
        // without touching data.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    public void utiliza_camara(){

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        allIntents = new ArrayList<>();

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

        for (ResolveInfo res : listCam) {
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null) {
                // Every camera app is told to write into fTemp, which getPickImageResultUri later
                // returns.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            allIntents.add(intent);
        }

        // The last intent is the default, unless a DocumentsActivity entry exists. If no app
        // handles the action, the chooser gets the bare capture intent and tells the user so.
        Intent mainIntent = allIntents.isEmpty() ? captureIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }

        // Removed so the default isn't listed twice; when the list is empty this removes nothing.
        allIntents.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        // onActivityResult doesn't test for 200; it treats every non-crop request code the same
        // way.
        startActivityForResult(chooserIntent, 200);

    }

    public void utiliza_galeria(){

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        allIntents = new ArrayList<>();

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        List<ResolveInfo> listGall = packageManager.queryIntentActivities(galleryIntent, 0);

        for (ResolveInfo res1 : listGall) {
            final Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res1.activityInfo.packageName, res1.activityInfo.name));
            intent.setPackage(res1.activityInfo.packageName);
            allIntents.add(intent);
        }

        // Same default as utiliza_camara: the DocumentsActivity entry if present, otherwise the
        // last app found, or the bare intent when none were found.
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }

        allIntents.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        startActivityForResult(chooserIntent, 200);

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropper hands back a Uri whose path is passed to saveImage as a plain file
                // path.
                Uri resultUri = result.getUri();

                new saveImage().execute(resultUri.getPath());



            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }



        } else {

            // A cancelled pick is ignored; a successful one opens the cropper locked to 9 wide by
            // 16 high, and its result comes back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            if (resultCode == RESULT_OK) {
               Uri imageUri = getPickImageResultUri(data);
                CropImage.activity(imageUri).setAspectRatio(9,16).start(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_bt_take:
                mueve_ll_izquierda();
            break;

            case R.id.iv_bt_album:
                lanza_album();
            break;
            case R.id.iv_bt_cam:
                utiliza_camara();
            break;
            case R.id.iv_bt_gal:
               utiliza_galeria();
            break;
        }
    }

    public void lanza_album(){
        Intent intent = new Intent(this, AlbumGal.class);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the menu and shows the loading layer, copies the crop to fTemp, then opens Edicion.
     * If the copy fails, the menu comes back with an error toast instead.
     */
    public class saveImage extends AsyncTask<String, Void, Boolean> {


        File currentFile;

        @Override
        protected void onPreExecute() {


            // Swaps the menu layer for the loading layer before the copy starts; onPostExecute
            // swaps them back only on failure.
            ll_elementos.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);

        }

        @Override
        protected Boolean doInBackground(String... params) {
            currentFile = new File(params[0]);

            try {
                // Commons IO copyFile creates fTemp's parent folder if needed and overwrites an
                // existing Temp.jpg; any IOException yields false.
                FileUtils.copyFile(currentFile, fTemp);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                ll_loading.setVisibility(View.GONE);
                ll_elementos.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "error, try again!", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MainMenu.this, Edicion.class);
            startActivity(intent);
            // Zero resources for enter and exit turn off the transition animation.
            overridePendingTransition(0,0);
            // Finishing the menu keeps it out of the back stack behind Edicion.
            finish();

        }


    }


    @Override
    public void onBackPressed() {
        // Back first slides the source panel away; only from the take panel does it leave through
        // ADpps.onBackActivity toward Principal.
        if(!muestra_take) {
            mueve_ll_derecha();
        }else{
           ADpps.onBackActivity(this,   Principal.class, null);
        }
    }

    private void checkPermissions() {

        permis = new String[]{
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_NETWORK_STATE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_WIFI_STATE, INTERNET, WRITE_SETTINGS
        };
        // perms is kept in a field because onRequestPermissionsResult later sets its booleano
        // flag.
        perms = new Permissions(this, permis);
        perms.hasAllPerms();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permis = new String[]{
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_NETWORK_STATE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_WIFI_STATE, INTERNET, WRITE_SETTINGS
        };

        // booleano becomes true only when all eight permissions in the rebuilt list are granted,
        // whatever request triggered this callback.
        if( EasyPermissions.hasPermissions(this, permis)){

            perms.booleano = true;

        }else {
            perms.booleano = false;
        }
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
