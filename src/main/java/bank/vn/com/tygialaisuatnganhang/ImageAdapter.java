/*
 * Supplies the interest-rate grid with one scaled image a cell. getCount, getItem and getView all
 * read mThumbIds, so the array's length is the number of cells and an index serves as position,
 * item id and drawable slot alike. getView reuses a recycled ImageView when the grid offers one
 * and only swaps its image.
 */
package bank.vn.com.tygialaisuatnganhang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The cells of the interest-rate grid: one image a term, in the order of MyMainActivity.showIR's
 * switch, so a cell's position is the term that it opens.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Sixteen entries, the grid size that MyMainActivityTest checks; inserting or moving one
     * shifts the term that every later cell opens.
     */
    private Integer[] mThumbIds = {
            R.drawable.ir_no_period, R.drawable.ir_one_month, R.drawable.ir_two_month,
            R.drawable.ir_three_month, R.drawable.ir_four_month, R.drawable.ir_five_month,
            R.drawable.ir_six_month, R.drawable.ir_seven_month, R.drawable.ir_eight_month,
            R.drawable.ir_nine_month, R.drawable.ir_ten_month, R.drawable.ir_eleven_month,
            R.drawable.ir_twelve_month, R.drawable.ir_eighteen_month,
            R.drawable.ir_twenty_four_month, R.drawable.ir_thirty_six_month
    };

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        // Returns the boxed drawable id; a position outside 0 to 15 throws
        // ArrayIndexOutOfBoundsException.
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A new view is set up only once; a recycled one already adjusts its bounds and fits
        // centred, so only its image changes below.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
