/*
 * Desaturates through ImageFilters.aplicaMatriz; each row's weights sum to 1, so a grey pixel such
 * as (128,128,128) comes out unchanged.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Desaturado (saturacion 0.4).
public class LomoFi10 {

	private static final float[] MATRIZ = {
			0.53f, 0.43f, 0.04f, 0, 0,
			0.13f, 0.83f, 0.04f, 0, 0,
			0.13f, 0.43f, 0.44f, 0, 0,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
