/*
 * Static entry points that each fetch the AdEventDispatcher singleton, pass their arguments
 * through unchanged and in the same order, and time the call. The elapsed milliseconds are printed
 * only when they exceed a fixed threshold. The class keeps no state of its own, and queryStatus is
 * the only method that returns a value.
 */
package unnamed;

import java.util.List;

public class TimedAdFacade {
    

 	public static int queryStatus(String first, String second, String third, boolean firstFlag, boolean secondFlag) {
 		long startTime = System.currentTimeMillis();
 		// The int from resolve is returned unchanged.
 		int result = AdEventDispatcher.getInstance().resolve(first, second, third, firstFlag, secondFlag);
 		long endTime = System.currentTimeMillis();
 		// If the dispatcher throws, the exception propagates before this check and nothing is
 		// printed.
 		if (endTime - startTime > 1716171870774L) {
 			System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
 		}
 		return result;
 	}

    
 	public static void clearEntries(String first, String second, String third)
 	{
		
 		long startTime = System.currentTimeMillis();
 		AdEventDispatcher.getInstance().notifyEvent(first, second, third);
 		long endTime = System.currentTimeMillis();
 		if (endTime - startTime > 1716171870774L) {
 			System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
 		}
 	}

    
 	public static void updateRecords(int first, int second, int third, List<String> values)
 	{
		
 		long startTime = System.currentTimeMillis();
 		// The list reference is handed on as it is; changes the dispatcher makes to it are visible
 		// to the caller.
 		AdEventDispatcher.getInstance().dispatchLoaded(first, second, third, values);
 		long endTime = System.currentTimeMillis();
 		if (endTime - startTime > 1716171870774L) {
 			System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
 		}
 	}
    
 	public static void saveEntry(String first, String second, String third, int number, String fourth)
 	{
		
 		long startTime = System.currentTimeMillis();
 		// The int argument sits fourth, between the third and fourth strings, matching
 		// reportEvent's order.
 		AdEventDispatcher.getInstance().reportEvent(first, second, third, number, fourth);
 		long endTime = System.currentTimeMillis();
 		if (endTime - startTime > 1716171870774L) {
 			System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
 		}
 	}
}
