/*
 * Colour effects that copy the pixels out with lee, rewrite each ARGB int in that array and build
 * a fresh bitmap with crea; the LomoFi classes go through aplicaMatriz. Every channel result
 * passes through color, which keeps the source alpha and clamps R, G and B to 0..255, so no
 * arithmetic spills into a neighbouring channel.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

// Efectos de color pixel a pixel; cada metodo devuelve un bitmap nuevo y deja la entrada intacta.
public class ImageFilters {

	/**
	 * Adds value to each channel; a negative value darkens, and the clamp stops 250+20 at 255.
	 */
	public Bitmap applyBrightnessEffect(Bitmap src, int value) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			pixeles[i] = color(c, Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value);
		}
		return crea(src, pixeles);
	}

	/**
	 * Multiplies each channel by its own factor: a red factor of 1.5 turns 200 into 300, which
	 * clamps to 255, and 0.5 turns it into 100.
	 */
	public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			pixeles[i] = color(c, Color.red(c) * red, Color.green(c) * green, Color.blue(c) * blue);
		}
		return crea(src, pixeles);
	}

	/**
	 * Integer division floors each channel to a multiple of bitOffset, so 200 with 64 gives 192;
	 * bitOffset must be positive, because zero throws ArithmeticException.
	 */
	public Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			pixeles[i] = color(c, (Color.red(c) / bitOffset) * bitOffset,
					(Color.green(c) / bitOffset) * bitOffset, (Color.blue(c) / bitOffset) * bitOffset);
		}
		return crea(src, pixeles);
	}

	/**
	 * Convolves with a diagonal kernel whose weights sum to 0 and adds a bias of 128, so flat
	 * areas turn mid grey and edges turn light or dark.
	 */
	public Bitmap applyEmbossEffect(Bitmap src) {
		int[][] nucleo = {{-1, -1, 0}, {-1, 0, 1}, {0, 1, 1}};
		int ancho = src.getWidth();
		int alto = src.getHeight();
		int[] pixeles = lee(src);
		// Results go to a separate array because later pixels must still read their neighbours'
		// original values.
		int[] salida = new int[pixeles.length];
		for (int y = 0; y < alto; y++) {
			for (int x = 0; x < ancho; x++) {
				int r = 128, g = 128, b = 128;
				for (int ky = 0; ky < 3; ky++) {
					// A neighbour outside the image is replaced by the nearest edge row or column,
					// so border pixels need no special case.
					int yy = Math.min(alto - 1, Math.max(0, y + ky - 1));
					for (int kx = 0; kx < 3; kx++) {
						int xx = Math.min(ancho - 1, Math.max(0, x + kx - 1));
						int vecino = pixeles[yy * ancho + xx];
						r += nucleo[ky][kx] * Color.red(vecino);
						g += nucleo[ky][kx] * Color.green(vecino);
						b += nucleo[ky][kx] * Color.blue(vecino);
					}
				}
				salida[y * ancho + x] = color(pixeles[y * ancho + x], r, g, b);
			}
		}
		return crea(src, salida);
	}

	public Bitmap applyGreyscaleEffect(Bitmap src) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int gris = gris(pixeles[i]);
			pixeles[i] = color(pixeles[i], gris, gris, gris);
		}
		return crea(src, pixeles);
	}

	public Bitmap applyInvertEffect(Bitmap src) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			pixeles[i] = color(c, 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
		}
		return crea(src, pixeles);
	}

	/**
	 * Adds depth times each factor to the luma grey: grey 100 with depth 20 and red factor 1.0
	 * gives red 120.
	 */
	public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int gris = gris(pixeles[i]);
			pixeles[i] = color(pixeles[i], gris + depth * red, gris + depth * green, gris + depth * blue);
		}
		return crea(src, pixeles);
	}

	/**
	 * A bitwise AND with shadingColor keeps only the colour bits both share, while the top byte
	 * keeps the pixel's alpha; 0xFF00FF00 would leave just green.
	 */
	public Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			pixeles[i] = (c & 0xFF000000) | (c & shadingColor & 0x00FFFFFF);
		}
		return crea(src, pixeles);
	}

	// Aplica una matriz de color 4x5 (formato ColorMatrix) solo a R, G y B; el alfa se conserva.
	public static Bitmap aplicaMatriz(Bitmap src, float[] m) {
		int[] pixeles = lee(src);
		for (int i = 0; i < pixeles.length; i++) {
			int c = pixeles[i];
			int a = Color.alpha(c), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
			// Only m[0] to m[14] are read; the matrix's alpha row is ignored, and color keeps the
			// original alpha.
			pixeles[i] = color(c,
					m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4],
					m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9],
					m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
		}
		return crea(src, pixeles);
	}

	/**
	 * Copies the pixels row-major with a stride equal to the width, so index y*width+x addresses
	 * pixel (x, y).
	 */
	private static int[] lee(Bitmap src) {
		int ancho = src.getWidth();
		int alto = src.getHeight();
		int[] pixeles = new int[ancho * alto];
		src.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
		return pixeles;
	}

	/**
	 * The output is always ARGB_8888, whatever config src had.
	 */
	private static Bitmap crea(Bitmap src, int[] pixeles) {
		int ancho = src.getWidth();
		int alto = src.getHeight();
		Bitmap salida = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
		salida.setPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
		return salida;
	}

	private static int gris(int c) {
		// Weighted luma, truncated by the cast: (255,0,0) gives 76.
		return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
	}

	/**
	 * Clamps before the cast: 300 gives 255, -12 gives 0 and 12.7 truncates to 12.
	 */
	private static int limita(double v) {
		return (int) Math.max(0, Math.min(255, v));
	}

	// Conserva el alfa del pixel original y limita cada canal a 0..255.
	private static int color(int original, double r, double g, double b) {
		return Color.argb(Color.alpha(original), limita(r), limita(g), limita(b));
	}
}
