/*
 * Exercises the promotion dialog fed by a promotion.json file in the app's external files folder.
 * promocion writes that file and reruns the application's onCreate, so the data is loaded before
 * any screen opens. abrePromocion then builds the promotion screen, and si presses the dialog's
 * positive button and returns the intent it started. The tests cover store and web links, the no
 * and back paths, a missing or broken file, and a failed launch.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.solvefen.adpps.promotedialog.PromoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PromocionTest extends PruebaApp {

    /** Gives the promotion source its file, then starts the app again so that it preloads it. */
    private static void promocion(String texto) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is written and closed before onCreate reruns, so the preload finds the whole
        // file.
        FileWriter w = new FileWriter(new File(app.getExternalFilesDir(null), "promotion.json"));
        w.write(texto);
        w.close();
        app.onCreate();
    }

    private static ActivityController<PromoteActivity> abrePromocion(String enlace) throws Exception {
        // The link goes into the JSON unescaped, so it must contain no quote or backslash.
        promocion("{\"name\":\"Demo\",\"link\":\"" + enlace + "\"}");
        return Robolectric.buildActivity(PromoteActivity.class).setup();
    }

    private static Intent si(PromoteActivity promo) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        espera();
        // Returns null when nothing was started, as in the failed-launch test.
        return shadowOf(promo).getNextStartedActivity();
    }

    @Test
    public void terminarLaChicaMuestraLaPromocionYSiAbreLaTienda() throws Exception {
        promocion("{\"name\":\"Demo\",\"link\":\"market://details?id=com.demo\"}");
        ChicaIndividual chica = Robolectric.buildActivity(ChicaIndividual.class,
                new Intent().putExtra("num_pose", 1)).setup().get();
        // With a promotion loaded, finishing the pose with num_pose 1 starts the promotion screen.
        chica.findViewById(R.id.bt_done_chica_indiv).performClick();
        ActivityController<PromoteActivity> controlador = Robolectric.buildActivity(PromoteActivity.class,
                shadowOf(chica).getNextStartedActivity()).setup();
        PromoteActivity promo = controlador.get();
        espera();

        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertEquals("Recommended app", ((TextView) dialogo.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The message is built from the JSON's name field.
        assertEquals("Do you want to try Demo", ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());

        Intent tienda = si(promo);
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("market://details?id=com.demo", tienda.getDataString());
        // Coming back from the store, simulated here by pause and resume, finishes the screen
        // after a short delay that 300 ms covers.
        controlador.pause().resume();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(promo.isFinishing());
    }

    @Test
    public void losEnlacesDeBusquedaYWebVanASuDestino() throws Exception {
        // Search and web links are passed through unchanged as the view intent's data.
        assertEquals("market://search?q=fotos", si(abrePromocion("market://search?q=fotos").get()).getDataString());
        assertEquals("https://example.org/app?x=1", si(abrePromocion("https://example.org/app?x=1").get()).getDataString());
    }

    @Test
    public void noYAtrasTerminanConLaOrientacionDeAntes() throws Exception {
        PromoteActivity promo = abrePromocion("market://details?id=com.demo").get();
        // The screen locks to portrait while the dialog shows, and it clears the lock on leaving.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, promo.getRequestedOrientation());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        espera();
        assertTrue(promo.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, promo.getRequestedOrientation());

        PromoteActivity otra = abrePromocion("market://details?id=com.demo").get();
        otra.onBackPressed();
        assertTrue(otra.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, otra.getRequestedOrientation());
    }

    @Test
    public void sinPromocionOConUnaMalaTerminaSinDialogo() throws Exception {
        ChicaIndividual chica = Robolectric.buildActivity(ChicaIndividual.class).setup().get();
        chica.findViewById(R.id.bt_done_chica_indiv).performClick();
        // With no promotion file, finishing the pose starts nothing.
        assertNull(shadowOf(chica).getNextStartedActivity());

        PromoteActivity sinFichero = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        espera();
        assertTrue(sinFichero.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // Truncated JSON, missing its closing brace, is treated the same as no file.
        promocion("{\"name\":\"Demo\"");
        PromoteActivity mala = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        espera();
        assertTrue(mala.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unLanzamientoFallidoLlegaAlRegistro() throws Exception {
        final List<String> registro = new ArrayList<>();
        // Collects every message the logger emits so the failure report can be counted.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int prioridad, String etiqueta) {
                return true;
            }

            @Override
            public void log(int prioridad, String etiqueta, String mensaje) {
                registro.add(mensaje);
            }
        });
        // With activity checks on, starting an intent that no activity matches throws, so the
        // store launch fails and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(si(abrePromocion("market://details?id=com.demo").get()));
        assertEquals(1, registro.size());
        // Exactly one message is logged, and it names the view action.
        assertTrue(registro.get(0).contains(Intent.ACTION_VIEW));
    }
}
