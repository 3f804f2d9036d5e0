/*
 * Shows the plain files found directly inside a folder as a two-column vertical grid. onCreate
 * reads the folder path from default shared preferences under "ruta", lists that folder, and keeps
 * only entries that are files. It shows a toast when none remain, hands the list to RVAdapter, and
 * spaces the cells by a margin scaled from the screen width in dp. Back navigation goes to
 * MainMenu through ADpps rather than the default finish.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneno.girlfriend.addgirlstophoto.pic.utils.RVAdapter;
import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

import java.io.File;
import java.util.ArrayList;

public class AlbumGal extends ActivityADpps {

    /**
     * Gives every grid cell the same margin on all four sides, twice the constructor value, so the
     * gap between two neighbouring cells is four times that value.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Offsets are in pixels; with space 9 each side gets 18 px.
            outRect.right = space * 2;
            outRect.left = space * 2;
            outRect.top = space * 2;
            outRect.bottom = space * 2;
        }
    }

    /**
     * Holds only regular files from the folder; directories are dropped, so the adapter never sees
     * them.
     */
    private ArrayList<File> imFiles;

    private String sdCard;

    @BindView(R.id.rv_gallery)
    RecyclerView rv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_gal);
        setBanner(R.id.hueco_banner);
        ButterKnife.bind(this);

        //Recogemos la 'ruta'
        sdCard = PreferenceManager.getDefaultSharedPreferences(this).getString("ruta","Unknown");

        File imgFile[];
        File imgDir = new File(sdCard);

        // File.listFiles returns null when the path is not a readable directory, hence the null
        // check below.
        imgFile = imgDir.listFiles();
        imFiles = new ArrayList<>();

        if (imgFile != null) {
            for (File aImgFile : imgFile) {
                try {
                    if (aImgFile.isFile()) {
                        imFiles.add(aImgFile);
                    }
                } catch (Exception e) { }
            }
        }

        // The grid is still set up with the empty list, so the screen shows the toast over an
        // empty grid.
        if (imFiles.size() == 0) {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_files), Toast.LENGTH_SHORT).show();
        }



        //SACO EL ANCHO DE LA PANTALLA EN dp
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        // Screen width in density-independent pixels, e.g. 1080 px at density 3.0 gives 360 dp.
        float dpWidth  = outMetrics.widthPixels / density;



        RVAdapter adapter;

        adapter = new RVAdapter(imFiles, this);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // Scales the margin with screen width, truncated to int: 360 dp gives 360*20/800 = 9, then
        // 18 px per side; 800 dp gives 20.
        SpacesItemDecoration decoration = new SpacesItemDecoration((int)(dpWidth*20/800));


        rv.addItemDecoration(decoration);


    }

    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(this, MainMenu.class, null);
    }





}
