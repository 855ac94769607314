/*
 * Shows every entry's interest rate for one deposit term, highest first. onCreate reads the term
 * key from the "value" extra into ir_type, overlays a centred loading view and starts the
 * Downloader service with a Messenger wrapping handler. On a reply, handler either shows a
 * network-error dialog, or it hides the loading view, sorts the list of string maps by ir_type and
 * passes the list to loadUI for the title and rows. ir_type is the state both steps share, so it
 * is set before the service starts.
 */
package bank.vn.com.tygialaisuatnganhang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bank.vn.com.tygialaisuatnganhang.service.Downloader;
import bank.vn.com.tygialaisuatnganhang.utility.Others;
import bank.vn.com.tygialaisuatnganhang.utility.Screen;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ShowAllIR extends AppCompatActivity {
    LinearLayout rlLayout;
    RelativeLayout rootLayout;
    TextView tvTitle;
    private View loading;
    TextView tvLoading;
    /**
     * Key of the chosen term in every rate map, e.g. "six_month". The sort, the row text and
     * genTitle all read it.
     */
    String ir_type;
    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, the main
     * thread, and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // arg1 == RESULT_OK is the only success code, and then obj must hold the rate list.
            // Every other arg1 value shows the network-error dialog.
            switch (msg.arg1) {
                case RESULT_OK:
                    removeLoading();
                    // Unchecked cast: an obj of any other type fails here with a
                    // ClassCastException.
                    List<Map<String, String>> lIR = (List<Map<String, String>>) msg.obj;
                    // Sorts in place, and must run before loadUI, which relies on ascending order
                    // to walk the list backwards.
                    sortMap(lIR,ir_type);
                    loadUI(lIR,ir_type);
                    break;
                default:
                    showAlert();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_ir);
        //Networking Android
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        rlLayout = (LinearLayout) findViewById(R.id.activity_show_all_ir);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loading = inflater.inflate(R.layout.loading,null);
        rootLayout.addView(loading);
        // Looked up after loading is attached, since the activity's findViewById searches only
        // views already in its tree.
        tvLoading = (TextView)findViewById(R.id.tvLoading);
        setLoading();
        ir_type = getIntent().getStringExtra("value");
        startDownloadService();
    }
    public void showAlert()
    {
        // A reply may come after the user has left; a dialog for a finished activity crashes.
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setTitle("Thông báo")
                .setMessage("Lỗi kết nối mạng!")
                .setPositiveButton("OK", null).show();
    }
    private void removeLoading() {
        // Moves the view far off screen rather than removing it, so it stays a child of
        // rootLayout.
        loading.setX(-1200);
        loading.setY(-1200);
    }

    /**
     * Centres the view using the size of tvLoading's text, not the whole view. For example, on a
     * 1080x1920 screen with text 300x40 px, x = (1080-300)/2 = 390 and y = (1920-40)/2 = 940.
     */
    private void setLoading() {
        Rect bounds = new Rect();
        tvLoading.getPaint().getTextBounds(tvLoading.getText().toString(), 0, tvLoading.getText().length(), bounds);
        Screen sc = Others.getScreenSize(this);
        int x = (sc.getWidth() - bounds.width()) / 2;
        int y = (sc.getHeight() - bounds.height()) / 2;
        loading.setX(x);
        loading.setY(y);
    }
    public void startDownloadService(){
        Intent i = new Intent(this, Downloader.class);
        // the service reports back through this messenger
        i.putExtra("com.vn.ewg.service.EXTRA_MESSENGER", new Messenger(handler));
        startService(i);
    }

    /**
     * Sorts ascending by the rates' numeric values, so "9.2" comes before "10.5". Every map needs a
     * number under the key, or compare throws.
     */
    private void sortMap(List<Map<String, String>> mapList,final String sort_by_name){
        Collections.sort(mapList, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                // parseDouble trims surrounding whitespace, so " 6.8" sorts as 6.8. A map without
                // the key gives null and a NullPointerException, which aborts the whole sort.
                return Double.compare(Double.parseDouble(o1.get(sort_by_name)), Double.parseDouble(o2.get(sort_by_name)));
            }
        });
    }
    /**
     * Rows are only added to rlLayout, never cleared, so a second call would list every rate
     * twice.
     */
    private void loadUI(List<Map<String, String>> mapList,String value) {
        genTitle(value);
        LayoutInflater inflater = (LayoutInflater)       getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Walking backwards shows the rows from the highest rate down.
        for (int i = mapList.size()-1; i>=0 ;i-- ) {
            Map<String,String> data = mapList.get(i);
            // Skips only the exact strings "0" and "-1" after trimming; "0.0" or "-1.00" still get
            // a row.
            if(data.get(value).trim().equals("0") || data.get(value).trim().equals("-1")) continue;
            View item = inflater.inflate(R.layout.ir_row, null);
            TextView tvName = (TextView)item.findViewById(R.id.tvName);
            TextView tvIR = (TextView)item.findViewById(R.id.tvIR);
            // A rate of "6.8" shows as "6.8 %", and the row label is the map's "ID" value.
            tvIR.setText(data.get(value)+" %");
            tvName.setText(data.get("ID"));
            rlLayout.addView(item);
        }
    }

    /**
     * Each if tests a distinct literal, so at most one label is added. An unknown key adds
     * nothing.
     */
    private void genTitle(String value) {
        String result = "";
        if(value.equals("no_period"))
        {
            result+="KKH";
        }
        if(value.equals("one_month"))
        {
            result+="01 THÁNG";
        }
        if(value.equals("two_month"))
        {
            result+="02 THÁNG";
        }
        if(value.equals("three_month"))
        {
            result+="03 THÁNG";
        }
        if(value.equals("four_month"))
        {
            result+="04 THÁNG";
        }
        if(value.equals("five_month"))
        {
            result+="05 THÁNG";
        }
        if(value.equals("six_month"))
        {
            result+="06 THÁNG";
        }
        if(value.equals("seven_month"))
        {
            result+="07 THÁNG";
        }
        if(value.equals("eight_month"))
        {
            result+="08 THÁNG";
        }
        if(value.equals("nine_month"))
        {
            result+="09 THÁNG";
        }
        if(value.equals("ten_month"))
        {
            result+="10 THÁNG";
        }
        if(value.equals("eleven_month"))
        {
            result+="11 THÁNG";
        }
        if(value.equals("twelve_month"))
        {
            result+="12 THÁNG";
        }
        if(value.equals("eighteen_month"))
        {
            result+="18 THÁNG";
        }
        if(value.equals("twenty_four_month"))
        {
            result+="24 THÁNG";
        }
        if(value.equals("thirty_six_month"))
        {
            result+="36 THÁNG";
        }

        // Appends to the text already in tvTitle, so the layout's title becomes a prefix such as
        // "...06 THÁNG".
        tvTitle.setText(tvTitle.getText().toString()+result);
    }

    /**
     * Public with a single View parameter, the form a layout's onClick attribute can call. It only
     * closes the activity.
     */
    public void goBack(View view)
    {
        this.finish();
    }
}
