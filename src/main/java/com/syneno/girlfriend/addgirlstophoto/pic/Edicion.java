/*
 * Lets the user build a picture: the photo read from a temp file is shown under a frame, stickers
 * chosen on another screen are stacked above it, and one of the effects is applied to the photo
 * and to each sticker together before the frame is saved as a JPEG. Shared preferences carry state
 * between calls: "code_girl" names a sticker to add on the next resume, "num_effecto" names the
 * effect to apply, and "ha_cambiado" asks for a new effect pass. Three AsyncTasks do the heavy
 * work off the UI thread, each showing a non-cancelable spinner from onPreExecute and updating the
 * screen from onPostExecute. The loops skip frame child 0, and the bitmap lists
 * bm_childs_originales and bm_childs_efectos keep slot i-1 for frame child i.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi10;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi11;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi13;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi14;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi2;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi4;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi6;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi8;
import com.syneno.girlfriend.addgirlstophoto.pic.Filters.LomoFi9;
import com.syneno.girlfriend.addgirlstophoto.pic.utils.EspecialImageView;
import com.syneno.girlfriend.addgirlstophoto.pic.utils.ImageFilters;
import com.syneno.girlfriend.addgirlstophoto.pic.utils.StickerImageView;
import com.syneno.girlfriend.addgirlstophoto.pic.utils.StickerView;
import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One onClick handles the bottom-bar buttons, the two effects-panel buttons and the 21 effect
 * thumbnails.
 */
public class Edicion extends ActivityADpps implements View.OnClickListener {
	
	/**
	 * bt_cancel and bt_done sit on the effects panel, and both only switch back to the edit panel.
	 */
	private ImageView bt_chica, bt_efecto, bt_ok,
			bt_cancel, bt_done;
	
	/**
	 * The edit panel and the effects panel, swapped by establece_capa so that only one of them is
	 * visible.
	 */
	private LinearLayout ll_edita, ll_efectos;
	/**
	 * Holds the photo at child 0 and one view per sticker after it; captura_resultado saves what
	 * this frame draws.
	 */
	private FrameLayout fr_canvas;
	/**
	 * The photo written by an earlier screen; onCreate builds its path from the "carpeta"
	 * preference.
	 */
	private File fTemp;
	/**
	 * Set by obtieneDimensiones from the bounds of one sticker resource; both stay 0 until
	 * addChica first runs.
	 */
	private int ancho_recurso=0, alto_recurso=0;
	/**
	 * The photo at one third of its decoded size, or full size when scaling failed; every effect
	 * case reads from this bitmap, so effects are never applied on top of each other.
	 */
	Bitmap myGranFoto=null;
	/**
	 * Kept in a field so onResume can check whether an effect pass is still running.
	 */
	private HiloFxGeneral hilo_foto;
	private HiloImagen hilo_minis;
	private HiloCaptura hilo_captura;
	private ImageView iv_foto;
	private int code_girl;
	
	/**
	 * One helper instance serves both the thumbnail previews and the full-size effects.
	 */
	ImageFilters imgFilter = new ImageFilters();
	/**
	 * One preview per thumbnail view, filled by HiloImagen; slot i previews the effect that
	 * thumbnail i+1 selects.
	 */
	private Bitmap[] mini_fotos_fx;

	/**
	 * Looked up by resource name in onCreate; index i is the view whose id ends in (i+1)+"_edit".
	 */
	private EspecialImageView[] iv_mini_efecto;
	/**
	 * The photo after the current effect; establece_iv_general shows it.
	 */
	private Bitmap bm_ef=null;
	/**
	 * Unfiltered bitmap for each sticker, rebuilt by detecta_hijos and appended to by addChica;
	 * effects always start from these, not from what a sticker shows now.
	 */
	ArrayList<Bitmap>bm_childs_originales = new ArrayList<Bitmap>();
	/**
	 * Filtered counterpart of bm_childs_originales with the same indexing, replaced by a new list
	 * on each aplica_efecto_general run.
	 */
	ArrayList<Bitmap>bm_childs_efectos = new ArrayList<Bitmap>();
	
