/*
 * Starts the app the way the launcher would: it resolves the package's launch intent, builds that
 * activity class by name through Robolectric, and prints the Application class, the screen and
 * each clickable view that has an id.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host (README: mvn test -Dtest=Arranque): Android creates
 * Aplicacion, then the launcher intent opens the manifest's launcher screen, which is printed
 * with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arranca() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so its views exist before
        // the walk.
        Activity pantalla = Robolectric.buildActivity(
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador)
                .setup().get();
        System.out.println("Application: " + app.getClass().getSimpleName());
        System.out.println("Screen: " + pantalla.getClass().getSimpleName());
        botones(pantalla.getWindow().getDecorView());
    }

    /**
     * A depth-first walk of the view tree, starting from the decor view.
     */
    private static void botones(View v) {
        if (v.hasOnClickListeners() && v.getId() != View.NO_ID) {
            ViewGroup marco = (ViewGroup) v.getParent();
            // The label is the text of the last child of the clickable view's parent if that child
            // is a TextView, and empty otherwise; this assumes each button sits in a frame with
            // its caption last.
            CharSequence palabra = marco.getChildAt(marco.getChildCount() - 1) instanceof TextView
                    ? ((TextView) marco.getChildAt(marco.getChildCount() - 1)).getText() : "";
            System.out.println("Button: " + v.getResources().getResourceEntryName(v.getId()) + " \"" + palabra + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                botones(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
