/*
 * Robolectric tests of the editing screen. Each test starts Edicion over a 540x960 JPEG, then
 * drives effects, the girl picker screens, sticker gestures, saving and Back through clicks and
 * synthetic touches. Sticker results are read from lienzo's children: there is one child before
 * any sticker, and each added sticker follows it. Assertions compare centre pixels rather than
 * whole bitmaps.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class EdicionTest extends PruebaApp {
    private ActivityController<Edicion> controlador;
    private Edicion edicion;
    private FrameLayout lienzo;

    @Before
    public void abreEdicion() throws Exception {
        // The file is written before the activity is built, so it already exists when Edicion
        // starts.
        jpeg(new File(Environment.getExternalStorageDirectory(), ".GirlfriendFolder/Temp/Temp.jpg"), 540, 960, 0xFF4080C0);
        controlador = Robolectric.buildActivity(Edicion.class).setup();
        edicion = controlador.get();
        lienzo = (FrameLayout) edicion.findViewById(R.id.fr_canvas);
    }

    /**
     * Returns the centre pixel of the view's bitmap; the drawable must be a BitmapDrawable, or the
     * cast fails.
     */
    private static int centro(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private int foto() {
        return centro((ImageView) edicion.findViewById(R.id.iv_fotacot));
    }

    private StickerImageView sticker(int i) {
        return (StickerImageView) lienzo.getChildAt(i);
    }

    /** Girl, a pose, a girl and Done, then back in Edicion, as the app joins the screens. */
    private void anadeChica(int boton_pose, int boton_chica) throws Exception {
        edicion.findViewById(R.id.iv_bt_chica).performClick();
        // Pausing and stopping Edicion mirrors it going to the background while the picker screens
        // run.
        controlador.pause().stop();
        SeleccionChica seleccion = (SeleccionChica) siguiente(edicion);
        seleccion.findViewById(boton_pose).performClick();
        ChicaIndividual chica = (ChicaIndividual) siguiente(seleccion);
        chica.findViewById(boton_chica).performClick();
        chica.findViewById(R.id.bt_done_chica_indiv).performClick();
        // Done must finish the picker without starting another screen, so the sticker only appears
        // once Edicion is restarted and resumed.
        assertTrue(chica.isFinishing());
        assertNull(shadowOf(chica).getNextStartedActivity());
        controlador.restart().start().resume();
        espera();
    }

    private static void toca(View v, int accion, float x, float y) {
        // The event is obtained with no offset and dispatched straight to the view, so its raw
        // coordinates equal x and y, which is what the drag listeners read.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), accion, x, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the pool once it has been dispatched.
        e.recycle();
    }

    @Test
    public void muestra21MiniaturasDistintasYCadaEfectoSeAplica() {
        Set<Integer> colores = new HashSet<>();
        for (int i = 1; i <= 21; i++) {
            colores.add(centro((ImageView) edicion.findViewById(edicion.getResources()
                    .getIdentifier("mini_efecto" + i + "_edit", "id", edicion.getPackageName()))));
        }
        // Twenty-one distinct centre colours mean that no two effect thumbnails render the sample
        // alike.
        assertEquals(21, colores.size());

        int original = foto();
        edicion.findViewById(R.id.iv_bt_efecto).performClick();
        assertEquals(View.VISIBLE, edicion.findViewById(R.id.capa_efectos).getVisibility());
        edicion.findViewById(R.id.mini_efecto17_edit).performClick();
        espera();
        // Effect 17 inverts the photo, so a centre of (64,128,192) would become (191,127,63).
        assertEquals(Color.rgb(255 - Color.red(original), 255 - Color.green(original), 255 - Color.blue(original)), foto());
        edicion.findViewById(R.id.mini_efecto1_edit).performClick();
        espera();
        // Effect 1 restores the original exactly, so each effect is applied to the unedited photo
        // rather than on top of the previous one.
        assertEquals(original, foto());
        edicion.findViewById(R.id.bt_done_efecto_edit).performClick();
        assertEquals(View.VISIBLE, edicion.findViewById(R.id.capa_edita).getVisibility());
        assertEquals(View.GONE, edicion.findViewById(R.id.capa_efectos).getVisibility());
    }

    @Test
    public void unaChicaElegidaSeAnadeConElEfectoActual() throws Exception {
        edicion.findViewById(R.id.mini_efecto17_edit).performClick();
        espera();
        anadeChica(R.id.iv_bt_pose2, R.id.ima_chica_pie3);

        // Two children: the canvas's existing content and the new sticker.
        assertEquals(2, lienzo.getChildCount());
        assertEquals(23, sticker(1).getCodigo());
        Bitmap pie3 = BitmapFactory.decodeResource(edicion.getResources(), R.mipmap.grande_pie3);
        int chica = pie3.getPixel(pie3.getWidth() / 2, pie3.getHeight() / 2);
        // The sticker's main view, child 0, must show the girl's resource inverted, so the chosen
        // effect also applies to added girls.
        assertEquals(Color.rgb(255 - Color.red(chica), 255 - Color.green(chica), 255 - Color.blue(chica)),
                centro((ImageView) sticker(1).getChildAt(0)));
        // code_girl is reset to 0 once the girl has been added.
        assertEquals(0, prefs.getInt("code_girl", -1));
    }

    @Test
    public void cancelarVuelveALaSeleccionYNoAnadeNinguna() throws Exception {
        edicion.findViewById(R.id.iv_bt_chica).performClick();
        controlador.pause().stop();
        SeleccionChica seleccion = (SeleccionChica) siguiente(edicion);
        seleccion.findViewById(R.id.iv_bt_pose1).performClick();
        ChicaIndividual chica = (ChicaIndividual) siguiente(seleccion);
        // Choosing pose 1 stores 11 in code_girl before the girl list opens.
        assertEquals(11, prefs.getInt("code_girl", -1));
        chica.findViewById(R.id.bt_cancel_chica_indiv).performClick();
        assertTrue(chica.isFinishing());
        seleccion = (SeleccionChica) siguiente(chica);
        seleccion.findViewById(R.id.iv_bt_pose4).performClick();
        assertTrue(seleccion.isFinishing());
        // Pose 4 finishes the picker here and resets code_girl to 0, so no sticker is added.
        assertEquals(0, prefs.getInt("code_girl", -1));
        controlador.restart().start().resume();
        espera();
        // Only the original child remains after the cancelled pick.
        assertEquals(1, lienzo.getChildCount());
    }

    @Test
    public void lasAsasMuevenRedimensionanYBorranElSticker() throws Exception {
        anadeChica(R.id.iv_bt_pose1, R.id.ima_chica_pp2);
        anadeChica(R.id.iv_bt_pose3, R.id.ima_chica_sentada4);
        StickerImageView primero = sticker(1), segundo = sticker(2);
        // Adding a second sticker hides the first sticker's delete handle, child 2, while the new
        // sticker shows its own.
        assertEquals(View.INVISIBLE, primero.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, segundo.getChildAt(2).getVisibility());

        toca(primero, MotionEvent.ACTION_DOWN, 100, 100);
        toca(primero, MotionEvent.ACTION_MOVE, 150, 130);
        // A drag of (50,30), starting from a sticker at the canvas origin.
        assertEquals(50f, primero.getX(), 0);
        assertEquals(30f, primero.getY(), 0);
        // The touch made the first sticker's size handle, child 3, visible again.
        assertEquals(View.VISIBLE, primero.getChildAt(3).getVisibility());

        int ancho = primero.getWidth();
        toca(primero.getChildAt(3), MotionEvent.ACTION_DOWN, 0, 0);
        toca(primero.getChildAt(3), MotionEvent.ACTION_MOVE, 40, 60);
        // Lets the layout pass run, so that getWidth reflects the new params.
        espera();
        // The width grows by the 40-pixel horizontal drag.
        assertEquals(ancho + 40, primero.getWidth());

        primero.getChildAt(2).performClick();
        // Deleting removes the first sticker, so index 1 now holds the second one, whose code is
        // 34.
        assertEquals(2, lienzo.getChildCount());
        assertEquals(34, sticker(1).getCodigo());
    }

    @Test
    public void okGuardaElLienzoSinAsasYAbreFinalizado() throws Exception {
        anadeChica(R.id.iv_bt_pose1, R.id.ima_chica_pp1);
        edicion.findViewById(R.id.iv_bt_ok).performClick();
        espera();
        // OK hides the handles before the canvas is captured.
        assertEquals(View.INVISIBLE, sticker(1).getChildAt(2).getVisibility());
        // ruta_temp is joined to the file name by plain concatenation, so it must end with a
        // separator.
        Bitmap captura = BitmapFactory.decodeFile(prefs.getString("ruta_temp", null) + "imageCap.jpg");
        assertEquals(lienzo.getWidth(), captura.getWidth());
        View borrar = sticker(1).getChildAt(2);
        // A point a quarter of the way into the delete handle's area must show the photo's red of
        // about 64, which proves the handle was not drawn; the centre must show the sticker's
        // image.
        int asa = captura.getPixel((int) sticker(1).getX() + borrar.getWidth() / 4, (int) sticker(1).getY() + borrar.getHeight() / 4);
        assertTrue(Color.red(asa) < 150);
        int centro = captura.getPixel((int) sticker(1).getX() + sticker(1).getWidth() / 2, (int) sticker(1).getY() + sticker(1).getHeight() / 2);
        assertTrue(Color.red(centro) > 200);
        assertTrue(siguiente(edicion) instanceof Finalizado);
    }

    @Test
    public void atrasPreguntaAntesDeSalir() throws Exception {
        // Back must not finish the screen at once; it shows a confirmation dialog instead.
        edicion.onBackPressed();
        assertFalse(edicion.isFinishing());
        // Confirming goes to the main menu and finishes Edicion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera();
        assertTrue(siguiente(edicion) instanceof MainMenu);
        assertTrue(edicion.isFinishing());
    }
}
