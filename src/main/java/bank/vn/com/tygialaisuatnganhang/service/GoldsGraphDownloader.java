/*
 * Fetches a list of Golds records and returns it to the caller over a Messenger carried in the
 * intent extras. The work runs on the IntentService worker thread, which processes queued intents
 * in order. onHandleIntent fills the list field and sendBackToUI then packs that field into a
 * Message, so the two steps must stay in this order.
 */
package bank.vn.com.tygialaisuatnganhang.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import bank.vn.com.tygialaisuatnganhang.model.Golds;

import java.util.List;

/**
 * One reply per intent. The reply uses RESULT_OK with the fetched list, or RESULT_CANCELED with
 * null when offline or when the fetch throws.
 */
public class GoldsGraphDownloader extends IntentService {

    public GoldsGraphDownloader() {
        super("GoldsGraphDownloader");
    }

    public static final String EXTRA_MESSENGER = "com.vn.ewg.service.EXTRA_MESSENGER";
    private GetGolds getGolds;
    /**
     * This field is package-private and shared across intents; each path assigns it before
     * sendBackToUI runs, so a reply never reuses a stale value.
     */
    List<Golds> list;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            getGolds = new GetGolds();
            if (isNetworkAvailable()) {
                list = getGolds.getGolds();
                sendBackToUI(intent, true);
            } else {
                list = null;
                sendBackToUI(intent, false);
            }
        } catch (Exception e) {
            list = null;
            sendBackToUI(intent, false);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Returns false, rather than throwing, when no network is active.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                .isConnected());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void sendBackToUI(Intent intent, boolean is_downloaded) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The cast assumes the extra is a Messenger; a missing or different value makes a
                // later call throw, and the outer catch then drops the reply.
                Messenger messenger = (Messenger) bundle
                        .get(GoldsGraphDownloader.EXTRA_MESSENGER);
                Message msg = Message.obtain();
                msg.obj = list;
                if (is_downloaded) {
                    msg.arg1 = Activity.RESULT_OK;
                } else msg.arg1 = Activity.RESULT_CANCELED;
                try {
                    messenger.send(msg);
                } catch (RemoteException e1) {
                }
            }
        } catch (Exception e) {
        }
    }

}
