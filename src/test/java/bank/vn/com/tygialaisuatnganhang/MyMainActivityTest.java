/*
 * Drives MyMainActivity under Robolectric against the local server of RatesServerRule. Each test
 * launches the activity, drains the services it started, runs the chosen downloader so its reply
 * reaches the activity, then reads the views. The four downloads start in a fixed order (exchange
 * rates, gold, gold history, USD history), and tests pick a downloader by that index, so
 * reordering the starts in the activity breaks them. ShowAllIRTest reuses launch and
 * startedServices.
 */
package bank.vn.com.tygialaisuatnganhang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;


import bank.vn.com.tygialaisuatnganhang.service.ERsGraphDownloader;
import bank.vn.com.tygialaisuatnganhang.service.EXDownloader;
import bank.vn.com.tygialaisuatnganhang.service.GoldDownloader;
import bank.vn.com.tygialaisuatnganhang.service.GoldsGraphDownloader;
import bank.vn.com.tygialaisuatnganhang.utility.Others;

import com.google.android.gms.ads.AdView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMainActivityTest {
    /**
     * A fresh server and a fresh rates.server property for each test; any path a test leaves
     * unanswered gets 404.
     */
    @Rule
    public RatesServerRule server = new RatesServerRule();

    /** Starts the manifest's launcher activity. */
    static MyMainActivity launch() {
        // Going through the package's launch intent also checks that MyMainActivity is the
        // launcher. setup() takes it through create, start, resume and visible, so the downloads
        // have been started when this returns.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("bank.vn.com.tygialaisuatnganhang");
        return (MyMainActivity) Robolectric.buildActivity(MyMainActivity.class, launch).setup().get();
    }

    static List<Intent> startedServices(MyMainActivity activity) {
        List<Intent> started = new ArrayList<>();
        // Empties the shadow's queue of started services, so a second call returns only those
        // started since the first; ShowAllIRTest calls it just to clear the queue.
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) started.add(i);
        return started;
    }

    private static void assertTheFourDownloads(List<Intent> started) {
        // Compares count and order by component class only; extras are not examined.
        assertEquals(4, started.size());
        assertEquals(EXDownloader.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(GoldDownloader.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(GoldsGraphDownloader.class.getName(), started.get(2).getComponent().getClassName());
        assertEquals(ERsGraphDownloader.class.getName(), started.get(3).getComponent().getClassName());
    }

    private static String[] cells(LinearLayout table, int row) {
        // Each child of the row must be a TextView; another type throws ClassCastException.
        LinearLayout cells = (LinearLayout) table.getChildAt(row);
        String[] texts = new String[cells.getChildCount()];
        for (int i = 0; i < texts.length; i++) texts[i] = ((TextView) cells.getChildAt(i)).getText().toString();
        return texts;
    }

    private static String line(LinearLayout table, int row) {
        // For footer rows, which are single TextViews rather than row layouts.
        return ((TextView) table.getChildAt(row)).getText().toString();
    }

    private static double[] values(GraphView graph) {
        List<Double> values = new ArrayList<>();
        // Takes the y values of the first series' points with x between 0 and 30; the unchecked
        // cast assumes that series is a LineGraphSeries.
        for (Iterator<DataPoint> it = ((LineGraphSeries<DataPoint>) graph.getSeries().get(0))
                .getValues(0, 30); it.hasNext(); ) values.add(it.next().getY());
        return values.stream().mapToDouble(Double::doubleValue).toArray();
    }

    @Test
    public void opensWithTabsGridLoadingWordAndAdAndStartsTheFourDownloads() {
        MyMainActivity activity = launch();

        TabHost tabs = activity.findViewById(R.id.tabhost);
        // Specs are found by tag, so the tags IR, RATE and GOLD are checked as well as the labels.
        String[][] tagsAndTitles = {{"IR", "LÃI SUẤT GỬI"}, {"RATE", "TỶ GIÁ"}, {"GOLD", "GIÁ VÀNG"}};
        for (String[] tab : tagsAndTitles) {
            assertEquals(tab[1], shadowOf(shadowOf(tabs).getSpecByTag(tab[0])).getIndicatorLabel());
        }
        // Matches the length of ImageAdapter's image array.
        assertEquals(16, ((GridView) activity.findViewById(R.id.gridviewIR)).getAdapter().getCount());
        TextView loading = activity.findViewById(R.id.tvLoading);
        assertTrue(loading.isShown());
        // Positive coordinates mean the loading text is on screen; once a reply is shown it sits
        // at x = -1200, as other tests check.
        assertTrue(loading.getX() > 0 && loading.getY() > 0);
        // The AdView stub only stores the request, so a non-null one shows that loadAd was called.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        assertTheFourDownloads(startedServices(activity));
    }

    @Test
    public void offlineStartStartsNothingAndRefreshLaterFillsTheTables() throws Exception {
        // With no network at launch the activity toasts and starts no download at all.
        server.setOnline(false);
        MyMainActivity activity = launch();
        assertEquals("Không có kết nối Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(startedServices(activity).isEmpty());

        server.setOnline(true);
        // Only er.json and gold.json are answered; the two history fetches get 404 and reply
        // canceled, which this test ignores.
        server.answer("er.json", "[{\"DATE\":\"15/12/2026\",\"CURRENCY\":\"USD\",\"VND_BUY_CASH\":1,"
                + "\"VND_BUY_TRANSFER\":2,\"VND_SELL\":3}]");
        server.answer("gold.json", "[{\"ID\":\"SJC\",\"CONTENT\":\"99.99\",\"BUY\":1,\"SELL\":2}]");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        List<Intent> started = startedServices(activity);
        assertTheFourDownloads(started);
        // Each service runs and its reply is delivered before the next starts.
        for (Intent intent : started) RatesServerRule.run(intent);

        // One currency gives 4 rows: heading, the rate and two footer lines. One gold price gives
        // 6: heading, the price, the date line and three legend lines.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.rateLayout)).getChildCount());
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.goldLayout)).getChildCount());
    }

    @Test
    public void rateMeOpensTheStorePage() {
        MyMainActivity activity = launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.rateMe));
        // An ACTION_VIEW activity on a market link whose id is the package name.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=bank.vn.com.tygialaisuatnganhang", store.getDataString());
    }

    @Test
    public void exchangeRateTableShowsTheRatesLastFirst() throws Exception {
        server.answer("er.json", "["
                + "{\"DATE\":\"15/12/2026\",\"CURRENCY\":\"USD\",\"VND_BUY_CASH\":23100,\"VND_BUY_TRANSFER\":23120.25,\"VND_SELL\":23150.5},"
                + "{\"DATE\":\"15/12/2026\",\"CURRENCY\":\"EUR\",\"VND_BUY_CASH\":25000,\"VND_BUY_TRANSFER\":25100,\"VND_SELL\":25300},"
                + "{\"DATE\":\"15/12/2026\",\"CURRENCY\":\"JPY\",\"VND_BUY_CASH\":210.12,\"VND_BUY_TRANSFER\":211,\"VND_SELL\":215}]");
        MyMainActivity activity = launch();
        // Index 0 is EXDownloader, the order fixed by assertTheFourDownloads.
        RatesServerRule.run(startedServices(activity).get(0));

        LinearLayout table = activity.findViewById(R.id.rateLayout);
        assertEquals(6, table.getChildCount());
        assertArrayEquals(new String[] {"Loại tiền", "Mua TM", "Mua CK", "Bán"}, cells(table, 0));
        // Rows run in reverse of the JSON, so JPY, last in the array, comes first. Numbers get
        // grouping commas and lose a zero fraction: 25000 shows as 25,000 and 23150.5 as 23,150.5.
        assertArrayEquals(new String[] {"JPY", "210.12", "211", "215"}, cells(table, 1));
        assertArrayEquals(new String[] {"EUR", "25,000", "25,100", "25,300"}, cells(table, 2));
        assertArrayEquals(new String[] {"USD", "23,100", "23,120.25", "23,150.5"}, cells(table, 3));
        // The date shown is today's in dd/MM/yyyy, not the DATE field of the rows.
        assertEquals("Cập nhật: " + Others.getCurDate("dd/MM/yyyy") + ";  Đơn vị: VNĐ", line(table, 4));
        assertEquals("TM: Tiền mặt; CK: Chuyển khoản", line(table, 5));
        // Where the loading text is moved once the rates are shown.
        assertEquals(-1200f, activity.findViewById(R.id.tvLoading).getX(), 0f);
    }

    @Test
    public void failedExchangeRateReplyAsksToCheckTheConnection() throws Exception {
        MyMainActivity activity = launch();
        // Turned off only after launch, so the downloads were already started; this one then
        // replies without filling the table.
        server.setOnline(false);
        RatesServerRule.run(startedServices(activity).get(0));
        // A different text from the toast shown for no network at launch.
        assertEquals("Vui lòng kiểm tra kết nối Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.rateLayout)).getChildCount());
    }

    @Test
    public void eachDownloadRepliesCanceledWhenItsFetchFails() throws Exception {
        MyMainActivity activity = launch(); // online, and the server answers no path
        List<Integer> replies = new ArrayList<>();
        // The handler runs on the main looper, which run idles after each service, so every reply
        // is recorded in turn.
        Messenger recorder = new Messenger(new Handler(Looper.getMainLooper(), msg -> replies.add(msg.arg1)));
        for (Intent intent : startedServices(activity)) {
            // Each intent's messenger extra is replaced by the recorder, so replies come here
            // instead of to the activity; the same key, taken from EXDownloader, serves all four
            // downloaders.
            RatesServerRule.run(intent.putExtra(EXDownloader.EXTRA_MESSENGER, recorder));
        }
        // Boxed so the list comparison goes through Integer.equals.
        Integer canceled = Activity.RESULT_CANCELED;
        assertEquals(Arrays.asList(canceled, canceled, canceled, canceled), replies);
    }

    @Test
    public void usdGraphDrawsTheSellingRates() throws Exception {
        server.answer("ers.json", "[{\"CURRENCY\":\"USD\",\"VND_SELL\":23100},"
                + "{\"CURRENCY\":\"USD\",\"VND_SELL\":23150.5},{\"CURRENCY\":\"USD\",\"VND_SELL\":23090}]");
        MyMainActivity activity = launch();
        GraphView graph = activity.findViewById(R.id.graphER);
        // Hidden until the USD history arrives.
        assertEquals(View.GONE, graph.getVisibility());
        // Index 3 is ERsGraphDownloader.
        RatesServerRule.run(startedServices(activity).get(3));

        assertEquals(View.VISIBLE, graph.getVisibility());
        assertEquals(1, graph.getSeries().size());
        assertEquals("USD", graph.getSeries().get(0).getTitle());
        // Points keep the server's order; the 0.01 tolerance allows for the float each rate passes
        // through.
        assertArrayEquals(new double[] {23100, 23150.5, 23090}, values(graph), 0.01);
    }

    @Test
    public void goldTableShowsThePricesInVndLastFirst() throws Exception {
        server.answer("gold.json", "[{\"ID\":\"SJC\",\"CONTENT\":\"99.99\",\"BUY\":36500,\"SELL\":36700},"
                + "{\"ID\":\"RTL\",\"CONTENT\":\"99.99\",\"BUY\":35900,\"SELL\":36250},"
                + "{\"ID\":\"BTMC\",\"CONTENT\":\"99.9\",\"BUY\":3000000,\"SELL\":3000500}]");
        MyMainActivity activity = launch();
        // Index 1 is GoldDownloader.
        RatesServerRule.run(startedServices(activity).get(1));

        LinearLayout table = activity.findViewById(R.id.goldLayout);
        assertEquals(8, table.getChildCount());
        assertArrayEquals(new String[] {"Loại vàng", "Hàm lượng", "Mua", "Bán"}, cells(table, 0));
        // Prices are shown in VND, the JSON's thousands times 1000. 3,000,000,000 exceeds
        // Integer.MAX_VALUE (2,147,483,647), so this row checks that the product does not
        // overflow.
        assertArrayEquals(new String[] {"BTMC", "99.9", "3,000,000,000", "3,000,500,000"}, cells(table, 1));
        assertArrayEquals(new String[] {"RTL", "99.99", "35,900,000", "36,250,000"}, cells(table, 2));
        assertArrayEquals(new String[] {"SJC", "99.99", "36,500,000", "36,700,000"}, cells(table, 3));
        // Four footer lines follow the prices, the legend always in the order RTL, SJC, BTMC.
        assertEquals("Ngày Cập nhật: " + Others.getCurDate("dd/MM/yyyy"), line(table, 4));
        assertEquals("RTL: Rồng vàng Thăng long", line(table, 5));
        assertEquals("SJC: Vàng SJC", line(table, 6));
        assertEquals("BTMC: Vàng Bảo tín Minh châu", line(table, 7));
    }

    @Test
    public void sjcGraphDrawsTheBuyingPrices() throws Exception {
        server.answer("golds.json", "[{\"BUY\":36400},{\"BUY\":36550},{\"BUY\":36500}]");
        MyMainActivity activity = launch();
        // Index 2 is GoldsGraphDownloader.
        RatesServerRule.run(startedServices(activity).get(2));

        GraphView graph = activity.findViewById(R.id.graph);
        assertEquals(View.VISIBLE, graph.getVisibility());
        assertEquals(1, graph.getSeries().size());
        assertEquals("SJC", graph.getSeries().get(0).getTitle());
        // Zero tolerance: whole-number prices convert to double without loss.
        assertArrayEquals(new double[] {36400, 36550, 36500}, values(graph), 0);
    }
}
