/*
 * Red becomes 1.2r+10 and blue 0.8b, with green untouched, then clamped: (100,100,100) turns into
 * (130,100,80), and red 210 saturates.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Tono calido: mas rojo, menos azul.
public class LomoFi2 {

	private static final float[] MATRIZ = {
			1.2f, 0, 0, 0, 10,
			0, 1f, 0, 0, 0,
			0, 0, 0.8f, 0, 0,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
