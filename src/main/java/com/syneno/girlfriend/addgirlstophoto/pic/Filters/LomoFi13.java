/*
 * Each output red is taken from input blue and each output blue from input red, with green kept:
 * (200,50,10) becomes (10,50,200).
 */
package com.syneno.girlfriend.addgirlstophoto.pic.Filters;

import android.graphics.Bitmap;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;

// Intercambio de canales rojo y azul.
public class LomoFi13 {

	private static final float[] MATRIZ = {
			0, 0, 1f, 0, 0,
			0, 1f, 0, 0, 0,
			1f, 0, 0, 0, 0,
			0, 0, 0, 1f, 0
	};

	public Bitmap transform(Bitmap src) {
		return ImageFilters.aplicaMatriz(src, MATRIZ);
	}
}
