/*
 * Each channel becomes 0.7v+50, which squeezes the range: black turns into 50 and white into 228
 * after truncation.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Desvaido: bajo contraste y negros levantados.
public class LomoFi8 {

	private static final float[] MATRIZ = {
			0.7f, 0, 0, 0, 50,
			0, 0.7f, 0, 0, 50,
			0, 0, 0.7f, 0, 50,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
