/* Stand-in for the app's ad wrapper, whose ad SDK is not named anywhere: banners and interstitials show nothing
   (what its boolean options choose is not known). */
package com.chat.mannam.util;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdUtil {
    public interface BannerListener {
    }

    public AdUtil(boolean option) {
    }

    public void BANNER(RelativeLayout container, BannerListener listener) {
    }

    public void INTERSTITIAL(Activity activity, boolean option) {
    }

    public void INTERSTITIAL(Activity activity, boolean option, boolean option2) {
    }
}
