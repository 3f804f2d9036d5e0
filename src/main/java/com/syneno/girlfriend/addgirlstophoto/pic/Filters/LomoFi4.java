/*
 * Red is scaled by 0.85, green gains 5 and blue becomes 1.2b+15, clamped to 0..255: (100,100,100)
 * gives (85,105,135).
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Tono frio: mas azul, menos rojo.
public class LomoFi4 {

	private static final float[] MATRIZ = {
			0.85f, 0, 0, 0, 0,
			0, 1f, 0, 0, 5,
			0, 0, 1.2f, 0, 15,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
