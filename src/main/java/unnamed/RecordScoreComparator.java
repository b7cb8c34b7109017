/*
 * Orders LoaderEntry items by their loader's eCPM for sorting: compare unpacks the raw objects and
 * compareValues does the comparison.
 */
package unnamed;

import java.util.Comparator;

public class RecordScoreComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long st=System.currentTimeMillis();
        // The raw Comparator casts without checking, so sorting a collection that holds anything
        // other than LoaderEntry throws ClassCastException.
        LoaderEntry recordLoader1 = (LoaderEntry) o1;
        LoaderEntry recordLoader2 = (LoaderEntry) o2;
        int l = compareValues(recordLoader1, recordLoader2);
        long et=System.currentTimeMillis();
        if(et-st>1716171870589L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return l;
    }
    // Sorts by score, highest first
    public int compareValues(LoaderEntry record,LoaderEntry record2) {
        long st=System.currentTimeMillis();
        double score = record.loader.getEcpm();
        // The arguments are swapped. For eCPMs 5.0 and 3.0, Double.compare(3.0, 5.0) is negative,
        // so the 5.0 entry sorts first. Equal values return 0, which leaves their order to the
        // sort.
        int i = Double.compare(record2.loader.getEcpm(), score);
        long et=System.currentTimeMillis();
        if(et-st>1716171870589L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return i;
    }

}
