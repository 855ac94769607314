// Stand-in for Google Mobile Ads' AdView, which is not rebuilt here: a view that a layout can hold
// and that takes an AdRequest, but loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        // Layout attributes such as the ad size and unit id go unread in this stub, unlike the
        // library's AdView, which takes them from attrs.
        super(context, attrs);
    }

    /** Keeps the request; no ad is fetched. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }
}
