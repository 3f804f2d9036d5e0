/*
 * Each channel becomes 1.5v-64, which keeps 128 fixed and pushes values away from it: 100 drops to
 * 86 and 200 rises to 236.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Alto contraste alrededor del gris medio.
public class LomoFi6 {

	private static final float[] MATRIZ = {
			1.5f, 0, 0, 0, -64,
			0, 1.5f, 0, 0, -64,
			0, 0, 1.5f, 0, -64,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
