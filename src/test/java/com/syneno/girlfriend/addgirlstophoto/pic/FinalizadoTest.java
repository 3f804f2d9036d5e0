/*
 * Drives the finished-image screen through its save, share, home and back actions. Before the
 * screen is built, each test writes a 90 by 160 capture into the temp folder. The tests then check
 * the files in the save folder, the toasts, the dialogs and the started activities. Leaving after
 * a save skips the confirmation that an unsaved image gets.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class FinalizadoTest extends PruebaApp {
    private File captura;
    private Finalizado finalizado;

    @Before
    public void abreFinalizado() throws Exception {
        // The capture must exist before setup, because both the saved image's width and the shared
        // stream are checked against this file.
        captura = jpeg(new File(prefs.getString("ruta_temp", null), "imageCap.jpg"), 90, 160, 0xFF20A040);
        finalizado = Robolectric.buildActivity(Finalizado.class).setup().get();
    }

    private File[] guardadas() {
        // Only files are kept, so the temp subfolder inside the save folder is not counted.
        return new File(prefs.getString("ruta", null)).listFiles(new java.io.FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isFile();
            }
        });
    }

    @Test
    public void guardarEscribeLaImagenEnRutaYAvisa() {
        finalizado.findViewById(R.id.iv_bt_guardar).performClick();
        espera();
        File[] ficheros = guardadas();
        assertEquals(1, ficheros.length);
        // The name carries a compact timestamp: eight digits, a T, then six digits.
        assertTrue(ficheros[0].getName().matches("image\\d{8}T\\d{6}\\.jpg"));
        assertEquals(90, BitmapFactory.decodeFile(ficheros[0].getPath()).getWidth());
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A second save reports success again but adds no file, so the count stays at one.
        finalizado.findViewById(R.id.iv_bt_guardar).performClick();
        espera();
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, guardadas().length);

        // After a save, home goes straight to the menu without asking.
        finalizado.findViewById(R.id.iv_bt_home).performClick();
        assertTrue(shadowOf(finalizado).getNextStartedActivity().getComponent().getClassName().endsWith("MainMenu"));
        assertTrue(finalizado.isFinishing());
    }

    @Test
    public void unGuardadoQueNoEscribeAvisaDelErrorYSigueSinGuardar() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        finalizado.findViewById(R.id.iv_bt_guardar).performClick();
        espera();
        assertEquals("error, try again!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Points the save folder at a subfolder that does not exist; the save fails and does not
        // create it.
        prefs.edit().putString("ruta", prefs.getString("ruta", null) + "borrada/").commit();
        ShadowToast.reset();
        finalizado.findViewById(R.id.iv_bt_guardar).performClick();
        espera();
        assertEquals("error, try again!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(prefs.getString("ruta", null)).exists());

        // Both failed saves leave the image unsaved, so back still asks first.
        finalizado.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(finalizado.isFinishing());
    }

    @Test
    public void compartirAbreUnSelectorConLaImagen() {
        finalizado.findViewById(R.id.iv_bt_compartir).performClick();
        Intent selector = shadowOf(finalizado).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("image/jpeg", envio.getType());
        // The shared stream is the temp capture's own file URI.
        assertEquals(Uri.fromFile(captura), envio.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void salirSinGuardarPreguntaPrimero() throws Exception {
        finalizado.findViewById(R.id.iv_bt_home).performClick();
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        // Negative closes the question and keeps the screen open.
        pregunta.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        espera();
        assertFalse(pregunta.isShowing());
        assertFalse(finalizado.isFinishing());

        finalizado.onBackPressed();
        // Positive leaves to the menu and finishes this screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera();
        assertTrue(siguiente(finalizado) instanceof MainMenu);
        assertTrue(finalizado.isFinishing());
    }
}
