/*
 * Robolectric tests for the album screen, which is reached from the start screen through the main
 * menu. One test saves the same large JPEG twice and checks the grid; the other opens the album
 * with nothing saved.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AlbumTest extends PruebaApp {

    /**
     * Each cast fails with ClassCastException if a click starts a different screen from the one
     * expected.
     */
    private AlbumGal abreAlbum() throws Exception {
        principal.findViewById(R.id.bt_start).performClick();
        MainMenu menu = (MainMenu) siguiente(principal);
        menu.findViewById(R.id.iv_bt_album).performClick();
        return (AlbumGal) siguiente(menu);
    }

    @Test
    public void elAlbumMuestraLasImagenesGuardadasEnDosColumnas() throws Exception {
        jpeg(new File(prefs.getString("ruta_temp", null), "imageCap.jpg"), 1800, 3200, 0xFFC04080);
        for (int i = 0; i < 2; i++) {
            // Each pass builds a fresh Finalizado and presses save, then idles the main looper for
            // two seconds to run anything the save posted.
            Robolectric.buildActivity(Finalizado.class).setup().get().findViewById(R.id.iv_bt_guardar).performClick();
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
        AlbumGal album = abreAlbum();
        espera();
        RecyclerView rv = (RecyclerView) album.findViewById(R.id.rv_gallery);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView miniatura = (ImageView) rv.getChildAt(i);
            assertNotNull(miniatura.getDrawable());
            // RVAdapter samples a 1800x3200 source by 8, so the thumbnail's width falls well under
            // the source's 1800.
            assertTrue(miniatura.getDrawable().getIntrinsicWidth() < 1800);
        }

        // Back from the album must return to the main menu.
        album.onBackPressed();
        assertTrue(siguiente(album) instanceof MainMenu);
    }

    @Test
    public void sinImagenesAvisaConNoFiles() throws Exception {
        AlbumGal album = abreAlbum();
        espera();
        assertEquals("No saved images yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.rv_gallery)).getAdapter().getItemCount());
    }
}
