/*
 * Loads a promotion in the background, then either prompts the user or opens its link, and closes
 * itself when done. onCreate forces portrait and runs an RxJava chain on the io scheduler. The
 * chain maps the activity to a response, parses it under a five-second timeout, then fetches
 * details. Factory-built consumers receive the result on the main thread. Those consumers, the
 * dialog buttons and delayed runnables call back into the static methods here. Every finish path
 * goes through finishAndPreload. The subscription lives in a CompositeDisposable that is disposed
 * in onDestroy.
 */
package com.solvefen.adpps.promotedialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.R;
import com.solvefen.adpps.SuccessConsumerFactory;
import com.solvefen.adpps.ErrorConsumerFactory;
import com.solvefen.adpps.ConfirmClickFactory;
import com.solvefen.adpps.DeclineClickFactory;
import com.solvefen.adpps.CancelListenerFactory;
import com.solvefen.adpps.DelayedFinishFactory;
import com.solvefen.adpps.ActivityMapperFactory;
import com.solvefen.adpps.PromoResponseParser;
import com.solvefen.adpps.PromoDetailsFetcher;
import com.solvefen.adpps.PromoInfo;
import com.solvefen.adpps.MarketLauncher;
import com.solvefen.adpps.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PromoteActivity extends AppCompatActivity {

    CompositeDisposable disposables;
    ProgressBar progressBar;
    /**
     * Captured before forcing portrait so finishAndPreload can put the caller's orientation back.
     */
    int originalOrientation;
    /**
     * Set only by handlePromotion, so onResume can tell a return from the launched link apart from
     * the first resume after onCreate.
     */
    boolean resultReceived = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        disposables = new CompositeDisposable();
        progressBar = (ProgressBar) findViewById(R.id.pbLoading);

        originalOrientation = getRequestedOrientation();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        disposables.add(Single.just(this)
                .map(ActivityMapperFactory.create(this))
                .map(PromoResponseParser.create())
                .timeout(5, TimeUnit.SECONDS)
                .flatMap(PromoDetailsFetcher.create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SuccessConsumerFactory.create(this),
                        ErrorConsumerFactory.create(this)
                ));

    }

    /**
     * Restores the orientation and calls ADpps.preLoad before finish, so each exit route leaves
     * the same state behind.
     */
    private void finishAndPreload() {
        progressBar.setVisibility(View.GONE);
        setRequestedOrientation(originalOrientation);
        ADpps.preLoad(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume, so nothing is scheduled. After handlePromotion opens another
        // screen and the user comes back, it is true, and the activity closes 250 ms later.
        if(resultReceived) {
            new Handler().postDelayed(DelayedFinishFactory.create(this), 250);
        }
    }


    @Override
    protected void onDestroy() {

        // Disposing stops the pending chain so its consumers cannot reach an activity that is
        // being destroyed.
        if(!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes at once, even while the promotion is still loading.
        finishAndPreload();
    }

    public static void finishAfterDelay(PromoteActivity activity) {
        activity.finishAndPreload();
    }

    public static void finishAfterTimeout(PromoteActivity activity) {
        activity.finishAndPreload();
    }

    public static void finishAfterError(PromoteActivity activity) throws Exception {
        activity.finishAndPreload();
    }

    public static void handlePromotion(PromoteActivity activity, PromoInfo info) {
        activity.resultReceived = true;
        try {
            if (info.link != null && !info.link.isEmpty()) {
                // Market links carry their argument after the first "="
                String[] dataArray = info.link.split("=", 2);
                // Only the first "=" splits, so dataArray[1] keeps the whole argument with any
                // further parameters. A market link with no "=" throws on dataArray[1], which the
                // catch below logs instead of crashing.
                if(dataArray[0].startsWith("market://details")) {
                    MarketLauncher.openDetails(activity, dataArray[1]);
                } else if(dataArray[0].startsWith("market://search")) {
                    MarketLauncher.openSearch(activity, dataArray[1]);
                } else {
                    // Any link that is not a market link is passed whole, without splitting.
                    MarketLauncher.openUrl(activity, info.link);
                }
            }
        } catch (Exception e) {
            // With no listener registered, the exception is dropped and the activity stays open.
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    public static void showPromptDialog(PromoteActivity activity, PromoInfo info) {
        // Hidden here because the dialog replaces the loading state.
        activity.progressBar.setVisibility(View.GONE);
        // The message is the dialogText string, a space, then the promotion name. Only the
        // positive button receives the PromoInfo, and the negative button receives just the
        // activity.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialogTitle))
                .setMessage(String.format("%s %s", activity.getString(R.string.dialogText), info.name))
                .setCancelable(false)
                .setPositiveButton(activity.getString(android.R.string.yes), ConfirmClickFactory.create(activity, info))
                .setNegativeButton(activity.getString(android.R.string.no), DeclineClickFactory.create(activity))
                .setOnCancelListener(CancelListenerFactory.create(activity))
                .show();
    }

    public static void finishOnDecline(PromoteActivity activity) {
        // Closes the activity through finishAndPreload, like every other exit path.
        activity.finishAndPreload();
    }
}
