/*
 * Picks and constructs an ad view from an integer style code. buildAdView returns AdRequest3 views
 * and buildNativeView returns NativeAdView3 views, with createAdView and createNativeView as
 * wrappers that always turn on the empty-ad check. When that check is on and a controller is
 * given, isAdEmpty runs first, and an ad with no image URLs and no icon view skips style selection
 * for one fixed fallback class. Otherwise a ladder of equality tests and nested switches maps each
 * code to one concrete class, with a catch-all class for unlisted codes. Every method is static
 * and keeps no state, so each call builds a new view from the caller's Context and parent
 * ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Static-only factory with no fields. Each call is independent, and the same style code always
 * maps to the same class unless the empty-ad check or the image count for code 4 changes the pick.
 */
public class AdViewFactory2
{
    /**
     * Reports an ad as empty only when both checks fail: its image URL list is null or has no
     * entries, and its icon view is null. For example, an empty URL list with a null icon gives
     * true, but one URL with a null icon gives false, and so does an empty list with an icon
     * present. The parameter must not be null, and both callers test adWrapper != null before
     * calling.
     */
    private static boolean isAdEmpty(@NonNull NativeAdController<?> ad) {
        long startTime = System.currentTimeMillis();
        // The null test comes first and short-circuits, so isEmpty() is never called on a null
        // list. getImageUrls() is called twice here, so a controller returning a different list on
        // each call could give a mixed answer.
        boolean noImages = ad.getImageUrls() == null || ad.getImageUrls().isEmpty();
        // Having images alone, or an icon alone, is enough to count as not empty.
        boolean empty = noImages && ad.getAdIconView() == null;
        long elapsed = System.currentTimeMillis() - startTime;
        // Every return path in this class follows this timing pattern. It measures milliseconds
        // since startTime and prints only when that span exceeds the fixed constant. The value
        // returned does not depend on whether the print runs.
        if (elapsed > 1716171871035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result depends only on the two controller getters, not on the style code.
        return empty;
    }

    /**
     * Returns an AdRequest3 view for styleType. With checkEmpty true and a non-null adWrapper that
     * isAdEmpty judges empty, it returns InteractionAdView5 whatever the style. If checkEmpty is
     * false or adWrapper is null, the check is skipped and selection is by code alone, so a null
     * controller is allowed. Mapping: 25 NativeInteractionAdView, 26 CountdownAdView, 33
     * InteractionAdViewHolder, 50 NewsStyle14AdView, 6 InteractionAdView2, 7
     * InteractionStyle3View, 8 NativeInteractionHolder, 9 InteractionAdView3, 16 to 20 via the
     * inner switch, anything else NaiveInteractionAdView.
     */
    public static AdRequest3 buildAdView(int styleType, Context context, ViewGroup viewGroup, NativeAdController<?> adWrapper, boolean checkEmpty) {
        long startTime = System.currentTimeMillis();
        // An ad with neither images nor an icon always gets the same fallback view
        if (checkEmpty && adWrapper != null && isAdEmpty(adWrapper)) {
            // This is the same class that style 16 builds, so callers cannot tell an empty-ad
            // fallback from a genuine style 16 view by its type.
            AdRequest3 adRequest3 = new InteractionAdView5(context, viewGroup);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871035L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRequest3;
        }
        // The four nested inequality tests are unwound from the inside out. Each one that fails
        // jumps past its block to the construction right after it. For example, styleType 33
        // passes the tests for 25 and 26, fails the one for 33, skips the 50 test and the switch,
        // and lands on InteractionAdViewHolder.
        if (styleType != 25) {
            if (styleType != 26) {
                if (styleType != 33) {
                    if (styleType != 50) {
                        // Reached only when styleType is none of 25, 26, 33 or 50. Codes 6 to 9
                        // are handled here, and every other code goes through default into the
                        // second switch.
                        switch (styleType) {
                            default: {
                                // Handles codes 16 to 20. A code matching none of these cases
                                // drops out of this switch to the NaiveInteractionAdView fallback
                                // below, because each listed case returns.
                                switch (styleType) {
                                    case 20: {
                                        AdRequest3 adRequest3 = new InteractionAdView(context, viewGroup);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1716171871035L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return adRequest3;
                                    }
                                    case 19: {
                                        AdRequest3 adRequest3 = new InteractionNativeAd(context, viewGroup);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1716171871035L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return adRequest3;
                                    }
                                    case 18: {
                                        AdRequest3 adRequest3 = new NativeInteractionView(context, viewGroup);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1716171871035L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return adRequest3;
                                    }
                                    case 17: {
                                        AdRequest3 adRequest3 = new InteractionStyle17View(context, viewGroup);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1716171871035L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return adRequest3;
                                    }
                                    case 16: {
                                        // Style 16 shares its class with the empty-ad fallback at
                                        // the top of this method.
                                        AdRequest3 adRequest3 = new InteractionAdView5(context, viewGroup);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1716171871035L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return adRequest3;
                                    }
                                }
                                // Catch-all for any code not listed, including 0, negative values
                                // and numbers between the ranges. For example, styleType 10 or 21
                                // returns NaiveInteractionAdView here.
                                AdRequest3 adRequest3 = new NaiveInteractionAdView(context, viewGroup);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171871035L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adRequest3;
                            }
                            case 9: {
                                AdRequest3 adRequest3 = new InteractionAdView3(context, viewGroup);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171871035L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adRequest3;
                            }
                            case 8: {
                                AdRequest3 adRequest3 = new NativeInteractionHolder(context, viewGroup);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171871035L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adRequest3;
                            }
                            case 7: {
                                AdRequest3 adRequest3 = new InteractionStyle3View(context, viewGroup);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171871035L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adRequest3;
                            }
                            case 6: {
                                AdRequest3 adRequest3 = new InteractionAdView2(context, viewGroup);
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1716171871035L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adRequest3;
                            }
                        }
                    }
                    // Reached only for styleType 50, after the switch is skipped, because every
                    // path inside the switch returns.
                    AdRequest3 adRequest3 = new NewsStyle14AdView(context, viewGroup);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871035L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adRequest3;
                }
                // Reached only for styleType 33.
                AdRequest3 adRequest3 = new InteractionAdViewHolder(context, viewGroup);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adRequest3;
            }
            // Reached only for styleType 26.
            AdRequest3 adRequest3 = new CountdownAdView(context, viewGroup);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871035L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRequest3;
        }
        // Reached only for styleType 25, the first inequality test to fail.
        AdRequest3 adRequest3 = new NativeInteractionAdView(context, viewGroup);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequest3;
    }

    /**
     * Returns a NativeAdView3 view for styleType, with the same empty-ad short-circuit as
     * buildAdView but falling back to NativeBannerStyle. Mapping: 1 NativeAdStyle2View, 3
     * NewsAdView2, 4 chosen by image count, 10 NativeAdStyleView, 11 NativeAdView2, 13 to 15 and
     * 21 to 24 and 34 to 49 via the first switch, 55 to 57 via the inner switch, and anything else
     * NativeAdBannerView. Code sets for AdRequest3 and NativeAdView3 overlap, for example 33 and
     * 50, so the caller must pick the method matching the view type it needs.
     */
    public static NativeAdView3 buildNativeView(int styleType, Context context, ViewGroup viewGroup, NativeAdController<?> adWrapper, boolean checkEmpty) {
        long startTime = System.currentTimeMillis();
        // An ad with neither images nor an icon always gets the same fallback view
        if (checkEmpty && adWrapper != null && isAdEmpty(adWrapper)) {
            // Same class that style 15 builds, so an empty ad and style 15 give views of the same
            // type.
            NativeAdView3 nativeAdView3 = new NativeBannerStyle(context, viewGroup);
            long elapsed = System.currentTimeMillis() - startTime;
            // Same timing pattern as in buildAdView, but the threshold constant here is one less
            // than there.
            if (elapsed > 1716171871034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeAdView3;
        }
        // Codes 1, 3, 4, 10 and 11 are peeled off by nested inequality tests, in the same pattern
        // as in buildAdView. For example, styleType 10 passes the tests for 1, 3 and 4, fails the
        // test for 10, and jumps to NativeAdStyleView.
        if (styleType != 1) {
            if (styleType != 3) {
                if (styleType != 4) {
                    if (styleType != 10) {
                        if (styleType != 11) {
                            // Reached only when the code is none of 1, 3, 4, 10 or 11. Listed
                            // codes are 13 to 15, 21 to 24 and 34 to 49, and all others go through
                            // default.
                            switch (styleType) {
                                default: {
                                    // Handles only 55, 56 and 57. Anything else, for example 50 or
                                    // 12, drops out to NativeAdBannerView.
                                    switch (styleType) {
                                        case 57: {
                                            // The one style class here imported from another
                                            // package, so changes to it happen outside this
                                            // package.
                                            NativeAdView3 nativeAdView3 = new NativeAdStyle29(context, viewGroup);
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1716171871034L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return nativeAdView3;
                                        }
                                        case 56: {
                                            NativeAdView3 nativeAdView3 = new NativeMarqueeAdHolder(context, viewGroup);
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1716171871034L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return nativeAdView3;
                                        }
                                        case 55: {
                                            NativeAdView3 nativeAdView3 = new LockerAdViewHolder(context, viewGroup);
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1716171871034L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return nativeAdView3;
                                        }
                                    }
                                    // Catch-all for unlisted native codes. The local is typed
                                    // NativeAdBannerView but returned as NativeAdView3, so
                                    // NativeAdBannerView must stay a subtype of NativeAdView3 for
                                    // this to compile.
                                    NativeAdBannerView nativeAdBannerView = new NativeAdBannerView(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdBannerView;
                                }
                                case 49: {
                                    // Code 49 uses a news-style renderer rather than a
                                    // NativeStyleNN class, unlike codes 34 to 47 just below.
                                    NativeAdView3 nativeAdView3 = new SingleImageNewsAdRenderer(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 48: {
                                    NativeAdView3 nativeAdView3 = new BannerAdView(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 47: {
                                    // Codes 34 to 47 each build the NativeStyle class with the
                                    // same number in its name, so adding a code in this range
                                    // means adding a matching case.
                                    NativeAdView3 nativeAdView3 = new NativeStyle47View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 46: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle46View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 45: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle45View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 44: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle44View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 43: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle43View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 42: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle42View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 41: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle41View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 40: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle40View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 39: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle39View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 38: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle38View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 37: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle37View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 36: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle36View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 35: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle35View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 34: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle34View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 24: {
                                    // Codes 23 and 24 share NativeStyle23View and differ only in
                                    // the third argument: 24 passes 3 and 23 passes 2.
                                    NativeAdView3 nativeAdView3 = new NativeStyle23View(context, viewGroup, 3);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 23: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle23View(context, viewGroup, 2);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 22: {
                                    // Codes 21 and 22 share NativeStyle21View, but here the lower
                                    // code gets 3 and the higher gets 2. That is the reverse of
                                    // the 23/24 pair, so check each case separately when editing.
                                    NativeAdView3 nativeAdView3 = new NativeStyle21View(context, viewGroup, 2);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 21: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle21View(context, viewGroup, 3);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 15: {
                                    // Style 15 builds the same class as the empty-ad fallback at
                                    // the top of this method.
                                    NativeAdView3 nativeAdView3 = new NativeBannerStyle(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 14: {
                                    // Codes 13 and 14 use their own numbered classes and take no
                                    // third argument.
                                    NativeAdView3 nativeAdView3 = new NativeStyle14View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                                case 13: {
                                    NativeAdView3 nativeAdView3 = new NativeStyle13View(context, viewGroup);
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1716171871034L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return nativeAdView3;
                                }
                            }
                        }
                        // Reached only for styleType 11, after the switch is skipped, because
                        // every path inside it returns.
                        NativeAdView3 nativeAdView3 = new NativeAdView2(context, viewGroup);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871034L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return nativeAdView3;
                    }
                    // Reached only for styleType 10.
                    NativeAdView3 nativeAdView3 = new NativeAdStyleView(context, viewGroup);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871034L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return nativeAdView3;
                }
                // Code 4 is the only style whose class depends on the ad's content. More than one
                // image URL gives NewsNativeAdView, and zero or one URL, a null list or a null
                // adWrapper gives NewsAdView2. For example, two URLs pick NewsNativeAdView and one
                // URL picks NewsAdView2. This test runs whether or not checkEmpty is set, so a
                // null adWrapper is handled here by the null guard.
                NativeAdView3 nativeAdView3 = adWrapper != null && adWrapper.getImageUrls() != null && adWrapper.getImageUrls().size() > 1 ? new NewsNativeAdView(context, viewGroup) : new NewsAdView2(context, viewGroup);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nativeAdView3;
            }
            // Reached only for styleType 3, which always builds NewsAdView2, the same class code 4
            // uses when it has at most one image.
            NativeAdView3 nativeAdView3 = new NewsAdView2(context, viewGroup);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeAdView3;
        }
        // Reached only for styleType 1, the first inequality test to fail.
        NativeAdView3 nativeAdView3 = new NativeAdStyle2View(context, viewGroup);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdView3;
    }

    /**
     * Entry point that always turns on the empty-ad check. An empty ad therefore gets
     * NativeBannerStyle whatever styleType is, while a null adWrapper still skips the check and
     * selects by code.
     */
    public static NativeAdView3 createNativeView(int styleType, Context context, ViewGroup viewGroup, NativeAdController<?> adWrapper) {
        long startTime = System.currentTimeMillis();
        // Passing true here is what makes this differ from calling buildNativeView directly with
        // checkEmpty false.
        NativeAdView3 nativeAdView3 = buildNativeView(styleType, context, viewGroup, adWrapper, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdView3;
    }

    /**
     * AdRequest3 counterpart of createNativeView. It always checks for an empty ad, so an empty
     * controller yields InteractionAdView5 regardless of styleType.
     */
    public static AdRequest3 createAdView(int styleType, Context context, ViewGroup viewGroup, NativeAdController<?> adWrapper) {
        long startTime = System.currentTimeMillis();
        // The result is returned unchanged. The timing check around this call does not alter it.
        AdRequest3 adRequest3 = buildAdView(styleType, context, viewGroup, adWrapper, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequest3;
    }
}
