/*
 * Red and blue are scaled by 1.1 plus 15 and green by 0.85, then clamped: (200,200,200) becomes
 * (235,170,235).
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Tinte magenta.
public class LomoFi11 {

	private static final float[] MATRIZ = {
			1.1f, 0, 0, 0, 15,
			0, 0.85f, 0, 0, 0,
			0, 0, 1.1f, 0, 15,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
