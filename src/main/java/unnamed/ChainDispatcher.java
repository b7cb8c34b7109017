/*
 * Routes a URL through a fixed chain of four handlers built once in the static initializer, with
 * WebPageOpener first and DeepLinkHandler last, and returns the head's load result.
 */
package unnamed;

import android.content.Context;

public class ChainDispatcher {
    private static AbstractLoaderChain chain;
    
    static {
        // The setNext calls below fix this order, so changing them reorders the links.
        chain = new WebPageOpener();
        AbstractLoaderChain link2 = new ResponseValidator();
        AbstractLoaderChain link3 = new DefaultChecker();
        AbstractLoaderChain link4 = new DeepLinkHandler();
        
        chain.setNext(link2);
        link2.setNext(link3);
        link3.setNext(link4);
    }
    
    public static boolean dispatch(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean result = chain.load(context, url);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870921L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
