/*
 * Follows a photo from the menu's camera or gallery source, through the crop screen, to the edit
 * screen. abreMenu registers a fake app for the source's intent and opens the menu. A click on a
 * source then yields a chooser wrapping that intent, and the test feeds back a result that the
 * menu hands to CropImageActivity. recorta runs that crop and returns its result to the menu,
 * whose outcome is read from the temp file, the next started activity and the menu's views. Other
 * tests cover an unreadable image, no matching apps, a lost crop file, runtime permissions and
 * manufacturer alerts.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

public class FotoTest extends PruebaApp {
    /**
     * Both sources end at this path: the camera is asked to write here, and the cropped image
     * replaces it.
     */
    private final File temp = new File(Environment.getExternalStorageDirectory(), ".GirlfriendFolder/Temp/Temp.jpg");
    /**
     * These eight permissions are granted before each test so the menu does not stop to ask; the
     * permission test withholds them.
     */
    private static final String[] PERMISOS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_SETTINGS};

    @Before
    public void concedePermisos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISOS);
    }

    private MainMenu abreMenu(Intent fuente, String paquete) throws Exception {
        // A ResolveInfo in the given package makes the package manager report an app for fuente,
        // and the chooser then targets that app.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = paquete;
        app.activityInfo.name = paquete + ".Principal";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(fuente, app);
        // The menu is reached from the start button, the same way a user reaches it.
        principal.findViewById(R.id.bt_start).performClick();
        return (MainMenu) siguiente(principal);
    }

    /** Runs the crop screen on what the menu started and hands its result back to the menu. */
    private Intent recorta(MainMenu menu) {
        Intent pedido = shadowOf(menu).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), pedido.getComponent().getClassName());
        // Building the crop activity from the exact request runs the crop with the menu's own
        // options. receiveResult then hands the result back under the request the menu made.
        ShadowActivity recorte = shadowOf(Robolectric.buildActivity(CropImageActivity.class, pedido).setup().get());
        shadowOf(menu).receiveResult(pedido, recorte.getResultCode(), recorte.getResultIntent());
        espera();
        return recorte.getResultIntent();
    }

    private static void tamano(int ancho, int alto, Bitmap b) {
        assertEquals(ancho, b.getWidth());
        assertEquals(alto, b.getHeight());
    }

    @Test
    public void laCamaraRecortaA9por16YAbreEdicion() throws Exception {
        MainMenu menu = abreMenu(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.camara");
        menu.findViewById(R.id.iv_bt_take).performClick();
        menu.findViewById(R.id.iv_bt_cam).performClick();
        Intent selector = shadowOf(menu).getNextStartedActivity();
        Intent camara = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.camara", camara.getPackage());
        assertEquals(Uri.fromFile(temp), camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The capture, 1600 wide by 1200 high, is written only after the chooser has started, as a
        // camera app would write it.
        jpeg(temp, 1600, 1200, 0xFF3366CC);
        shadowOf(menu).receiveResult(selector, Activity.RESULT_OK, new Intent());
        recorta(menu);

        // The crop is 9:16 at full height: 1200*9/16 = 675, so the landscape shot loses width.
        tamano(675, 1200, BitmapFactory.decodeFile(temp.getPath()));
        Edicion edicion = (Edicion) siguiente(menu);
        ImageView foto = (ImageView) edicion.findViewById(R.id.iv_fotacot);
        // The edit view holds 225 by 400, which is one third of the crop on each side and still
        // 9:16.
        tamano(225, 400, ((BitmapDrawable) foto.getDrawable()).getBitmap());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void laGaleriaRecortaLaImagenElegidaYAbreEdicion() throws Exception {
        MainMenu menu = abreMenu(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "com.galeria");
        menu.findViewById(R.id.iv_bt_take).performClick();
        menu.findViewById(R.id.iv_bt_gal).performClick();
        Intent selector = shadowOf(menu).getNextStartedActivity();
        Intent galeria = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.galeria", galeria.getPackage());
        assertEquals("image/*", galeria.getType());

        File elegida = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/alta.jpg"), 600, 1600, 0xFF33CC66);
        shadowOf(menu).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegida)));
        recorta(menu);

        // This tall image is limited by its width instead: 600*16/9 = 1066.7, kept as 1066.
        tamano(600, 1066, BitmapFactory.decodeFile(temp.getPath()));
        assertTrue(siguiente(menu) instanceof Edicion);
    }

    @Test
    public void unaImagenIlegibleVuelveComoErrorDelRecorte() throws Exception {
        MainMenu menu = abreMenu(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "com.galeria");
        // The gallery button is clicked without sliding the sources in first.
        menu.findViewById(R.id.iv_bt_gal).performClick();
        Intent selector = shadowOf(menu).getNextStartedActivity();
        File texto = new File(Environment.getExternalStorageDirectory(), "nota.jpg");
        // The test writes a text file with an image name, so only decoding can reject it.
        FileWriter w = new FileWriter(texto);
        w.write("no es una imagen");
        w.close();
        shadowOf(menu).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(texto)));

        Intent resultado = recorta(menu);
        // The crop reports an error with no URI, and the menu then starts nothing, stays open and
        // never writes the temp file.
        assertTrue(CropImage.getActivityResult(resultado).getError() != null);
        assertNull(CropImage.getActivityResult(resultado).getUri());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
        assertFalse(temp.exists());
    }

    @Test
    public void sinAppsParaLaFuenteElSelectorSeAbreVacio() throws Exception {
        principal.findViewById(R.id.bt_start).performClick();
        MainMenu menu = (MainMenu) siguiente(principal);
        menu.findViewById(R.id.iv_bt_cam).performClick();
        Intent selector = shadowOf(menu).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With no app registered, the chooser gets no initial intents but still carries the camera
        // intent as its target.
        assertEquals(0, selector.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        menu.findViewById(R.id.iv_bt_gal).performClick();
        selector = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void siLaCopiaDelRecorteFallaElMenuVuelveConUnAviso() throws Exception {
        MainMenu menu = abreMenu(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "com.galeria");
        menu.findViewById(R.id.iv_bt_gal).performClick();
        Intent selector = shadowOf(menu).getNextStartedActivity();
        File elegida = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/foto.jpg"), 90, 160, 0xFF33CC66);
        shadowOf(menu).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegida)));
        Intent pedido = shadowOf(menu).getNextStartedActivity();
        ShadowActivity recorte = shadowOf(Robolectric.buildActivity(CropImageActivity.class, pedido).setup().get());
        // The crop's file is gone by the time the menu copies it.
        new File(CropImage.getActivityResult(recorte.getResultIntent()).getUri().getPath()).delete();
        shadowOf(menu).receiveResult(pedido, recorte.getResultCode(), recorte.getResultIntent());
        espera();

        // The menu recovers: it starts nothing, shows its buttons again, hides the loading layer
        // and shows the error toast.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.capa_elementos_menu).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.capa_loading).getVisibility());
        assertEquals("error, try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pidePermisosQueFaltanYAnotaSiEstanTodos() throws Exception {
        // All eight are denied, then INTERNET is granted back, so only the other seven should be
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISOS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainMenu menu = abreMenu(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.camara");
        assertFalse(menu.perms.booleano);
        String[] pedidos = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        assertEquals(7, pedidos.length);
        assertFalse(java.util.Arrays.asList(pedidos).contains(Manifest.permission.INTERNET));

        concedePermisos();
        // A new int[7] is all zeros, which is PERMISSION_GRANTED for each entry; with request code
        // 100, this marks the permissions as held.
        menu.onRequestPermissionsResult(100, pedidos, new int[7]);
        assertTrue(menu.perms.booleano);

        // A fresh menu, with everything granted, starts already marked and requests nothing.
        MainMenu otro = (MainMenu) Robolectric.buildActivity(MainMenu.class).setup().get();
        assertTrue(otro.perms.booleano);
        assertNull(shadowOf(otro).getLastRequestedPermission());
    }

    @Test
    public void soloHuaweiYXiaomiMuestranSuAlertaConSuAjuste() {
        String[][] casos = {{"HUAWEI", "com.huawei.systemmanager"}, {"Xiaomi", "com.miui.securitycenter"}};
        for (String[] caso : casos) {
            // The reset makes sure the dialog read below belongs to this manufacturer's menu and
            // not to an earlier one.
            ShadowAlertDialog.reset();
            ShadowBuild.setManufacturer(caso[0]);
            MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
            AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alerta.isShowing());
            alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            espera();
            // The positive button opens the settings package named in the case.
            assertEquals(caso[1], shadowOf(menu).getNextStartedActivity().getComponent().getPackageName());
        }
        ShadowAlertDialog.reset();
        // Any other manufacturer gets no alert.
        ShadowBuild.setManufacturer("Google");
        Robolectric.buildActivity(MainMenu.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
