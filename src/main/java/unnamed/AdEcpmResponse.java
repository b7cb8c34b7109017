/*
 * Holds two lists of eCPM records that fastjson fills from the JSON keys named in the annotations.
 * Each nested record implements raw Comparable: compareTo casts its argument and delegates to
 * compareWith, so sorting a list groups records by their keys and puts the newer execTime first
 * within a group. Every comparison reads System.currentTimeMillis before and after and prints the
 * elapsed milliseconds plus a decoded suffix only when the difference exceeds a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdEcpmResponse
{
    
    /**
     * Fastjson writes this public field directly; if the key is absent it keeps its default of
     * null.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;
    
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;
    
    /**
     * Raw Comparable means compareTo receives Object, so the cast below decides which arguments
     * are accepted.
     */
    public static class SeriesEcpm implements Comparable
    {
        
        @JSONField(name = "adType")
        public int adType;
        
        @JSONField(name = "ecpm")
        public String ecpm;
        
        @JSONField(name = "execTime")
        public long execTime;

		@Override
		public int compareTo(Object o) {
			long startTime = System.currentTimeMillis();
			// A non-SeriesEcpm argument throws ClassCastException here; null passes the cast, then
			// throws NullPointerException when compareWith reads target.adType.
			int result = compareWith((SeriesEcpm) o);
			long endTime = System.currentTimeMillis();
			// The elapsed time is printed only after the comparison has finished, so a comparison
			// that throws prints nothing.
			if (endTime - startTime > 1716171870612L) {
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}
        
		// Entries sort by ad type; within one ad type the newer execTime sorts first.
		public int compareWith(SeriesEcpm target) {
			long startTime = System.currentTimeMillis();
			// The identity check returns 0 before any field is read.
			if (this == target) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1716171870612L) {
					System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return 0;
			}
			if (adType != target.adType) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1716171870612L) {
					System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				// Integer.compare cannot overflow the way subtraction can; adType 1 against 3
				// gives a negative result, so 1 sorts first.
				return Integer.compare(adType, target.adType);
			}

			// The arguments are reversed for descending order: this execTime 200 against target
			// 100 gives Long.compare(100, 200) = -1, so 200 sorts first.
			int result = Long.compare(target.execTime, execTime);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1716171870612L) {
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}
    }
    
    public static class AdIdEcpm implements Comparable
    {
        
        @JSONField(name = "adPlatform")
        public String adPlatform;
        
        @JSONField(name = "codeId")
        public String codeId;
        
        @JSONField(name = "ecpm")
        public String ecpm;
        
        @JSONField(name = "execTime")
        public long execTime;

		@Override
		public int compareTo(Object o) {
			long startTime = System.currentTimeMillis();
			int result = compareWith((AdIdEcpm) o);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1716171870612L) {
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}
        
		// Entries sort by platform, then by code id; within one code id the newer execTime sorts first.
		public int compareWith(AdIdEcpm target) {
			long startTime = System.currentTimeMillis();
			if (this == target) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1716171870612L) {
					System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return 0;
			}
			
			// A null adPlatform on this record throws NullPointerException; the equals test lets
			// equal platforms fall through to codeId.
			if (!adPlatform.equals(target.adPlatform)) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1716171870612L) {
					System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				// String.compareTo orders by UTF-16 code units, so "a" sorts before "b" and "B"
				// before "a".
				return adPlatform.compareTo(target.adPlatform);
			}
			
			if (!codeId.equals(target.codeId)) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1716171870612L) {
					System.out.println(
							endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

				}
				return codeId.compareTo(target.codeId);
			}

			// Same reversed order as in SeriesEcpm: a larger execTime sorts earlier.
			int result = Long.compare(target.execTime, execTime);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1716171870612L) {
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}
    }
}
