/*
 * Fetches a list of string maps for the id in the intent's "value" extra and hands it back through
 * the Messenger the caller put in the extras. onHandleIntent checks connectivity and stores the
 * outcome in the list field. It then calls sendBackToUI, which copies that field into the reply.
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

import java.util.List;
import java.util.Map;

public class Downloader extends IntentService {

  public Downloader() {
    super("Downloader");
  }

  public static final String EXTRA_MESSENGER = "com.vn.ewg.service.EXTRA_MESSENGER";
  private GetIR getIR;

  /**
   * This field keeps its value from one intent to the next, so the offline and failure paths reset
   * it to null to keep an earlier result out of the reply.
   */
  List<Map<String, String>> list;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      getIR = new GetIR();
      // This is null if the extra is absent, and it is passed to getIR unchanged.
      String id = intent.getStringExtra("value");
      if (isNetworkAvailable()) {
        list = getIR.getIR(id);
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
            .get(Downloader.EXTRA_MESSENGER);
        Message msg = Message.obtain();
        msg.obj = list;
        // RESULT_OK is -1 and RESULT_CANCELED is 0, so the caller can tell the outcome from arg1
        // alone.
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
