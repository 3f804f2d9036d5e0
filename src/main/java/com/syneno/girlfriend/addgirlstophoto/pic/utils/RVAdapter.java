/*
 * Binds a list of image files to album thumbnails. Each bind first reads only the file's
 * dimensions, picks a power-of-two sample size from them, and then decodes the reduced bitmap into
 * the holder's ImageView.
 */
package com.syneno.girlfriend.addgirlstophoto.pic.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneno.girlfriend.addgirlstophoto.pic.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows each saved file as a thumbnail, decoded at a reduced size so a large photo fits memory.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.Miniatura> {
    /**
     * Sampling stops once a further halving would take both sides below this many pixels.
     */
    private static final int LADO_MAXIMO = 400;
    private ArrayList<File> ficheros;
    private Context mContext;

    public RVAdapter(ArrayList<File> ficheros, Context mContext) {
        this.ficheros = ficheros;
        this.mContext = mContext;
    }

    static class Miniatura extends RecyclerView.ViewHolder {
        ImageView imagen;

        Miniatura(View v) {
            super(v);
            imagen = (ImageView) v.findViewById(R.id.iv_item_album);
        }
    }

    @Override
    public Miniatura onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Miniatura(LayoutInflater.from(mContext).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(Miniatura holder, int position) {
        String ruta = ficheros.get(position).getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(ruta, options);
        options.inSampleSize = 1;
        // For 1800x3200 the sample size grows to 8, because 3200/8 is still 400, and stops there
        // because 3200/16 is 200, which gives a 225x400 thumbnail.
        while (options.outWidth / (options.inSampleSize * 2) >= LADO_MAXIMO
                || options.outHeight / (options.inSampleSize * 2) >= LADO_MAXIMO) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        holder.imagen.setImageBitmap(BitmapFactory.decodeFile(ruta, options));
    }

    @Override
    public int getItemCount() {
        return ficheros.size();
    }
}
