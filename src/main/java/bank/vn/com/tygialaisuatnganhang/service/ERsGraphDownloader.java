/*
 * Fetches a list of ERs records without any request parameter and replies through a Messenger
 * taken from the intent extras. As an IntentService, it handles intents one at a time on a worker
 * thread, so the list field is written and read by that same thread for each request.
 * onHandleIntent sets the field first, and sendBackToUI then wraps it in a Message.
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

import bank.vn.com.tygialaisuatnganhang.model.ERs;

import java.util.List;

public class ERsGraphDownloader extends IntentService {
  /**
   * This is the same key string the other downloaders use, so a caller can store the messenger
   * under any of these constants.
   */
  public static final String EXTRA_MESSENGER = "com.vn.ewg.service.EXTRA_MESSENGER";
  private GetERs getERs;
  List<ERs> list;

  public ERsGraphDownloader() {
    super("ERsGraphDownloader");
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      getERs = new GetERs();
      if (isNetworkAvailable()) {
        list = getERs.getERs();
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
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, and the first check catches
    // that before isConnected is called.
    return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * The message carries the list in obj. arg1 is RESULT_OK after a fetch, even if the list is
   * empty, and RESULT_CANCELED when offline or when the fetch throws.
   */
  private void sendBackToUI(Intent intent, boolean is_downloaded) {
    try {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        Messenger messenger = (Messenger) bundle
            .get(ERsGraphDownloader.EXTRA_MESSENGER);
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
