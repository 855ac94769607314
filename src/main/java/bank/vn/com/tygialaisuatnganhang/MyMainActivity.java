/*
 * Shows bank exchange rates, gold prices and two price-history graphs in three tabs, and lets the
 * user open a separate screen of deposit interest rates by term. onCreate builds the tabs and,
 * when a connection is present, starts four download services. Each service gets a Messenger
 * wrapping its own Handler. When a handler sees RESULT_OK in arg1, it moves the loading view off
 * screen and passes the List in msg.obj to one of the builder methods. Each builder is guarded by
 * a boolean flag, so it builds its table or graph once; refresh() clears all four flags and starts
 * the services again.
 */
package bank.vn.com.tygialaisuatnganhang;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import bank.vn.com.tygialaisuatnganhang.model.ERs;
import bank.vn.com.tygialaisuatnganhang.model.ExchangeRate;
import bank.vn.com.tygialaisuatnganhang.model.Gold;
import bank.vn.com.tygialaisuatnganhang.model.Golds;
import bank.vn.com.tygialaisuatnganhang.service.ERsGraphDownloader;
import bank.vn.com.tygialaisuatnganhang.service.EXDownloader;
import bank.vn.com.tygialaisuatnganhang.service.GoldDownloader;
import bank.vn.com.tygialaisuatnganhang.service.GoldsGraphDownloader;
import bank.vn.com.tygialaisuatnganhang.utility.NetworkUti;
import bank.vn.com.tygialaisuatnganhang.utility.Others;
import bank.vn.com.tygialaisuatnganhang.utility.Screen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.DecimalFormat;
import java.util.List;

