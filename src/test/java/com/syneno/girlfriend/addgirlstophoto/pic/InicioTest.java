/*
 * Checks the start screen: the preferences and temp folder it sets up, its start and back buttons,
 * and the menu's sliding source buttons with their two-step back.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.LinearLayout;

import org.junit.Test;

import java.io.File;

public class InicioTest extends PruebaApp {

    @Test
    public void elInicioEscribeLasPreferenciasYLaCarpetaTemporal() throws Exception {
        String raiz = Environment.getExternalStorageDirectory() + "/.GirlfriendFolder/";
        assertEquals(".GirlfriendFolder", prefs.getString("carpeta", null));
        assertEquals(raiz, prefs.getString("ruta", null));
        assertEquals(raiz + "temp/", prefs.getString("ruta_temp", null));
        // The counter starts at zero and the change flag at false; the defaults of -1 and true
        // would reveal a missing key.
        assertEquals(0, prefs.getInt("code_girl", -1));
        assertFalse(prefs.getBoolean("ha_cambiado", true));
        File nomedia = new File(raiz + "temp/.nomedia");
        assertTrue(nomedia.isFile());
        assertEquals(0, nomedia.length());

        principal.findViewById(R.id.bt_start).performClick();
        assertTrue(siguiente(principal) instanceof MainMenu);
        assertTrue(principal.isFinishing());
    }

    @Test
    public void atrasEnElInicioSaleDeLaApp() {
        principal.onBackPressed();
        assertTrue(principal.isFinishing());
        assertEquals(null, shadowOf(principal).getNextStartedActivity());
    }

    @Test
    public void elMenuDeslizaLasFuentesYAtrasLasRetira() throws Exception {
        // Non-default values are written first so the reset done by opening the menu is visible:
        // 23 goes back to 0, and 5 goes back to 1.
        prefs.edit().putInt("code_girl", 23).putInt("num_effecto", 5).apply();
        principal.findViewById(R.id.bt_start).performClick();
        MainMenu menu = (MainMenu) siguiente(principal);
        assertEquals(0, prefs.getInt("code_girl", -1));
        assertEquals(1, prefs.getInt("num_effecto", -1));
        LinearLayout take = (LinearLayout) menu.findViewById(R.id.ll_bt_take);
        LinearLayout source = (LinearLayout) menu.findViewById(R.id.ll_bt_source);
        // The source buttons start off to the side, at x 2000.
        assertEquals(2000f, source.getX(), 0);

        menu.findViewById(R.id.iv_bt_take).performClick();
        espera();
        // After the take click, the sources slide to 0 and the take buttons slide out to -1500.
        assertEquals(0f, source.getX(), 0);
        assertEquals(-1500f, take.getX(), 0);

        // The first back only slides the take buttons back in; the second leaves to the start
        // screen.
        menu.onBackPressed();
        espera();
        assertEquals(0f, take.getX(), 0);
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        assertTrue(siguiente(menu) instanceof Principal);
        assertTrue(menu.isFinishing());
    }
}
