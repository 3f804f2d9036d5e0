/*
 * Red is scaled by 1.1, green becomes 1.2g+10 and blue becomes 0.7b+30, all clamped: (100,100,100)
 * becomes (110,130,100).
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Proceso cruzado: dominante amarillo verdosa.
public class LomoFi9 {

	private static final float[] MATRIZ = {
			1.1f, 0, 0, 0, 0,
			0, 1.2f, 0, 0, 10,
			0, 0, 0.7f, 0, 30,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
