/*
 * Downloads a list of exchange rates and sends it to the caller's Messenger, found under
 * EXTRA_MESSENGER in the intent extras. onHandleIntent picks the outcome from the network check
 * and the fetch, and keeps the result in the list field. sendBackToUI builds the reply from that
 * field, so the field must be assigned before each send.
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

import bank.vn.com.tygialaisuatnganhang.model.ExchangeRate;

import java.util.List;

public class EXDownloader extends IntentService {

    public EXDownloader() {
        super("EXDownloader");
    }

    public static final String EXTRA_MESSENGER = "com.vn.ewg.service.EXTRA_MESSENGER";
    private GetER getER;
    List<ExchangeRate> list;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // If the fetch throws, the caller gets the same reply as offline, so it never waits forever.
        try {
            getER = new GetER();
            if (isNetworkAvailable()) {
                list = getER.getER();
                sendBackToUI(intent, true);
            } else {
                // The field is cleared here because it keeps its value between intents; otherwise
                // an offline reply could carry a list from an earlier request.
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
            // With no extras there is nowhere to reply, so the request ends without any message.
            if (bundle != null) {
                Messenger messenger = (Messenger) bundle
                        .get(EXDownloader.EXTRA_MESSENGER);
                Message msg = Message.obtain();
                msg.obj = list;
                if (is_downloaded) {
                    msg.arg1 = Activity.RESULT_OK;
                } else msg.arg1 = Activity.RESULT_CANCELED;
                try {
                    // A RemoteException, thrown when the receiving side can no longer be reached,
                    // is ignored and the send is not retried.
                    messenger.send(msg);
                } catch (RemoteException e1) {
                }
            }
        } catch (Exception e) {
        }
    }

}
