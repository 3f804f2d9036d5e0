/*
 * Base for Robolectric tests of the app's screens. Before each test it mounts external storage and
 * makes AsyncTask and RxJava io work run on the calling thread. It then builds Principal through
 * its full lifecycle and keeps the default preferences. Subclasses follow started screens with
 * siguiente, drain the main looper with espera, and make single-colour JPEG inputs with jpeg.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts each test as a user starts the app: storage mounted, then Principal, which writes the
 * preferences and folders. Background work runs in place, so a test reads its results at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
    protected SharedPreferences prefs;
    protected Principal principal;

    @Before
    public void arranca() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each AsyncTask body runs inline inside execute, so its background step has finished when
        // execute returns.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable tarea) {
                tarea.run();
            }
        });
        // Trampoline runs io work on the subscribing thread, so that work ends before subscribe
        // returns.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler s) {
                return Schedulers.trampoline();
            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        principal = Robolectric.buildActivity(Principal.class).setup().get();
    }

    @After
    public void termina() {
        // Clears the io scheduler hook so it does not carry into later tests.
        RxJavaPlugins.reset();
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static Activity siguiente(Activity actual) throws Exception {
        // This takes the next recorded start intent; if nothing was started it is null and the
        // next line throws NullPointerException.
        Intent intent = shadowOf(actual).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    protected static void espera() {
        // Runs the tasks queued on the main thread, such as posted callbacks and AsyncTask
        // onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static File jpeg(File fichero, int ancho, int alto, int color) throws Exception {
        fichero.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(fichero);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return fichero;
    }
}