	/**
	 * Number of thumbnail views and of entries in mini_fotos_fx.
	 */
	private int num_efectos=21;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edicion);
		setBanner(R.id.hueco_banner);

		iv_foto = (ImageView) findViewById(R.id.iv_fotacot);
		fr_canvas=(FrameLayout)findViewById(R.id.fr_canvas);
		
		bt_chica=(ImageView)findViewById(R.id.iv_bt_chica);
		bt_efecto=(ImageView)findViewById(R.id.iv_bt_efecto);
		bt_ok=(ImageView)findViewById(R.id.iv_bt_ok);
		bt_cancel=(ImageView)findViewById(R.id.bt_cancel_efecto_edit);
		bt_done=(ImageView)findViewById(R.id.bt_done_efecto_edit);
		
		ll_edita=(LinearLayout)findViewById(R.id.capa_edita);
		ll_efectos=(LinearLayout)findViewById(R.id.capa_efectos);
		
		// Must come after the two panels are looked up, because establece_capa changes their
		// visibility.
		establece_capa(1);
		
		iv_mini_efecto = new EspecialImageView[num_efectos];
		// For i = 0 the name is "mini_efecto1_edit", for i = 20 "mini_efecto21_edit"; each of
		// these ids must exist in the layout, because getIdentifier returns 0 for an unknown name
		// and findViewById then returns null.
		for(int i=0;i<num_efectos;i++){
			iv_mini_efecto[i] = (EspecialImageView) findViewById(getResources().getIdentifier("mini_efecto"+(i+1)+"_edit", "id",getPackageName()));
			iv_mini_efecto[i].setOnClickListener(this);
		}
		
		//carpeta temporal
		fTemp = new File(android.os.Environment.getExternalStorageDirectory()+"/"+PreferenceManager.getDefaultSharedPreferences(Edicion.this).getString("carpeta", ".GirlfriendFolder")+"/Temp"+"/Temp.jpg");
		
		// Runs after iv_foto is found, since it puts the decoded photo on that view.
		establece_imagen();

		bt_chica.setOnClickListener(this);
		bt_efecto.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		bt_done.setOnClickListener(this);
		
		// The array is allocated before the task starts because HiloImagen.doInBackground writes
		// straight into it.
		mini_fotos_fx = new Bitmap[num_efectos];
		hilo_minis = new HiloImagen();
		hilo_minis.execute();
	}

	/**
	 * Called from HiloImagen.onPostExecute on the UI thread, after all 21 slots have been written;
	 * slot i goes to view i.
	 */
	private void establece_ivs_fx() {
		for(int i=0;i<num_efectos;i++){
			iv_mini_efecto[i].setImageBitmap(mini_fotos_fx[i]);
		}
		
	}

	/**
	 * Rebuilds bm_childs_originales from the frame: for each StickerView child after the photo it
	 * decodes the large resource that matches the sticker's code and puts it at slot i-1. Codes 11
	 * to 16, 21 to 28 and 31 to 36 are handled; a child with another code adds nothing. Called at
	 * the start of each effect pass and from onResume.
	 */
	public void detecta_hijos(){
		Bitmap b;
		bm_childs_originales = new ArrayList<Bitmap>();
		int count = fr_canvas.getChildCount();
		StickerView iv;
		for(int i=0;i<count;i++){
			// Child 0 is the photo, so only later children count as stickers.
			if(i>0){
				if(fr_canvas.getChildAt(i) instanceof StickerView){
					iv = (StickerView) fr_canvas.getChildAt(i);
					//se detecta el code de la imagen y se crea el bitmap para luego guardarlo en un pila
					if(iv.getCodigo()==11){
						// Decodes the resource and scales it to its own width and height, so the
						// result has the decoded size; the resource is decoded three times to get
						// the bitmap and both sizes.
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1),
										BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1).getWidth(), 
										BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1).getHeight(), 
										false);
						
						// With children [photo, sticker 12, sticker 21], child 1 goes to slot 0
						// and child 2 to slot 1; List.add(i-1, b) needs i-1 to be no larger than
						// the list size, so each earlier child must have added its own entry.
						bm_childs_originales.add(i-1,b);//el primer objeto es la imagen base
					}else if(iv.getCodigo()==12){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==13){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==14){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==15){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==16){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==21){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==22){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==23){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==24){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==25){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==26){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==27){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==28){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==31){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==32){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==33){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==34){
						// Code 34 alone is scaled to a third, e.g. 900x1500 becomes 300x500 by
						// integer division; addChica does the same for code 34, so both paths give
						// that sticker the same size.
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4).getWidth()/3,
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4).getHeight()/3, 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==35){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}else if(iv.getCodigo()==36){
						b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6),
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6).getWidth(), 
								BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6).getHeight(), 
								false);
						bm_childs_originales.add(i-1,b);
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs before addChica so the list mirrors the existing children. addChica then appends
		// the new sticker as both the last child and the last entry. While an effect task runs,
		// that task's own detecta_hijos fills the list, so it is left to it.
		if (hilo_foto == null || hilo_foto.getStatus() != AsyncTask.Status.RUNNING) detecta_hijos();
		// A stored code other than 0 means a sticker was picked on the selection screen; the
		// stickers already on the frame get their control items hidden before the new one is
		// added.
		if(PreferenceManager.getDefaultSharedPreferences(Edicion.this).getInt("code_girl", 0)!=0){
			int count = fr_canvas.getChildCount();
			for(int i=0;i<count;i++){
				if(i>0){
					if(fr_canvas.getChildAt(i) instanceof StickerView){
						StickerView iv = (StickerView) fr_canvas.getChildAt(i);
						iv.setControlItemsHidden(true);
					}
				}
			}
			//si existe un code guardado, quiere decir que la persona si eligio una chica
			//de manera que habra que añadirla en el cuadro de dibujo
			//el code se almacena con el default a 0
			addChica();
		} 
		
		// "ha_cambiado" defaults to true, so the first resume with no stored value starts an
		// effect pass. The flag is cleared before the task starts so later resumes skip it, and
		// this runs after addChica so the new sticker is part of the pass.
		if(PreferenceManager.getDefaultSharedPreferences(Edicion.this).getBoolean("ha_cambiado", true)==true){
			PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putBoolean("ha_cambiado", false).apply();
				hilo_foto = new HiloFxGeneral();
				hilo_foto.execute();
		} 
		
     }
	
	/**
	 * With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and allocates
	 * no pixels, so reading the size of a large resource stays cheap.
	 */
	public void obtieneDimensiones(){
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),R.mipmap.grande_pie1,options);
        alto_recurso = options.outHeight;
        ancho_recurso = options.outWidth;
	}

	/**
	 * Decodes the temp photo and scales it by a third, e.g. 3000x2400 becomes 1000x800. If
	 * decodeFile returns null, for instance when the file is missing, getWidth throws, the catch
	 * keeps that null, and iv_foto shows nothing.
	 */
	private void establece_imagen() {
		Bitmap mysinriezFoto = BitmapFactory.decodeFile(fTemp.getAbsolutePath());
		try {
			myGranFoto = Bitmap.createScaledBitmap(mysinriezFoto,
					mysinriezFoto.getWidth()/3, mysinriezFoto.getHeight()/3, false);
		} catch (Exception e) {
			try {
				myGranFoto=mysinriezFoto;
			} catch (Exception e2) {
			}
		}
		iv_foto.setImageBitmap(myGranFoto);
	}
	
	
	/**
	 * Runs on HiloCaptura's background thread and relies on the drawing cache that its
	 * onPreExecute built on the UI thread. Returns what compress reports, or false when storage is
	 * not mounted or opening or closing the file throws.
	 */
	private boolean captura_resultado() {
		
		// Copies the cache into a new bitmap, so the cache can be disabled in onPostExecute
		// without affecting the saved image.
		Bitmap bm_temp = Bitmap.createBitmap(fr_canvas.getDrawingCache());
    	
					// When external storage is not mounted nothing is written, and false is
					// returned.
					if (android.os.Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
						// The folder comes from the "ruta_temp" preference, or the relative name
						// "Unknown" when none is stored; an existing imageCap.jpg there is
						// overwritten.
						File myDirectory = new File(PreferenceManager.getDefaultSharedPreferences(Edicion.this).getString("ruta_temp", "Unknown"));
						File myFile = null;
						myFile = new File(myDirectory, "imageCap.jpg");
						FileOutputStream fosF;
						try {
							fosF = new FileOutputStream(myFile);
							// JPEG at quality 100, the highest setting compress accepts.
							boolean escrito = bm_temp.compress(Bitmap.CompressFormat.JPEG, 100, fosF);
							// The stream is closed before returning; an exception from the
							// constructor or from close leaves the method at its final return
							// false.
							fosF.close();
							return escrito;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return false;
	}
		

	/**
	 * finish() removes the editor, so going back from Finalizado does not return to it.
	 */
	private void lanza_resultado() {
		startActivity(new Intent(getApplicationContext(), Finalizado.class));
		finish();
	}

	/**
	 * Reads the effect number and applies that effect to myGranFoto into bm_ef and to each sticker
	 * bitmap into a new bm_childs_efectos, so the photo and the stickers get the same look.
	 * Numbers 1 to 22 are handled; effect n matches thumbnail n, and its parameters match
	 * mini_fotos_fx[n-1]. Runs on the background thread after detecta_hijos.
	 */
	public void aplica_efecto_general(){
		// With no stored value the result is 1, which applies no filter.
		int num = PreferenceManager.getDefaultSharedPreferences(Edicion.this).getInt("num_effecto", 1);
		LomoFi2 tf2;
		LomoFi4 tf4;
		LomoFi6 tf6;
		LomoFi8 tf8;
		LomoFi9 tf9;
        LomoFi10 tf10;
        LomoFi11 tf11;
        LomoFi13 tf13;
        LomoFi14 tf14;

		bm_childs_efectos = new ArrayList<Bitmap>();
		switch (num) {
		case 1:
			// Case 1 applies no filter: bm_ef and the effect slots point to the same bitmaps as
			// the originals.
			bm_ef=myGranFoto;//se asigna el bitmap original al bitmap donde se hacen los efectos
			for(int i=0;i<bm_childs_originales.size();i++){//se asigna el bitmap original de los objetos
				// bm_childs_efectos starts empty on each run, so slot i holds sticker i's result.
				bm_childs_efectos.add(i,bm_childs_originales.get(i));//al bitmap efectos(donde se aplicara el efecto)
			}
			break;
		case 2:
			  // Each filter case makes one transformer and runs it on the photo and on each
			  // sticker in list order, so slot i of the result matches slot i of the originals.
			  tf2 = new LomoFi2();
			  bm_ef=tf2.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf2.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 3:
			  tf4 = new LomoFi4();
			  bm_ef=tf4.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf4.transform(bm_childs_originales.get(i)));
			   }
			break;
		case 4:
			  tf6 = new LomoFi6();
			  bm_ef=tf6.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf6.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 5:
			  tf8 = new LomoFi8();
			  bm_ef=tf8.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf8.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 6:
			  tf9 = new LomoFi9();
			  bm_ef=tf9.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf9.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 7:
			  tf10 = new LomoFi10();
			  bm_ef=tf10.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf10.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 8:
			  tf11 = new LomoFi11();
			  bm_ef=tf11.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf11.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 9:
			  tf13 = new LomoFi13();
			  bm_ef=tf13.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf13.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 10:
			  tf14 = new LomoFi14();
			  bm_ef=tf14.transform(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,tf14.transform(bm_childs_originales.get(i)));
			  }
			break;
		case 11:
			  // The brightness argument 80 is also used for thumbnail slot 10, so the preview
			  // shows what this case produces.
			  bm_ef=imgFilter.applyBrightnessEffect(myGranFoto, 80);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyBrightnessEffect(bm_childs_originales.get(i),80));
			  }
			break;
		case 12:
			  // The same three channel values are used for thumbnail slot 11; case 13 swaps them
			  // like slot 12 does.
			  bm_ef=imgFilter.applyColorFilterEffect(myGranFoto, 0d, 255d, 0d);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyColorFilterEffect(bm_childs_originales.get(i), 0d, 255d, 0d));
			  }
			break;
		case 13:
			  bm_ef=imgFilter.applyColorFilterEffect(myGranFoto, 255d, 0d, 0d);
			  for(int i=0;i<bm_childs_originales.size();i++){
			    bm_childs_efectos.add(i,imgFilter.applyColorFilterEffect(bm_childs_originales.get(i), 255d, 0d, 0d));
			  }
			break;
		case 14:
			  bm_ef=imgFilter.applyDecreaseColorDepthEffect(myGranFoto, 64);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyDecreaseColorDepthEffect(bm_childs_originales.get(i), 64));
			  }
			break;
		case 15:
			  bm_ef=imgFilter.applyEmbossEffect(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyEmbossEffect(bm_childs_originales.get(i)));
			  }
			break;
		case 16:
			  bm_ef=imgFilter.applyGreyscaleEffect(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyGreyscaleEffect(bm_childs_originales.get(i)));
			  }
			break;
		case 17:
			  bm_ef=imgFilter.applyInvertEffect(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applyInvertEffect(bm_childs_originales.get(i)));
			  }
			break;
		case 18:
			  // Cases 18 to 20 call the same sepia method with the parameter sets of thumbnail
			  // slots 17 to 19.
			  bm_ef=imgFilter.applySepiaToningEffect(myGranFoto, 10, 1.5, 0.6, 0.12);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applySepiaToningEffect(bm_childs_originales.get(i), 10, 1.5, 0.6, 0.12));
			  }
			break;
		case 19:
			  bm_ef=imgFilter.applySepiaToningEffect(myGranFoto, 10, 1.2, 0.87, 2.1);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applySepiaToningEffect(bm_childs_originales.get(i), 10, 1.2, 0.87, 2.1));
			  }
			break;
		case 20:
			  bm_ef=imgFilter.applySepiaToningEffect(myGranFoto, 10, 0.88, 2.45, 1.43);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,imgFilter.applySepiaToningEffect(bm_childs_originales.get(i), 10, 0.88, 2.45, 1.43));
			  }
			break;
		case 21:
			  // Matches thumbnail slot 20, the last of the 21 previews.
			  bm_ef=imgFilter.applyShadingFilter(myGranFoto, Color.GREEN);
			  for(int i=0;i<bm_childs_originales.size();i++){
			    bm_childs_efectos.add(i,imgFilter.applyShadingFilter(bm_childs_originales.get(i), Color.GREEN));
			  }
			break;
		case 22:
			  // Uses the gradient overlay from filtro_arcoiris; no thumbnail slot is built for
			  // this case.
			  bm_ef=filtro_arcoiris(myGranFoto);
			  for(int i=0;i<bm_childs_originales.size();i++){
				bm_childs_efectos.add(i,filtro_arcoiris(bm_childs_originales.get(i)));
			  }
			break;
		// Any other number leaves bm_ef as it was and bm_childs_efectos empty.
		default:
			break;
			
		}//fin del switch
	}//fin del metodo
	
	/**
	 * Puts each sticker's filtered bitmap on its view on the UI thread; only StickerImageView
	 * children after the photo are updated, and child i reads slot i-1.
	 */
	public void establece_ivs_hijos(){
		int count = fr_canvas.getChildCount();
		StickerImageView iv;
		for(int i=0;i<count;i++){
			if(i>0){
				if(fr_canvas.getChildAt(i) instanceof StickerImageView){
					iv = (StickerImageView) fr_canvas.getChildAt(i);
					// Reads slot i-1, matching the child-to-slot scheme in detecta_hijos.
					// aplica_efecto_general refills the list on each run, so it holds the latest
					// effect.
					iv.setImageBitmap(bm_childs_efectos.get(i-1));
					// setWillNotDraw(false) keeps onDraw enabled for the view, and postInvalidate
					// asks for a redraw with the new bitmap.
					iv.setWillNotDraw(false);
					iv.postInvalidate();
				}
			}
		}//fiin del for
	}//fin del metodo establece_ivs_hijos
	
	/**
	 * Shows the filtered photo and then the filtered stickers; HiloFxGeneral calls it from
	 * onPostExecute, where views may be changed.
	 */
	public void establece_iv_general(){
		iv_foto.setImageBitmap(bm_ef);
		establece_ivs_hijos();
		iv_foto.setWillNotDraw(false);
		iv_foto.postInvalidate();
	}
	
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size: the input is drawn first, then a rectangle
	 * covering the whole image is filled with a see-through rainbow gradient, so the colours tint
	 * the image. The input bitmap is not changed.
	 */
	private Bitmap filtro_arcoiris(Bitmap img_base) {
        
		
    	int ancho = img_base.getWidth();
    	int alto = img_base.getHeight();
	
    	Bitmap bm_efecto = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);  
    	Canvas canvas = new Canvas(bm_efecto);
    	Paint other_p = new Paint();
    	Paint mPaint = new Paint();
    	int[] colors = getRainbowColorsWithAlpha(50);
    	Shader shader = null;
    	// The gradient runs from y = 0 to y = alto; with null positions the five colours are
    	// spaced evenly at 0, 0.25, 0.5, 0.75 and 1 of the height. MIRROR only affects pixels
    	// outside that span, which the rectangle does not reach.
    	shader = new LinearGradient(0, 0, 0, alto, colors, null, Shader.TileMode.MIRROR);
    	mPaint.setShader(shader);//initialize view with MIRROR shading.
    	// Drawing the image before the rectangle is what puts the tint over it rather than under
    	// it.
    	canvas.drawBitmap(img_base, 0, 0, other_p);//paint first bitmap.
    	canvas.drawRect(0, 0, ancho, alto, mPaint);//paint canvas with shading.
    	return bm_efecto;//return bitmap mixed with custom shaded image.

	}
	
	/**
	 * Alpha 50 out of 255 gives each colour about 20 percent opacity; the five colours are red,
	 * yellow, green, blue and a violet.
	 */
	private int[] getRainbowColorsWithAlpha(int alpha) {//these are the shading color.
		return new int[] {Color.argb(alpha, 255, 0, 0), Color.argb(alpha, 255, 255, 0), Color.argb(alpha, 0, 255, 0),
				Color.argb(alpha, 0, 0, 255), Color.argb(alpha, 150, 50, 250)};
	}
	
	
	/**
	 * Adds the sticker named by "code_girl" to the top of the frame and appends its unfiltered
	 * bitmap to bm_childs_originales. Because the view is added last and the bitmap appended last,
	 * the new child index is the new list slot plus one, which keeps the slot-per-child scheme of
	 * detecta_hijos. onResume calls this only when the stored code is not 0.
	 */
	public void addChica() { 
		obtieneDimensiones();
		StickerImageView sticker = new StickerImageView(this);
		// The default of 11 is used only when no code is stored; onResume never calls this in that
		// case.
		int code=PreferenceManager.getDefaultSharedPreferences(Edicion.this).getInt("code_girl", 11);
		switch(code){
		case 11:
			sticker.setImageResource(R.mipmap.grande_primer_plano1);
			sticker.setCodigo(11);
			//se crea el primer bitmap con la imagen de la primera chica
			Bitmap b1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano1).getHeight(), 
					false);
			// Appended at the end rather than at a fixed index, since the list already mirrors the
			// existing children.
			bm_childs_originales.add(b1);
			break;
		case 12:
			sticker.setImageResource(R.mipmap.grande_primer_plano2);
			sticker.setCodigo(12);
			Bitmap b2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano2).getHeight(), 
					false);
			bm_childs_originales.add(b2);
			break;
		case 13:
			sticker.setImageResource(R.mipmap.grande_primer_plano3);
			sticker.setCodigo(13);
			Bitmap b3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano3).getHeight(), 
					false);
			bm_childs_originales.add(b3);
			break;
		case 14:
			sticker.setImageResource(R.mipmap.grande_primer_plano4);
			sticker.setCodigo(14);
			Bitmap b4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano4).getHeight(), 
					false);
			bm_childs_originales.add(b4);
			break;
		case 15:
			sticker.setImageResource(R.mipmap.grande_primer_plano5);
			sticker.setCodigo(15);
			Bitmap b5 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano5).getHeight(), 
					false);
			bm_childs_originales.add(b5);
			break;
		case 16:
			sticker.setImageResource(R.mipmap.grande_primer_plano6);
			sticker.setCodigo(16);
			Bitmap b6 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_primer_plano6).getHeight(), 
					false);
			bm_childs_originales.add(b6);
			break;
		case 21:
			sticker.setImageResource(R.mipmap.grande_pie1);
			sticker.setCodigo(21);
			Bitmap b7 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie1).getHeight(), 
					false);
			bm_childs_originales.add(b7);
			break;
		case 22:
			sticker.setImageResource(R.mipmap.grande_pie2);
			sticker.setCodigo(22);
			Bitmap b8 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie2).getHeight(), 
					false);
			bm_childs_originales.add(b8);
			break;
		case 23:
			sticker.setImageResource(R.mipmap.grande_pie3);
			sticker.setCodigo(23);
			Bitmap b9 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie3).getHeight(), 
					false);
			bm_childs_originales.add(b9);
			break;
		case 24:
			sticker.setImageResource(R.mipmap.grande_pie4);
			sticker.setCodigo(24);
			Bitmap b10 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie4).getHeight(), 
					false);
			bm_childs_originales.add(b10);
			break;
		case 25:
			sticker.setImageResource(R.mipmap.grande_pie5);
			sticker.setCodigo(25);
			Bitmap b11 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie5).getHeight(), 
					false);
			bm_childs_originales.add(b11);
			break;
		case 26:
			sticker.setImageResource(R.mipmap.grande_pie6);
			sticker.setCodigo(26);
			Bitmap b12 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie6).getHeight(), 
					false);
			bm_childs_originales.add(b12);
			break;
		case 27:
			sticker.setImageResource(R.mipmap.grande_pie7);
			sticker.setCodigo(27);
			Bitmap b13 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie7).getHeight(), 
					false);
			bm_childs_originales.add(b13);
			break;
		case 28:
			sticker.setImageResource(R.mipmap.grande_pie8);
			sticker.setCodigo(28);
			Bitmap b14 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_pie8).getHeight(), 
					false);
			bm_childs_originales.add(b14);
			break;
		case 31:
			sticker.setImageResource(R.mipmap.grande_sentada1);
			sticker.setCodigo(31);
			Bitmap b15 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada1).getHeight(), 
					false);
			bm_childs_originales.add(b15);
			break;
		case 32:
			sticker.setImageResource(R.mipmap.grande_sentada2);
			sticker.setCodigo(32);
			Bitmap b16 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada2).getHeight(), 
					false);
			bm_childs_originales.add(b16);
			break;
		case 33:
			sticker.setImageResource(R.mipmap.grande_sentada3);
			sticker.setCodigo(33);
			Bitmap b17 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada3).getHeight(), 
					false);
			bm_childs_originales.add(b17);
			break;
		case 34:
			sticker.setImageResource(R.mipmap.grande_sentada4);
			sticker.setCodigo(34);
			// Scaled to a third for code 34, matching detecta_hijos.
			Bitmap b18 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4).getWidth()/3,
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada4).getHeight()/3, 
					false);
			bm_childs_originales.add(b18);
			break;
		case 35:
			sticker.setImageResource(R.mipmap.grande_sentada5);
			sticker.setCodigo(35);
			Bitmap b19 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada5).getHeight(), 
					false);
			bm_childs_originales.add(b19);
			break;
		case 36:
			sticker.setImageResource(R.mipmap.grande_sentada6);
			sticker.setCodigo(36);
			Bitmap b20 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6),
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6).getWidth(), 
					BitmapFactory.decodeResource(getResources(), R.mipmap.grande_sentada6).getHeight(), 
					false);
			bm_childs_originales.add(b20);
			break;
		// Any other code adds a sticker with no image and no list entry.
		default:
			break;
			}//fin del switch
			// Added after the switch so that the sticker becomes the last child, matching the
			// bitmap just appended.
			fr_canvas.addView(sticker);
			//se reinicia el code guardado
			PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("code_girl", 0).apply();
    } 
	
	/**
	 * 1 shows the edit panel, 2 shows the effects panel; any other value changes nothing.
	 */
	public void establece_capa(int code){
		if(code==1){
			ll_edita.setVisibility(View.VISIBLE);
			ll_efectos.setVisibility(View.GONE);
		}else if(code==2){
			ll_edita.setVisibility(View.GONE);
			ll_efectos.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the selection screen; the chosen sticker comes back through the "code_girl"
		// preference and is added by onResume.
		case R.id.iv_bt_chica:
			lanza_seleccion_chica();
			break;
		case R.id.iv_bt_efecto:
			// Hides the control items of every sticker after the photo, then shows the effects
			// panel.
			int count = fr_canvas.getChildCount();
			for(int i=0;i<count;i++){
				if(i>0){
					if(fr_canvas.getChildAt(i) instanceof StickerView){
						StickerView iv = (StickerView) fr_canvas.getChildAt(i);
						iv.setControlItemsHidden(true);
					}
				}
			}
			establece_capa(2);
			break;
		case R.id.iv_bt_ok:
			  // Hides the sticker controls before the capture, since the saved image is whatever
			  // the frame draws.
			  count = fr_canvas.getChildCount();
			for(int i=0;i<count;i++){
				if(i>0){
					if(fr_canvas.getChildAt(i) instanceof StickerView){
						StickerView iv = (StickerView) fr_canvas.getChildAt(i);
						iv.setControlItemsHidden(true);
					}
				}
			}
			hilo_captura = new HiloCaptura();
			hilo_captura.execute();
			break;
		// Cancel and done both just return to the edit panel; the effect was applied when its
		// thumbnail was tapped, so cancel does not undo it.
		case R.id.bt_cancel_efecto_edit:
			establece_capa(1);
			break;
		case R.id.bt_done_efecto_edit:
			establece_capa(1);
			break;
		// Thumbnail n calls doFilter n, which selects effect n in aplica_efecto_general.
		case R.id.mini_efecto1_edit:
			doFilter1();
			break;
		case R.id.mini_efecto2_edit:
			doFilter2();
			break;
		case R.id.mini_efecto3_edit:
			doFilter3();
			break;
		case R.id.mini_efecto4_edit:
			doFilter4();
			break;
		case R.id.mini_efecto5_edit:
			doFilter5();
			break;
		case R.id.mini_efecto6_edit:
			doFilter6();
			break;
		case R.id.mini_efecto7_edit:
			doFilter7();
			break;
		case R.id.mini_efecto8_edit:
			doFilter8();
			break;
		case R.id.mini_efecto9_edit:
			doFilter9();
			break;
		case R.id.mini_efecto10_edit:
			doFilter10();
			break;
		case R.id.mini_efecto11_edit:
			doFilter11();
			break;
		case R.id.mini_efecto12_edit:
			doFilter12();
			break;
		case R.id.mini_efecto13_edit:
			doFilter13();
			break;
		case R.id.mini_efecto14_edit:
			doFilter14();
			break;
		case R.id.mini_efecto15_edit:
			doFilter15();
			break;
		case R.id.mini_efecto16_edit:
			doFilter16();
			break;
		case R.id.mini_efecto17_edit:
			doFilter17();
			break;
		case R.id.mini_efecto18_edit:
			doFilter18();
			break;
		case R.id.mini_efecto19_edit:
			doFilter19();
			break;
		case R.id.mini_efecto20_edit:
			doFilter20();
			break;
		case R.id.mini_efecto21_edit:
			doFilter21();
			break;
		default:

			break;
		}
	}
	
	/**
	 * Stores the effect number and starts a new HiloFxGeneral. apply() updates the in-memory
	 * preferences at once, so aplica_efecto_general on the background thread reads the new number.
	 * The stored number stays, so a later pass started from onResume reapplies the same effect.
	 */
	public void doFilter1(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 1).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	/**
	 * Same as doFilter1 with effect 2; each of the methods up to doFilter21 differs only in the
	 * number stored.
	 */
	public void doFilter2(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 2).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter3(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 3).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter4(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 4).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter5(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 5).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter6(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 6).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter7(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 7).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter8(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 8).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter9(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 9).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter10(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 10).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter11(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 11).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter12(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 12).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter13(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 13).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter14(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 14).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter15(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 15).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter16(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 16).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter17(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 17).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter18(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 18).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter19(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 19).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	public void doFilter20(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 20).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	/**
	 * Effect 21 is the green shading filter, the last one that has a thumbnail.
	 */
	public void doFilter21(){
		PreferenceManager.getDefaultSharedPreferences(Edicion.this).edit().putInt("num_effecto", 21).apply();
		hilo_foto = new HiloFxGeneral();
		hilo_foto.execute();
	}
	
	
	
	/**
	 * Asks before leaving; only OK leaves, and nothing on the frame is saved.
	 */
	public void lanza_pregunta_salir(){
	AlertDialog.Builder builder = new AlertDialog.Builder(Edicion.this);
	builder.setTitle("Exit without saving?");
	builder.setMessage("if you exit, you will lose the changes");
	builder.setPositiveButton(android.R.string.ok,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Goes to MainMenu through the ADpps helper rather than finishing directly.
					ADpps.onBackActivity(Edicion.this, MainMenu.class, null);
				}
			});
	builder.setNegativeButton(android.R.string.cancel,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
	builder.show();
    }
	
			/**
			 * The stored "code_girl" set on that screen is read by onResume when this activity
			 * comes back to the front.
			 */
			public void lanza_seleccion_chica(){
				startActivity(new Intent(Edicion.this, SeleccionChica.class));
			}
	
			/**
			 * Back is routed to the confirmation dialog instead of leaving at once.
			 */
			@Override
			public void onBackPressed() {
				lanza_pregunta_salir();
			}

		/**
		 * Builds the 21 previews from one small bundled image in the background and puts them on
		 * the thumbnail views when done.
		 */
		private class HiloImagen extends AsyncTask<Void, Integer, Boolean> {

			/**
			 * Each task instance makes its own dialog, so every execution needs a new instance.
			 */
			final ProgressDialog dialog = new ProgressDialog(Edicion.this);

			protected void onPreExecute() {
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage(getResources().getString(R.string.wait)
						+ "... ");
				dialog.setIndeterminate(true);
				// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
				dialog.setCancelable(false);
				dialog.show();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				LomoFi2 tf2 = new LomoFi2();
				LomoFi4 tf4 = new LomoFi4();
				LomoFi6 tf6 = new LomoFi6();
				LomoFi8 tf8 = new LomoFi8();
				LomoFi9 tf9 = new LomoFi9();
				LomoFi10 tf10 = new LomoFi10();
				LomoFi11 tf11 = new LomoFi11();
				LomoFi13 tf13 = new LomoFi13();
				LomoFi14 tf14 = new LomoFi14();
		    	// Slot 0 keeps the unfiltered image, matching effect 1, and slots 1 to 9 use the
		    	// same transformers as cases 2 to 10.
		    	Bitmap b1=BitmapFactory.decodeResource(getResources(), R.mipmap.mini_default);
		    	mini_fotos_fx[0]=b1;
		    	mini_fotos_fx[1]=tf2.transform(b1);
		    	mini_fotos_fx[2]=tf4.transform(b1);
		    	mini_fotos_fx[3]=tf6.transform(b1);
		    	mini_fotos_fx[4]=tf8.transform(b1);
		    	mini_fotos_fx[5]=tf9.transform(b1);
		    	mini_fotos_fx[6]=tf10.transform(b1);
		    	mini_fotos_fx[7]=tf11.transform(b1);
		    	mini_fotos_fx[8]=tf13.transform(b1);
		    	mini_fotos_fx[9]=tf14.transform(b1);

		    	// Slots 10 to 20 use the same filter calls and arguments as cases 11 to 21.
		    	mini_fotos_fx[10]=imgFilter.applyBrightnessEffect(b1, 80);
		    	mini_fotos_fx[11]=imgFilter.applyColorFilterEffect(b1, 0d, 255d, 0d);
		    	mini_fotos_fx[12]=imgFilter.applyColorFilterEffect(b1, 255d, 0d, 0d);
		    	mini_fotos_fx[13]=imgFilter.applyDecreaseColorDepthEffect(b1, 64);
		    	mini_fotos_fx[14]=imgFilter.applyEmbossEffect(b1);
		    	mini_fotos_fx[15]=imgFilter.applyGreyscaleEffect(b1);
		    	mini_fotos_fx[16]=imgFilter.applyInvertEffect(b1);
		    	mini_fotos_fx[17]=imgFilter.applySepiaToningEffect(b1, 10, 1.5, 0.6, 0.12);
		    	mini_fotos_fx[18]=imgFilter.applySepiaToningEffect(b1, 10, 1.2, 0.87, 2.1);
		    	mini_fotos_fx[19]=imgFilter.applySepiaToningEffect(b1, 10, 0.88, 2.45, 1.43);
		    	mini_fotos_fx[20]=imgFilter.applyShadingFilter(b1, Color.GREEN);
		    	
		    	//actividad terminada con exito
				
				return true;
			}//fin del doInBackground(
			
			@Override
			protected void onPostExecute(final Boolean success) {
				super.onPostExecute(success);
				// The views are filled only while the dialog is still showing.
				if (success) {
					if (dialog.isShowing()){
						establece_ivs_fx();
						dialog.dismiss();
					}
				}
			}//fin del onPostExecuta

			
		}//fin del hilo
		
		/**
		 * Saves the canvas as imageCap.jpg, then opens Finalizado and closes this screen. If the
		 * file isn't written, the editor stays open with an error toast.
		 */
		private class HiloCaptura extends AsyncTask<Void, Integer, Boolean> {

			/**
			 * Saves through captura_resultado; the drawing cache is turned on before the work and
			 * off again in both outcomes.
			 */
			final ProgressDialog dialog = new ProgressDialog(Edicion.this);

			protected void onPreExecute() {
				// The cache is built here on the UI thread, because doInBackground must only read
				// it.
				fr_canvas.setDrawingCacheEnabled(true);
				fr_canvas.buildDrawingCache();
				
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage(getResources().getString(R.string.wait)
						+ "... ");
				dialog.setIndeterminate(true);
				dialog.setCancelable(false);
				dialog.show();
			}//fin del onPreExecute

			@Override
			protected Boolean doInBackground(Void... params) {
				return captura_resultado();
			}//fin del doInBackground(
			
			@Override
			protected void onPostExecute(final Boolean success) {
				super.onPostExecute(success);
				// On success the dialog is dismissed, the cache is released, and lanza_resultado
				// moves on and closes the editor.
				if (success) {
					if (dialog.isShowing()){
						dialog.dismiss();
						fr_canvas.setDrawingCacheEnabled(false);
						lanza_resultado();
					}
				} else {
					// On failure the cache is also released, so the next press of OK builds a new
					// one.
					dialog.dismiss();
					fr_canvas.setDrawingCacheEnabled(false);
					Toast.makeText(getApplicationContext(), "error, try again!", Toast.LENGTH_SHORT).show();
				}
			}//fin del onPostExecuta
		}//fin del asynctask

	/**
	 * Runs one effect pass: it rebuilds the sticker bitmaps and applies the stored effect in the
	 * background, then shows the result.
	 */
	private class HiloFxGeneral extends AsyncTask<Void, Integer, Boolean> {

		final ProgressDialog dialog = new ProgressDialog(Edicion.this);
		
		/**
		 * The spinner is not cancelable, which also blocks further thumbnail taps until this pass
		 * finishes.
		 */
		protected void onPreExecute() {
			
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage(getResources().getString(R.string.wait)
					+ "... ");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
			 
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// detecta_hijos must run first so that aplica_efecto_general filters the stickers on
			// the frame now, including one just added.
			detecta_hijos();
			aplica_efecto_general();
			

			return true;
		}//fin del doInBackgound
		
		@Override
		protected void onPostExecute(final Boolean success) {
			super.onPostExecute(success);
			if (success) {
				// Updates the views only while the dialog is still showing, on the UI thread,
				// where changing them is allowed.
				if (dialog.isShowing()){
					establece_iv_general();
					dialog.dismiss();
				}
			}
		}//fin del onPostExecuta

		
	}//fin del hilo


}//fin del activity
