/*
 * Each row sums to 1, so greys stay put while colours spread apart and clamp: (200,100,100) gives
 * (263→255,83,83).
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Saturacion fuerte (saturacion 1.8).
public class LomoFi14 {

	private static final float[] MATRIZ = {
			1.63f, -0.57f, -0.06f, 0, 0,
			-0.17f, 1.23f, -0.06f, 0, 0,
			-0.17f, -0.57f, 1.74f, 0, 0,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
