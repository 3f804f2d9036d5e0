/*
 * An ImageView with no behaviour of its own; the two constructors let it be created from code or
 * inflated from a layout.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EspecialImageView extends ImageView {

	public EspecialImageView(Context context) {
		super(context);
	}

	public EspecialImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
