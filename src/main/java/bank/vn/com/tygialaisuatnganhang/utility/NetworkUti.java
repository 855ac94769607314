/*
 * Reports whether the device has an active, connected network, using the given Activity only to
 * reach the connectivity system service.
 */
package bank.vn.com.tygialaisuatnganhang.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUti {
	
	public static boolean isNetworkAvailable(Activity act) {
		 ConnectivityManager cm = (ConnectivityManager) act.getSystemService(
	      Context.CONNECTIVITY_SERVICE);
		    return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
		      .isConnected());
  }
}
