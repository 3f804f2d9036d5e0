package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small replacement for the Image Cropper's screen: with no user input it reads the image at the
 * given Uri, cuts the largest centred area of the asked ratio, writes it as a JPEG in the cache
 * folder and returns its Uri; a failure returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pedido = getIntent();
        Intent resultado = new Intent();
        try {
            Uri origen = pedido.getParcelableExtra(CropImage.EXTRA_URI);
            Bitmap foto;
            InputStream in = getContentResolver().openInputStream(origen);
            try {
                foto = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (foto == null) {
                throw new IOException("Not an image: " + origen);
            }
            int rx = pedido.getIntExtra(CropImage.EXTRA_RATIO_X, foto.getWidth());
            int ry = pedido.getIntExtra(CropImage.EXTRA_RATIO_Y, foto.getHeight());
            int ancho = Math.min(foto.getWidth(), foto.getHeight() * rx / ry);
            int alto = ancho * ry / rx;
            Bitmap recorte = Bitmap.createBitmap(foto, (foto.getWidth() - ancho) / 2, (foto.getHeight() - alto) / 2, ancho, alto);
            File destino = new File(getCacheDir(), "cropped.jpg");
            OutputStream out = new FileOutputStream(destino);
            try {
                recorte.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            resultado.putExtra(CropImage.EXTRA_URI, Uri.fromFile(destino));
            setResult(RESULT_OK, resultado);
        } catch (Exception e) {
            resultado.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, resultado);
        }
        finish();
    }
}
