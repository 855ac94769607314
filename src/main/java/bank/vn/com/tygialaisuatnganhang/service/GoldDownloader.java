/*
 * Downloads a list of Gold entries and returns it to the requester through a Messenger. Each
 * intent triggers a connectivity check, followed by either a fetch or an immediate cancel reply.
 * The chosen list, which may be null, is kept in a field that sendBackToUI reads when it builds
 * the Message.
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

import bank.vn.com.tygialaisuatnganhang.model.Gold;

import java.util.List;

public class GoldDownloader extends IntentService {

    public GoldDownloader() {
        super("GoldDownloader");
    }

    public static final String EXTRA_MESSENGER = "com.vn.ewg.service.EXTRA_MESSENGER";
    private GetGold getGold;
    List<Gold> list;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The fetcher is created inside the try, so a failure while constructing it also
            // produces a cancel reply instead of escaping the service.
            getGold = new GetGold();
            if (isNetworkAvailable()) {
                list = getGold.getGold();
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
                Messenger messenger = (Messenger) bundle
                        .get(GoldDownloader.EXTRA_MESSENGER);
                // Message.obtain reuses a pooled message instead of allocating a new one for each
                // reply.
                Message msg = Message.obtain();
                msg.obj = list;
                // For example, when offline the reply has arg1 = RESULT_CANCELED (0) and obj null,
                // while a fetch that returns gives RESULT_OK (-1) and the returned list.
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
