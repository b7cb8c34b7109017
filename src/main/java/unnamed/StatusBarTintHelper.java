/*
 * Tints a translucent status bar and navigation bar by adding plain views to the activity's decor
 * view. The constructor reads translucency from the theme and window flags, builds a
 * SystemBarConfig with bar sizes and screen shape, and adds a view only for each translucent bar.
 * Each setter checks the matching translucency flag first, so a bar view is touched only if it was
 * created. A static block reads a navigation bar override once through reflection, which
 * SystemBarConfig consults when deciding whether a navigation bar exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintHelper {
    /**
     * Equals 0x99000000: black at alpha 0x99 (153 of 255, about 60% opaque); both bar views start
     * with it.
     */
    public static final int DEFAULT_SCRIM_COLOR = -1728053248;
    /**
     * Set once by the static block; stays null before KitKat or when the reflective call fails.
     */
    private static String navBarOverride;
    /**
     * The two enabled flags only record what the setters were given; they are kept even when no
     * bar view exists.
     */
    private boolean navBarEnabled;
    private View navBar;
    private boolean navBarTranslucent;
    private boolean statusBarEnabled;
    private View statusBar;
    private final SystemBarConfig config;
    private boolean statusBarTranslucent;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Looks up a class and its one-String-argument method by decoded names, then
                // invokes it with a null receiver and a decoded argument; any failure leaves the
                // override null.
                Method method = Class.forName(StringDecoder.decode( new byte[]{}, new byte[]{}))
                        .getDeclaredMethod(StringDecoder.decode( new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                navBarOverride = (String) method.invoke(null, StringDecoder.decode( new byte[]{}, new byte[]{}));
            } catch (Throwable th) {
                navBarOverride = null;
            }
        }
    }

    @TargetApi(19)
    public StatusBarTintHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Indexes 0 and 1 below follow the order of this attribute array, so reordering it
            // would swap the two flags.
            TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.statusBarTranslucent = obtainStyledAttributes.getBoolean(0, false);
                this.navBarTranslucent = obtainStyledAttributes.getBoolean(1, false);
            } finally {
                // Recycled in finally so the TypedArray is released even if getBoolean throws.
                obtainStyledAttributes.recycle();
            }
            // Window flags can only turn translucency on, adding to what the theme declared; they
            // never clear it.
            int i = window.getAttributes().flags;
            if ((i & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                this.statusBarTranslucent = true;
            }
            if ((i & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                this.navBarTranslucent = true;
            }
        }
        // The config keeps the original navigation flag; only the helper's own copy is cleared
        // below when no navigation bar is found.
        this.config = new SystemBarConfig(activity, this.statusBarTranslucent, this.navBarTranslucent);
        if (!this.config.hasNavBar()) {
            this.navBarTranslucent = false;
        }
        // The status view must be added after navBarTranslucent is settled, because
        // addStatusBarView reads it to set the right margin.
        if (this.statusBarTranslucent) {
            addStatusBarView(activity, viewGroup);
        }
        if (this.navBarTranslucent) {
            addNavBarView(activity, viewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup viewGroup) {
        this.statusBar = new View(context);
        // Full width (-1, MATCH_PARENT) and status bar height, pinned to the top (gravity 48).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
        layoutParams.gravity = 48;
        // On a non-tablet layout the nav bar sits on the right, so this margin keeps the status
        // tint from overlapping it.
        if (this.navBarTranslucent && !this.config.isTablet()) {
            layoutParams.rightMargin = this.config.getNavBarWidth();
        }
        this.statusBar.setLayoutParams(layoutParams);
        this.statusBar.setBackgroundColor(DEFAULT_SCRIM_COLOR);
        // Starts hidden; setStatusBarEnabled(true) makes it visible.
        this.statusBar.setVisibility(View.GONE);
        viewGroup.addView(this.statusBar);
    }

    public static String getNavBarOverride() {
        return navBarOverride;
    }

    private void addNavBarView(Context context, ViewGroup viewGroup) {
        this.navBar = new View(context);
        FrameLayout.LayoutParams layoutParams;
        // Example: a 411 dp phone in portrait counts as a tablet through isPortrait, so the bar
        // spans full width at the bottom with navBarHeight; in landscape it is navBarWidth wide on
        // the right (gravity 5).
        if (this.config.isTablet()) {
            layoutParams = new FrameLayout.LayoutParams(-1, this.config.getNavBarHeight());
            layoutParams.gravity = 80;
        } else {
            layoutParams = new FrameLayout.LayoutParams(this.config.getNavBarWidth(), -1);
            layoutParams.gravity = 5;
        }
        this.navBar.setLayoutParams(layoutParams);
        this.navBar.setBackgroundColor(DEFAULT_SCRIM_COLOR);
        this.navBar.setVisibility(View.GONE);
        viewGroup.addView(this.navBar);
    }

    public void setStatusBarBackgroundResource(int i) {
        // The guard matters because statusBar is null unless the status bar was translucent at
        // construction.
        if (this.statusBarTranslucent) {
            this.statusBar.setBackgroundResource(i);
        }
    }

    @TargetApi(11)
    public void setStatusBarAlpha(float f) {
        // View.setAlpha needs API 11, hence the version check on top of the translucency guard.
        if (this.statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.statusBar.setAlpha(f);
        }
    }

    public void setDrawableBackground(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public void setStatusBarColor(int i) {
        if (this.statusBarTranslucent) {
            this.statusBar.setBackgroundColor(i);
        }
    }

    @TargetApi(11)
    public void setNavBarAlpha(float f) {
        if (this.navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.navBar.setAlpha(f);
        }
    }

    public void setAlpha(float f) {
        setStatusBarAlpha(f);
        setNavBarAlpha(f);
    }

    public SystemBarConfig getConfig() {
        return this.config;
    }

    public void setNavBarColor(int i) {
        if (this.navBarTranslucent) {
            this.navBar.setBackgroundColor(i);
        }
    }

    public void setStatusBarEnabled(boolean z) {
        // Stored even when no status view exists, so isStatusBarEnabled reports the last request,
        // not actual visibility.
        this.statusBarEnabled = z;
        if (this.statusBarTranslucent) {
            this.statusBar.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isStatusBarEnabled() {
        return this.statusBarEnabled;
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (this.statusBarTranslucent) {
            this.statusBar.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarResource(int i) {
        if (this.navBarTranslucent) {
            this.navBar.setBackgroundResource(i);
        }
    }

    public void setBackgroundColor(int i) {
        setStatusBarColor(i);
        setNavBarColor(i);
    }

    public boolean isNavBarEnabled() {
        return this.navBarEnabled;
    }

    public void setNavBarEnabled(boolean z) {
        this.navBarEnabled = z;
        if (this.navBarTranslucent) {
            this.navBar.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackgroundResource(int i) {
        setStatusBarBackgroundResource(i);
        setNavBarResource(i);
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (this.navBarTranslucent) {
            this.navBar.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Immutable snapshot of bar sizes, orientation and smallest width, taken when the helper is
     * built; it does not change on rotation.
     */
    public static class SystemBarConfig {
        /**
         * Decoded resource names, resolved at runtime through getIdentifier.
         */
        private static final String navBarHeightLandscapeRes = StringDecoder.decode( new byte[]{}, new byte[]{});
        private static final String navBarHeightRes = StringDecoder.decode( new byte[]{}, new byte[]{});
        private static final String navBarWidthRes = StringDecoder.decode( new byte[]{}, new byte[]{});
        private static final String showNavBarRes = StringDecoder.decode( new byte[]{}, new byte[]{});
        private static final String statusBarHeightRes = StringDecoder.decode( new byte[]{}, new byte[]{});
        private final int actionBarHeight;
        private final boolean isPortrait;
        private final int navBarHeight;
        private final boolean navBarPresent;
        private final int navBarWidth;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final boolean translucentNavigation;
        private final boolean translucentStatus;

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Real metrics include the system bars, so the result covers the whole screen;
                // older versions fall back to getMetrics.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            // Smallest side in dp: 1080x1920 px at density 2.625 gives 411.4 and 731.4, so 411.4.
            return Math.min(((float) displayMetrics.widthPixels) / displayMetrics.density, ((float) displayMetrics.heightPixels) / displayMetrics.density);
        }

        @TargetApi(14)
        private int computeNavBarHeight(Context context) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !checkHasNavBar(context)) {
                return 0;
            }
            // Relies on isPortrait, which the constructor sets before calling this.
            return getDimensionByName(resources, this.isPortrait ? navBarHeightRes : navBarHeightLandscapeRes);
        }

        @TargetApi(14)
        private int computeActionBarHeight(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue typedValue = new TypedValue();
                // Resolves a theme attribute by id and converts its packed dimension to pixels
                // using the current display metrics.
                context.getTheme().resolveAttribute(16843499, typedValue, true);
                return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            }
            return 0;
        }

        @TargetApi(14)
        private boolean checkHasNavBar(Context context) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(showNavBarRes, StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
            // Identifier 0 means the boolean resource was not found; then a device without a
            // permanent menu key is taken to have a navigation bar.
            if (identifier != 0) {
                boolean z = resources.getBoolean(identifier);
                // When the static override equals one of two decoded values it forces the result
                // to false or true; any other value, including null, keeps the resource value.
                if (StringDecoder.decode( new byte[]{}, new byte[]{}).equals(StatusBarTintHelper.getNavBarOverride())) {
                    z = false;
                } else if (StringDecoder.decode( new byte[]{}, new byte[]{}).equals(StatusBarTintHelper.getNavBarOverride())) {
                    z = true;
                }
                return z;
            }
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        private int getDimensionByName(Resources resources, String str) {
            int identifier = resources.getIdentifier(str, StringDecoder.decode( new byte[]{}, new byte[]{}), StringDecoder.decode( new byte[]{}, new byte[]{}));
            // A missing resource yields 0, which callers treat as an absent bar.
            return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        }

        @TargetApi(14)
        private int computeNavBarWidth(Context context) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !checkHasNavBar(context)) {
                return 0;
            }
            return getDimensionByName(resources, navBarWidthRes);
        }

        public boolean hasNavBar() {
            return this.navBarPresent;
        }

        public int getTopInset(boolean z) {
            // Example: translucent status, statusBarHeight 63, actionBarHeight 147 and z true give
            // 210; z false gives 63.
            return (this.translucentStatus ? this.statusBarHeight : 0) + (z ? this.actionBarHeight : 0);
        }

        public boolean isTablet() {
            // True whenever the device is in portrait, whatever its width; only landscape below
            // 600 dp counts as non-tablet.
            return this.smallestWidthDp >= 600.0f || this.isPortrait;
        }

        public int getNavBarWidth() {
            return this.navBarWidth;
        }

        public int getNavBarHeight() {
            return this.navBarHeight;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public int getRightInset() {
            // Right and bottom insets are complementary: right only on a non-tablet layout, bottom
            // only on a tablet layout, so at most one is nonzero.
            return (!this.translucentNavigation || isTablet()) ? 0 : this.navBarWidth;
        }

        public int getBottomInset() {
            return (!this.translucentNavigation || !isTablet()) ? 0 : this.navBarHeight;
        }

        public int getActionBarHeight() {
            return this.actionBarHeight;
        }

        private SystemBarConfig(Activity activity, boolean z, boolean z2) {
            Resources resources = activity.getResources();
            this.isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = computeSmallestWidthDp(activity);
            // Read even when the status bar is not translucent; getTopInset decides whether it
            // counts.
            this.statusBarHeight = getDimensionByName(resources, StringDecoder.decode( new byte[]{}, new byte[]{}));
            this.actionBarHeight = computeActionBarHeight(activity);
            this.navBarHeight = computeNavBarHeight(activity);
            this.navBarWidth = computeNavBarWidth(activity);
            // Presence depends only on the orientation-specific height, so a zero height reports
            // no navigation bar.
            this.navBarPresent = this.navBarHeight > 0;
            this.translucentStatus = z;
            this.translucentNavigation = z2;
        }
    }
}
