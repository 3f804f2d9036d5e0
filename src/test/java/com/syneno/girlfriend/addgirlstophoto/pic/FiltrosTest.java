/*
 * Runs every ImageFilters effect and nine Lomo filters over one-row bitmaps of known pixels and
 * checks the output pixel by pixel. One source bitmap feeds all the effects, so each check first
 * confirms that the source still holds ENTRADA. Channels are compared with a tolerance that widens
 * as alpha falls, and fully transparent pixels are compared on alpha only.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi10;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi11;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi13;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi14;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi2;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi4;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi6;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi8;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi9;
import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The effects' rules on known pixels: an opaque one, a half transparent one, a transparent one. */
@RunWith(RobolectricTestRunner.class)
public class FiltrosTest {
    /**
     * The pixels are opaque, alpha 51 and fully transparent, and every expected triple below
     * follows this order.
     */
    private static final int[] ENTRADA = {Color.argb(255, 200, 120, 60), Color.argb(51, 10, 250, 100), 0};
    private final ImageFilters filtros = new ImageFilters();

    private static Bitmap imagen(int... pixeles) {
        Bitmap b = Bitmap.createBitmap(pixeles.length, 1, Bitmap.Config.ARGB_8888);
        b.setPixels(pixeles, 0, pixeles.length, 0, 0, pixeles.length, 1);
        return b;
    }

    private static int[] pixeles(Bitmap b) {
        int[] p = new int[b.getWidth()];
        b.getPixels(p, 0, p.length, 0, 0, p.length, 1);
        return p;
    }

    /** Alpha exact; a bitmap stores colours premultiplied, so a translucent pixel's round. */
    private static void iguales(int[] esperados, int[] obtenidos) {
        for (int i = 0; i < esperados.length; i++) {
            int e = esperados[i], o = obtenidos[i];
            assertEquals(Color.alpha(e), Color.alpha(o));
            if (Color.alpha(e) != 0) {
                // Alpha 255 allows 1 unit and alpha 51 allows 5, because a channel stored as
                // c*51/255 comes back in steps of about that size.
                double margen = 255.0 / Color.alpha(e);
                assertEquals(Color.red(e), Color.red(o), margen);
                assertEquals(Color.green(e), Color.green(o), margen);
                assertEquals(Color.blue(e), Color.blue(o), margen);
            }
        }
    }

    private static void comprueba(Bitmap entrada, Bitmap salida, int... esperados) {
        // A change written into the shared source would spoil every later expectation in the test.
        iguales(ENTRADA, pixeles(entrada));
        iguales(esperados, pixeles(salida));
    }

    @Test
    public void cadaEfectoCalculaSusPixelesYConservaElAlfa() {
        Bitmap b = imagen(ENTRADA);
        // Adds 80 to each channel and clamps: 200+80 gives 255, 120+80 gives 200, and 60+80 gives
        // 140.
        comprueba(b, filtros.applyBrightnessEffect(b, 80),
                Color.argb(255, 255, 200, 140), Color.argb(51, 90, 255, 180), Color.argb(0, 80, 80, 80));
        // The channel factors are 0, 255 and 0.5, with clamping: 120*255 saturates to 255, 60*0.5
        // is 30, and 100*0.5 is 50.
        comprueba(b, filtros.applyColorFilterEffect(b, 0d, 255d, 0.5d),
                Color.argb(255, 0, 255, 30), Color.argb(51, 0, 255, 50), 0);
        // Each channel drops to a multiple of 64: 200 becomes 192, 120 becomes 64, 60 becomes 0,
        // 250 becomes 192, and 100 becomes 64.
        comprueba(b, filtros.applyDecreaseColorDepthEffect(b, 64),
                Color.argb(255, 192, 64, 0), Color.argb(51, 0, 192, 64), 0);
        // 137 matches 0.299*200 + 0.587*120 + 0.114*60 = 137.08, and 161 is the same sum for the
        // second pixel, 161.14.
        comprueba(b, filtros.applyGreyscaleEffect(b),
                Color.argb(255, 137, 137, 137), Color.argb(51, 161, 161, 161), 0);
        // Each channel becomes 255 minus itself, so even the transparent pixel's zeros turn into
        // 255 while its alpha stays 0.
        comprueba(b, filtros.applyInvertEffect(b),
                Color.argb(255, 55, 135, 195), Color.argb(51, 245, 5, 155), Color.argb(0, 255, 255, 255));
        comprueba(b, filtros.applySepiaToningEffect(b, 10, 1.5, 0.6, 12),
                Color.argb(255, 152, 143, 255), Color.argb(51, 176, 167, 255), Color.argb(0, 15, 6, 120));
        // The mask keeps alpha and green only, so green 120 and 250 survive and the all-zero pixel
        // stays 0.
        comprueba(b, filtros.applyShadingFilter(b, 0xFF00FF00),
                Color.argb(255, 0, 120, 0), Color.argb(51, 0, 250, 0), 0);
    }

    @Test
    public void elRelieveComparaCadaPixelConSusVecinos() {
        int blanco = Color.WHITE, negro = Color.BLACK;
        // Opaque pixels avoid premultiplied rounding, so exact equality holds here. Swapping black
        // and white flips the first two outputs between 0 and 255, while the last pixel stays 128
        // in both images.
        assertArrayEquals(new int[]{Color.rgb(0, 0, 0), Color.rgb(0, 0, 0), Color.rgb(128, 128, 128)},
                pixeles(filtros.applyEmbossEffect(imagen(blanco, negro, negro))));
        assertArrayEquals(new int[]{Color.rgb(255, 255, 255), Color.rgb(255, 255, 255), Color.rgb(128, 128, 128)},
                pixeles(filtros.applyEmbossEffect(imagen(negro, blanco, blanco))));
    }

    @Test
    public void losFiltrosLomoConservanElAlfaYLaEntrada() {
        Bitmap b = imagen(ENTRADA);
        Bitmap[] salidas = {new LomoFi2().transform(b), new LomoFi4().transform(b), new LomoFi6().transform(b),
                new LomoFi8().transform(b), new LomoFi9().transform(b), new LomoFi10().transform(b),
                new LomoFi11().transform(b), new LomoFi13().transform(b), new LomoFi14().transform(b)};
        // The Lomo outputs are checked on alpha only, so their colours are not pinned down.
        iguales(ENTRADA, pixeles(b));
        for (Bitmap salida : salidas) {
            int[] p = pixeles(salida);
            assertEquals(255, Color.alpha(p[0]));
            assertEquals(51, Color.alpha(p[1]));
            assertEquals(0, Color.alpha(p[2]));
        }
    }
}