public class MyMainActivity extends AppCompatActivity {
    private TabHost tabs = null;
    /**
     * Guards loadUI(): once set, later exchange-rate results are ignored until refresh() clears
     * it. The next three flags do the same for the gold graph, the exchange-rate graph and the
     * gold table.
     */
    boolean isLoaded=false;
    boolean isLoadedGoldGraph=false;
    boolean isLoadedERGraph=false;
    boolean isLoadedGold=false;
    /**
     * Container for the exchange-rate table; loadUI() empties and refills it.
     */
    LinearLayout rateLayout;
    LinearLayout goldLayout;
    GraphView graph;
    GraphView graphER;
    /**
     * Overlay shown at start-up; it is never detached, only moved on or off screen.
     */
    private View loading;
    TextView tvLoading;
    /**
     * Made visible only when a connection is present during onCreate.
     */
    TextView tvRange;
    TextView tvRangeER;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_main);

        //check connection
        if(!NetworkUti.isNetworkAvailable(this)){
            // Only warns; onCreate goes on, and the downloads further down are skipped by their
            // own check.
            Toast.makeText(MyMainActivity.this, "Không có kết nối Internet", Toast.LENGTH_SHORT).show();
        }

        // Main View
        this.tabs = (TabHost)findViewById(R.id.tabhost);
        this.tabs.setup();

        // Tab IR - Interest Rate
        TabHost.TabSpec specIR = tabs.newTabSpec("IR");
        specIR.setContent(R.id.gridviewIR);
        GridView gridview = (GridView) findViewById(R.id.gridviewIR);
        // Grid cells come from ImageAdapter; a click's position is turned into a deposit-term key
        // by showIR().
        gridview.setAdapter(new ImageAdapter(this));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The connection is checked again on each click, so losing it after start-up only
                // shows a toast.
                if (NetworkUti.isNetworkAvailable(MyMainActivity.this)) {
                    showIR(position);
                } else {
                    Toast.makeText(MyMainActivity.this, "Vui lòng kiểm tra kết nối Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        specIR.setIndicator("LÃI SUẤT GỬI");
        tabs.addTab(specIR);

        // Tab EX - Exchange Rate
        TabHost.TabSpec specRate = tabs.newTabSpec("RATE");
        specRate.setContent(R.id.rlLayout);
        specRate.setIndicator("TỶ GIÁ");
        tabs.addTab(specRate);

        // Tab Gold
        TabHost.TabSpec specGold = tabs.newTabSpec("GOLD");
        specGold.setContent(R.id.gLayout);
        specGold.setIndicator("GIÁ VÀNG");
        tabs.addTab(specGold);

        // permitAll lifts every StrictMode thread-policy check for the main thread, so disk or
        // network work done on it raises no StrictMode penalty.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        this.rateLayout = (LinearLayout) findViewById(R.id.rateLayout);
        this.goldLayout = (LinearLayout) findViewById(R.id.goldLayout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so addContentView below supplies its layout params.
        this.loading = inflater.inflate(R.layout.loading, null);
        // Attached before tvLoading is looked up, so the lookup finds it in the activity's views.
        addContentView(this.loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLoading = (TextView) findViewById(R.id.tvLoading);
        // Centres the overlay using the measured size of tvLoading's text; see setLoading().
        setLoading();
        tvRange=(TextView) findViewById(R.id.tvRange);
        tvRangeER=(TextView) findViewById(R.id.tvRangeER);

        // Gold Graph
        graph = (GraphView) findViewById(R.id.graph);
        // Axis labels stay hidden until data arrives; loadUIGoldGraph() turns the vertical labels
        // on.
        graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graph.getGridLabelRenderer().setVerticalLabelsVisible(false);

        // ER Graph
        graphER = (GraphView) findViewById(R.id.graphER);
        graphER.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graphER.getGridLabelRenderer().setVerticalLabelsVisible(false);

        //check connection before downloading...
        if (NetworkUti.isNetworkAvailable(this)) {
            // Each service reports to its own handler, so the four results can arrive in any order
            // without affecting each other.
            startDownloadService();             // Load ER data
            startDownloadGoldService();         // Load Gold data (Table)
            startDownloadGoldGraphService();    // Load Gold Graph data
            startDownloadERGraphService();      // Load ER Graph data
            tvRange.setVisibility(View.VISIBLE);
            tvRangeER.setVisibility(View.VISIBLE);
        }

        // Requests a default ad for the banner in the layout.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // handler for exchange rate
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only this handler shows a toast when the result is not RESULT_OK; the other three
            // silently ignore failures.
            if (msg.arg1 == RESULT_OK) {
                removeLoading();
                // Unchecked cast: the service must put a List of ExchangeRate in obj, or a
                // ClassCastException is thrown here.
                List<ExchangeRate> rates = (List<ExchangeRate>) msg.obj;
                loadUI(rates);
            } else {
                Toast.makeText(MyMainActivity.this, "Vui lòng kiểm tra kết nối Internet", Toast.LENGTH_SHORT).show();
            }
        }
    };


    public void startDownloadService() {
        Intent i = new Intent(this, EXDownloader.class);
        // All four start methods use this same extra key, each wrapping a different handler, so a
        // reply goes only to the handler its service was given.
        i.putExtra("com.vn.ewg.service.EXTRA_MESSENGER", new Messenger(handler));
        startService(i);
    }

    // handler for gold
    private Handler handlerGold = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == RESULT_OK) {
                removeLoading();
                List<Gold> golds = (List<Gold>) msg.obj;
                loadUIGold(golds);
            }
        }
    };


    public void startDownloadGoldService() {
        Intent i = new Intent(this, GoldDownloader.class);
        i.putExtra("com.vn.ewg.service.EXTRA_MESSENGER", new Messenger(handlerGold));
        startService(i);
    }

    // handler for gold graph
    private Handler handlerGoldGraph = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == RESULT_OK) {
                removeLoading();
                List<Golds> golds = (List<Golds>) msg.obj;
                loadUIGoldGraph(golds);
            }
        }
    };


    public void startDownloadGoldGraphService() {
        Intent i = new Intent(this, GoldsGraphDownloader.class);
        i.putExtra("com.vn.ewg.service.EXTRA_MESSENGER", new Messenger(handlerGoldGraph));
        startService(i);
    }

    // handler for exchange rate graph
    private Handler handlerERGraph = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == RESULT_OK) {
                removeLoading();
                List<ERs> rates = (List<ERs>) msg.obj;
                loadUIERGraph(rates);
            }
        }
    };


    public void startDownloadERGraphService() {
        Intent i = new Intent(this, ERsGraphDownloader.class);
        i.putExtra("com.vn.ewg.service.EXTRA_MESSENGER", new Messenger(handlerERGraph));
        startService(i);
    }

    /**
     * Rebuilds the exchange-rate table as a header row, one er_row per rate, then two footer
     * lines.
     */
    private void loadUI(List<ExchangeRate> rates) {
        // Each table and graph is built once per load. Once its flag is true, later results are
        // ignored until refresh() clears the flags.
        if (!isLoaded) {
            // Emptied first so a refresh replaces the old table instead of stacking a second one
            // below it.
            rateLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //header...
            View itemHeader = inflater.inflate(R.layout.er_row_header, null);
            TextView tvHeaderName = (TextView) itemHeader.findViewById(R.id.tvERName);
            TextView tvHeaderERCash = (TextView) itemHeader.findViewById(R.id.tvERCash);
            TextView tvHeaderERTransfer = (TextView) itemHeader.findViewById(R.id.tvERTransfer);
            TextView tvHeaderERSell = (TextView) itemHeader.findViewById(R.id.tvERSell);

            tvHeaderName.setText("Loại tiền");
            tvHeaderERCash.setText("Mua TM");
            tvHeaderERTransfer.setText("Mua CK");
            tvHeaderERSell.setText("Bán");
            rateLayout.addView(itemHeader);

            // Walks the list from last to first, so the rows appear in reverse order: a list [USD,
            // EUR, JPY] shows JPY, EUR, USD under the header.
            for (int i = rates.size() - 1; i >= 0; i--) {
                ExchangeRate data = rates.get(i);

                View item = inflater.inflate(R.layout.er_row, null);
                TextView tvName = (TextView) item.findViewById(R.id.tvERName);
                TextView tvERCash = (TextView) item.findViewById(R.id.tvERCash);
                TextView tvERTransfer = (TextView) item.findViewById(R.id.tvERTransfer);
                TextView tvERSell = (TextView) item.findViewById(R.id.tvERSell);

                tvName.setText(data.getCURRENCY());
                // Buy-cash, buy-transfer and sell rates are floats shown with up to two decimals
                // via formatFloat().
                tvERCash.setText(formatFloat(data.getVND_BUY_CASH()));
                tvERTransfer.setText(formatFloat(data.getVND_BUY_TRANSFER()));
                tvERSell.setText(formatFloat(data.getVND_SELL()));

                rateLayout.addView(item);
            }

            // general information
            String cur_date = Others.getCurDate("dd/MM/yyyy");
            TextView vERDate = new TextView(this);
            vERDate.setText("Cập nhật: " + cur_date + ";  Đơn vị: VNĐ");
            vERDate.setTypeface(vERDate.getTypeface(), Typeface.BOLD_ITALIC);
            TextView vTM = new TextView(this);
            vTM.setText("TM: Tiền mặt; CK: Chuyển khoản");
            vTM.setTypeface(vTM.getTypeface(), Typeface.BOLD_ITALIC);
            rateLayout.addView(vERDate);
            rateLayout.addView(vTM);

            isLoaded = true;
        }
    }

    /**
     * Builds the gold table in the same way as loadUI(), reusing the exchange-rate row layouts.
     * Its columns are name, content, buy and sell, followed by a date line and three legend lines.
     */
    private void loadUIGold(List<Gold> golds) {
        if (!isLoadedGold) {
            goldLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemHeader = inflater.inflate(R.layout.er_row_header, null);
            TextView tvHeaderName = (TextView) itemHeader.findViewById(R.id.tvERName);
            TextView tvHeaderERCash = (TextView) itemHeader.findViewById(R.id.tvERCash);
            TextView tvHeaderERTransfer = (TextView) itemHeader.findViewById(R.id.tvERTransfer);
            TextView tvHeaderERSell = (TextView) itemHeader.findViewById(R.id.tvERSell);

            tvHeaderName.setText("Loại vàng");
            tvHeaderERCash.setText("Hàm lượng");
            tvHeaderERTransfer.setText("Mua");
            tvHeaderERSell.setText("Bán");
            goldLayout.addView(itemHeader);

            // Reverse order again: the last item in the list is shown first.
            for (int i = golds.size() - 1; i >= 0; i--) {
                Gold data = golds.get(i);

                View item = inflater.inflate(R.layout.er_row, null);
                TextView tvName = (TextView) item.findViewById(R.id.tvERName);
                TextView tvERCash = (TextView) item.findViewById(R.id.tvERCash);
                TextView tvERTransfer = (TextView) item.findViewById(R.id.tvERTransfer);
                TextView tvERSell = (TextView) item.findViewById(R.id.tvERSell);

                tvName.setText(data.getID());
                // Content is printed as-is, without grouping or scaling.
                tvERCash.setText(String.valueOf(data.getCONTENT()));
                // Buy and sell prices are scaled by 1000 in formatNumber() before being shown.
                tvERTransfer.setText(formatNumber(data.getBUY()));
                tvERSell.setText(formatNumber(data.getSELL()));

                goldLayout.addView(item);
            }

            String cur_date = Others.getCurDate("dd/MM/yyyy");
            TextView vGoldDate = new TextView(this);
            vGoldDate.setText("Ngày Cập nhật: " + cur_date);
            vGoldDate.setTypeface(vGoldDate.getTypeface(), Typeface.BOLD_ITALIC);
            goldLayout.addView(vGoldDate);
            TextView vRVTL = new TextView(this);
            vRVTL.setText("RTL: Rồng vàng Thăng long");
            vRVTL.setTypeface(vRVTL.getTypeface(), Typeface.BOLD_ITALIC);
            goldLayout.addView(vRVTL);
            TextView vSJC = new TextView(this);
            vSJC.setText("SJC: Vàng SJC");
            vSJC.setTypeface(vSJC.getTypeface(), Typeface.BOLD_ITALIC);
            goldLayout.addView(vSJC);
            TextView vBTMC = new TextView(this);
            vBTMC.setText("BTMC: Vàng Bảo tín Minh châu");
            vBTMC.setTypeface(vBTMC.getTypeface(), Typeface.BOLD_ITALIC);
            goldLayout.addView(vBTMC);

            isLoadedGold = true;
        }
    }

    private String formatNumber(int value){
        // Groups digits in threes with no fraction digits; because value is an int, the result is
        // always a whole number.
        DecimalFormat df = new DecimalFormat("#,###,###");
        // Multiplies by 1000 in long arithmetic before formatting, so 36500 prints as "36,500,000"
        // and no int price wraps.
        return df.format((long) value * 1000);
    }

    private String formatFloat(float value){
        // Keeps at most two fraction digits with DecimalFormat's default half-even rounding and
        // drops trailing zeros: 23456.789f prints as "23,456.79" and 23450f as "23,450".
        DecimalFormat df = new DecimalFormat("#,###,###.##");
        return df.format(value);
    }

    /**
     * Plots one point per list item: x is the item's index and y is its buy price.
     */
    private void loadUIGoldGraph(List<Golds> golds) {
        if (!isLoadedGoldGraph) {
            // Clears any earlier series before adding the new one, as loadUIERGraph() does.
            graph.removeAllSeries();
            DataPoint[] dataPoint = new DataPoint[golds.size()];
            for (int i = 0; i < golds.size(); i++) {
                Golds data = golds.get(i);
                // The x value is the position in the list, not a date, so ten items plot at x = 0
                // to 9 in list order.
                dataPoint[i] = new DataPoint(i, data.getBUY());
            }

            LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dataPoint);
            // The x window is fixed at 0 to 30. Ten points fill only the left third, and any item
            // at index 31 or above falls outside the window.
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(30);

            graph.addSeries(series);
            // Vertical labels are switched on only after data is present; horizontal labels stay
            // off because x is only an index.
            graph.getGridLabelRenderer().setVerticalLabelsVisible(true);
            series.setTitle("SJC");
            graph.getLegendRenderer().setVisible(true);
            graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
            graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            // Reveals the graph; onCreate does not set it visible.
            graph.setVisibility(View.VISIBLE);
            isLoadedGoldGraph = true;
        }
    }

    /**
     * Works like loadUIGoldGraph() but plots each item's sell rate on graphER with a "USD" legend.
     */
    private void loadUIERGraph(List<ERs> rates) {
        if (!isLoadedERGraph) {
            graphER.removeAllSeries();
            DataPoint[] dataPoint = new DataPoint[rates.size()];
            for (int i = 0; i < rates.size(); i++) {
                ERs data = rates.get(i);
                dataPoint[i] = new DataPoint(i, data.getVND_SELL());
            }

            LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(dataPoint);
            graphER.getViewport().setXAxisBoundsManual(true);
            graphER.getViewport().setMinX(0);
            graphER.getViewport().setMaxX(30);
            // Sets the legend spacing to 2 before the series is added; the gold graph keeps the
            // library default.
            graphER.getLegendRenderer().setSpacing(2);
            graphER.addSeries(series);
            graphER.getGridLabelRenderer().setVerticalLabelsVisible(true);
            series.setTitle("USD");
            graphER.getLegendRenderer().setVisible(true);
            graphER.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
            graphER.getGridLabelRenderer().setHorizontalLabelsVisible(false);
            graphER.setVisibility(View.VISIBLE);
            isLoadedERGraph = true;
        }
    }


    public void showAlert() {
        // A positive button with a null listener just dismisses the dialog when pressed.
        new AlertDialog.Builder(this)
            .setTitle("Thông báo")
            .setMessage("Lỗi kết nối mạng!")
            .setPositiveButton("OK", null).show();
    }


    // moves the loading view off screen
    private void removeLoading() {
        // Moves the overlay off screen instead of removing it, so later calls from the other
        // handlers do nothing visible. refresh() never calls setLoading(), so the overlay stays
        // hidden while reloading.
        loading.setX(-1200);
        loading.setY(-1200);
    }

    //set loading
    private void setLoading() {
        // Centres the overlay from the pixel bounds of the loading text rather than the whole
        // overlay view. For example, a 1080×1920 screen and 300×40 text give x = 390 and y = 940.
        Rect bounds = new Rect();
        Paint textPaint = tvLoading.getPaint();
        String text = tvLoading.getText().toString();
        textPaint.getTextBounds(text, 0, tvLoading.getText().length(), bounds);

        // Screen size comes from Others.getScreenSize; the overlay's own padding is not taken into
        // account.
        Screen sc = Others.getScreenSize(this);

        int x = (sc.getWidth() - bounds.width()) / 2;
        int y= (sc.getHeight() - bounds.height()) / 2;
        loading.setX(x);
        loading.setY(y);
    }

    /**
     * Maps grid positions 0 to 15 to term keys, from no term through 12 months, then 18, 24 and 36
     * months, and passes the key to ShowAllIR as the "value" extra.
     */
    public void showIR(int position) {
        Intent intent;
        intent = new Intent(this, ShowAllIR.class);
        switch (position) {
            case 0:
                intent.putExtra("value", "no_period");
                break;
            case 1:
                intent.putExtra("value", "one_month");
                break;
            case 2:
                intent.putExtra("value", "two_month");
                break;
            case 3:
                intent.putExtra("value", "three_month");
                break;
            case 4:
                intent.putExtra("value", "four_month");
                break;
            case 5:
                intent.putExtra("value", "five_month");
                break;
            case 6:
                intent.putExtra("value", "six_month");
                break;
            case 7:
                intent.putExtra("value", "seven_month");
                break;
            case 8:
                intent.putExtra("value", "eight_month");
                break;
            case 9:
                intent.putExtra("value", "nine_month");
                break;
            case 10:
                intent.putExtra("value", "ten_month");
                break;
            case 11:
                intent.putExtra("value", "eleven_month");
                break;
            case 12:
                intent.putExtra("value", "twelve_month");
                break;
            case 13:
                intent.putExtra("value", "eighteen_month");
                break;
            case 14:
                intent.putExtra("value", "twenty_four_month");
                break;
            case 15:
                intent.putExtra("value", "thirty_six_month");
                break;
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here; any other item is left to the superclass.
        boolean handled = true;

        switch(item.getItemId()) {
            case R.id.refresh:
                refresh();
                break;
            case R.id.rateMe:
                rateMe();
                break;
            default:
                handled =  super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Starts all four downloads again without checking the connection first. The load flags are
     * cleared, so each result that arrives replaces what is on screen.
     */
    private void refresh() {
        // The chained assignment clears all four flags before any service starts, so the first
        // result of each kind rebuilds its view.
        isLoaded = isLoadedGold = isLoadedGoldGraph = isLoadedERGraph = false;
        // Unlike onCreate, refresh does not check the connection and does not show the range
        // texts.
        startDownloadService();             // Load ER data
        startDownloadGoldService();         // Load Gold data (Table)
        startDownloadGoldGraphService();    // Load Gold Graph data
        startDownloadERGraphService();      // Load ER Graph data
    }

    private void rateMe() {
        // Tries the market: scheme first, which a store app can handle.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }
}
