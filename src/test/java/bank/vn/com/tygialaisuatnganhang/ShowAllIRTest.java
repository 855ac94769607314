/*
 * Checks ShowAllIR, the per-term screen reached from the main grid. A click on cell 3 must start
 * it with the value three_month; its Downloader is then run against the rule's server. Tests cover
 * the list sorted by rate, the error dialog for no network or a failed fetch, and a reply that
 * arrives after the back button.
 */
package bank.vn.com.tygialaisuatnganhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bank.vn.com.tygialaisuatnganhang.service.Downloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowAllIRTest {
    @Rule
    public RatesServerRule server = new RatesServerRule();

    /** Clicks grid cell 3 of the main screen and opens the ShowAllIR that the click starts. */
    private ShowAllIR openThreeMonthTerm() {
        MyMainActivity main = MyMainActivityTest.launch();
        // Drains the main screen's four downloads, which these tests never run.
        MyMainActivityTest.startedServices(main);
        GridView grid = main.findViewById(R.id.gridviewIR);
        // The cell view is built from the adapter because performItemClick needs one; position and
        // id are both 3, the three-month term.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowAllIR.class.getName(), started.getComponent().getClassName());
        assertEquals("three_month", started.getStringExtra("value"));
        // setup() takes ShowAllIR through resume, by which point its Downloader has been started.
        return Robolectric.buildActivity(ShowAllIR.class, started).setup().get();
    }

    private static void runDownloader(ShowAllIR activity) throws Exception {
        // The next started service must be Downloader; any other fails the assert.
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(Downloader.class.getName(), download.getComponent().getClassName());
        RatesServerRule.run(download);
    }

    @Test
    public void showsEveryBanksRateForTheTermHighestFirst() throws Exception {
        server.answer("ir.json", "["
                + "{\"ID\":\"VCB\",\"no_period\":\"0.1\",\"three_month\":\"9.2\"},"
                + "{\"ID\":\"ACB\",\"no_period\":\"0.2\",\"three_month\":\"0\"},"
                + "{\"ID\":\"TCB\",\"no_period\":\"0.3\",\"three_month\":\"10.5\"},"
                + "{\"ID\":\"BIDV\",\"no_period\":\"0.4\",\"three_month\":\"-1\"}]");
        ShowAllIR activity = openThreeMonthTerm();
        runDownloader(activity);

        String title = ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
        // The title ends in the term as a two-digit count of months.
        assertTrue(title, title.endsWith("03 THÁNG"));
        LinearLayout rows = activity.findViewById(R.id.activity_show_all_ir);
        // Banks whose rate is 0 or negative get no row, so ACB and BIDV are missing.
        assertEquals(2, rows.getChildCount());
        // Rows are sorted by rate, highest first: TCB's 10.5 before VCB's 9.2, unlike the JSON
        // order.
        assertEquals("TCB", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The rate text appears as sent, followed by " %".
        assertEquals("10.5 %", ((TextView) rows.getChildAt(0).findViewById(R.id.tvIR)).getText().toString());
        assertEquals("VCB", ((TextView) rows.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals("9.2 %", ((TextView) rows.getChildAt(1).findViewById(R.id.tvIR)).getText().toString());
        // The loading text is moved off screen once the rows are shown.
        assertEquals(-1200f, activity.findViewById(R.id.tvLoading).getX(), 0f);
    }

    @Test
    public void offlineShowsTheNetworkErrorDialog() throws Exception {
        ShowAllIR activity = openThreeMonthTerm();
        // Turned off after the screen opened, so its Downloader is already queued.
        server.setOnline(false);
        runDownloader(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lỗi kết nối mạng!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void failedFetchShowsTheNetworkErrorDialog() throws Exception {
        ShowAllIR activity = openThreeMonthTerm(); // online, and the server answers no path
        runDownloader(activity);
        // A 404 from the server gives the same dialog as having no network.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backButtonClosesTheScreenAndALaterErrorShowsNoDialog() throws Exception {
        ShowAllIR activity = openThreeMonthTerm();
        // Back finishes the screen before its download has run.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        server.setOnline(false);
        runDownloader(activity);
        // The reply arrives after finishing, and no dialog may appear: null means none was shown
        // at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
