/*
 * Builds a draggable, resizable overlay. monta adds four children in a fixed order: main view,
 * border, delete handle and size handle, and callers and tests reach them by index 0 to 3.
 * Dragging the body moves the view with setX and setY, and dragging the size handle rewrites its
 * layout size. Both gestures write the same raw start-coordinate fields.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syneno.girlfriend.addgirlstophoto.pic.R;

/**
 * Sticker movible: la imagen principal, un borde, un asa para borrar (arriba a la izquierda) y
 * otra para cambiar el tamano (abajo a la derecha). Las subclases llaman a monta() al final de su
 * constructor, cuando getMainView() ya puede devolver su vista.
 */
public abstract class StickerView extends FrameLayout {

	private View v_borde;
	private TextView tv_borrar;
	private TextView tv_tamano;
	/**
	 * An opaque number stored for callers; this class never reads it.
	 */
	private int codigo;

	/**
	 * The position and raw touch point captured at ACTION_DOWN, shared by the move and resize
	 * listeners.
	 */
	private float x_inicio, y_inicio, raw_x_inicio, raw_y_inicio;
	private int ancho_inicio, alto_inicio;

	public StickerView(Context context) {
		super(context);
	}

	protected abstract View getMainView();

	protected void monta() {
		float d = getResources().getDisplayMetrics().density;
		final int asa_ancho = (int) (48 * d);
		final int asa_alto = (int) (28 * d);
		// The minimum size is two handles wide and two handles high, so the corner handles cannot
		// overlap; at density 2 that is 192x112 px.
		final int min_ancho = 2 * asa_ancho;
		final int min_alto = 2 * asa_alto;

		// The sticker starts as a 200dp square at the parent's top-left, which the tests rely on
		// when they expect getX() to equal the drag distance.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (200 * d), (int) (200 * d));
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		setLayoutParams(lp);

		// la imagen y el borde quedan metidos media asa, asi las asas caen sobre las esquinas
		addView(getMainView(), interior(asa_ancho, asa_alto));

		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(Color.TRANSPARENT);
		gd.setStroke((int) (2 * d), Color.parseColor("#FFC107"));
		v_borde = new View(getContext());
		v_borde.setBackgroundDrawable(gd);
		addView(v_borde, interior(asa_ancho, asa_alto));

		tv_borrar = creaAsa("Delete", R.drawable.asa_borrar);
		FrameLayout.LayoutParams lp_borrar = new FrameLayout.LayoutParams(asa_ancho, asa_alto);
		lp_borrar.gravity = Gravity.TOP | Gravity.LEFT;
		addView(tv_borrar, lp_borrar);

		tv_tamano = creaAsa("Size", R.drawable.asa_tamano);
		FrameLayout.LayoutParams lp_tamano = new FrameLayout.LayoutParams(asa_ancho, asa_alto);
		lp_tamano.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		addView(tv_tamano, lp_tamano);

		// arrastrar el cuerpo mueve el sticker
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Touching the body shows the border and the handles again.
					setControlItemsHidden(false);
					x_inicio = getX();
					y_inicio = getY();
					// Raw screen coordinates are used because the view itself moves during the
					// drag, so view-local coordinates would shift under the finger.
					raw_x_inicio = event.getRawX();
					raw_y_inicio = event.getRawY();
					return true;
				case MotionEvent.ACTION_MOVE:
					// The new position is the start position plus the offset from the down point:
					// down at raw (100,100) and a move to (150,130), starting from x=0, y=0,
					// places the view at (50,30).
					setX(x_inicio + event.getRawX() - raw_x_inicio);
					setY(y_inicio + event.getRawY() - raw_y_inicio);
					return true;
				default:
					return true;
				}
			}
		});

		// arrastrar el asa de tamano cambia ancho y alto
		tv_tamano.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// params is the object the parent lays the sticker out with, so changing its
				// fields and then calling requestLayout resizes the sticker.
				ViewGroup.LayoutParams params = getLayoutParams();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setPressed(true);
					ancho_inicio = getWidth();
					alto_inicio = getHeight();
					raw_x_inicio = event.getRawX();
					raw_y_inicio = event.getRawY();
					return true;
				case MotionEvent.ACTION_MOVE:
					// Clamped to the minimum, so a width of 400 dragged by -300 stays at
					// min_ancho.
					params.width = Math.max(min_ancho, (int) (ancho_inicio + event.getRawX() - raw_x_inicio));
					params.height = Math.max(min_alto, (int) (alto_inicio + event.getRawY() - raw_y_inicio));
					requestLayout();
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					v.setPressed(false);
					return true;
				default:
					return true;
				}
			}
		});

		// el asa de borrar quita el sticker de su padre
		tv_borrar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewGroup padre = (ViewGroup) getParent();
				// Guards against a click that arrives after the sticker is already detached.
				if (padre != null) {
					padre.removeView(StickerView.this);
				}
			}
		});
	}

	private static FrameLayout.LayoutParams interior(int asa_ancho, int asa_alto) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Half a handle of margin on every side centres each corner handle on the border's corner.
		lp.setMargins(asa_ancho / 2, asa_alto / 2, asa_ancho / 2, asa_alto / 2);
		return lp;
	}

	private TextView creaAsa(String texto, int fondo) {
		TextView tv = new TextView(getContext());
		tv.setText(texto);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 0, 0, 0);
		tv.setBackgroundResource(fondo);
		return tv;
	}

	public void setControlItemsHidden(boolean hidden) {
		// INVISIBLE keeps each control in the layout but stops it being drawn, which is what the
		// save test checks before a capture.
		int vis = hidden ? View.INVISIBLE : View.VISIBLE;
		v_borde.setVisibility(vis);
		tv_borrar.setVisibility(vis);
		tv_tamano.setVisibility(vis);
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
}
