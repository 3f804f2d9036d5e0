/*
 * A sticker whose main view is a FIT_CENTER ImageView. The view is created before monta() runs,
 * because monta() asks getMainView() for the view it adds.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {

	private ImageView iv_main;

	public StickerImageView(Context context) {
		super(context);
		iv_main = new ImageView(context);
		iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
		monta();
	}

	@Override
	protected View getMainView() {
		return iv_main;
	}

	public void setImageResource(int resId) {
		iv_main.setImageResource(resId);
	}

	public void setImageBitmap(Bitmap bm) {
		iv_main.setImageBitmap(bm);
	}
}
