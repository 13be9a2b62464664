/*
 * A two-argument function that finds the first position at or after a start index where any
 * delimiter matches. It returns a Pair2 of that position and the matched delimiter's length, or
 * null when nothing matches. A single case-sensitive delimiter goes straight to
 * CharSequenceSearch.indexOf. Otherwise every position in the range is scanned, testing the
 * delimiters in list order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IndexOfAnyFunction extends LambdaBase implements Function22 {

    /**
     * List order decides ties: at one position the earliest matching delimiter wins, so ["a",
     * "ab"] on "ab" yields position 0 with length 1.
     */
    final List<String> delimitersList;

    final boolean ignoreCase;

    public IndexOfAnyFunction(List<String> delimitersList, boolean ignoreCase) {
        super(2);
        this.delimitersList = delimitersList;
        this.ignoreCase = ignoreCase;
    }

    public final Pair2 invoke(CharSequence charSequence, int startIndex) {
        Object match;
        List<String> list = delimitersList;
        boolean ignore = ignoreCase;
        Pair2 pair = null;
        // Reaching the else branch means a case-sensitive search with exactly one delimiter.
        if (ignore || list.size() != 1) {
            // A negative start is clamped to 0, so -3 behaves like 0.
            SteppedRange range = new ClosedIntRange(startIndex < 0 ? 0 : startIndex, charSequence.length());
            boolean isString = charSequence instanceof String;
            int step = range.step;
            int last = range.last;
            int index = range.first;
            if (isString) {
                // The range is empty when a positive step starts past last, a negative step starts
                // before last, or the step is 0; for example, start 10 on a 5-character text
                // returns null.
                if ((step <= 0 || index > last) && (step >= 0 || last > index)) {
                    pair = null;
                } else {
                    while (true) {
                        Iterator<String> delimiters = list.iterator();
                        while (true) {
                            if (!delimiters.hasNext()) {
                                match = null;
                                break;
                            }
                            match = delimiters.next();
                            String delimiter = (String) match;
                            // String input uses StringMatching; the branch below does the same
                            // scan through CharSequenceSearch for other CharSequence types.
                            if (StringMatching.regionMatches(delimiter, 0, ignore, (String) charSequence, index, delimiter.length())) {
                                break;
                            }
                        }
                        String found = (String) match;
                        if (found != null) {
                            pair = new Pair2(index, found);
                            break;
                        } else if (index == last) {
                            break;
                        } else {
                            index += step;
                        }
                    }
                }
            } else if ((step <= 0 || index > last) && (step >= 0 || last > index)) {
                pair = null;
            } else {
                while (true) {
                    Iterator<String> delimiters = list.iterator();
                    while (true) {
                        if (!delimiters.hasNext()) {
                            match = null;
                            break;
                        }
                        match = delimiters.next();
                        String delimiter = (String) match;
                        if (CharSequenceSearch.regionMatches(delimiter, 0, charSequence, index, delimiter.length(), ignore)) {
                            break;
                        }
                    }
                    String found = (String) match;
                    if (found != null) {
                        pair = new Pair2(index, found);
                        break;
                    } else if (index == last) {
                        break;
                    } else {
                        index += step;
                    }
                }
            }
        } else {
            int size = list.size();
            if (size == 0) {
                throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
                throw new IllegalArgumentException("List has more than one element.");
            }
            String delimiter = list.get(0);
            int position = CharSequenceSearch.indexOf(charSequence, delimiter, startIndex, false, 4);
            if (position >= 0) {
                // The single delimiter is paired with its position, and this becomes the same
                // shape that the scanning branches produce.
                pair = new Pair2(Integer.valueOf(position), delimiter);
            }
        }
        if (pair != null) {
            // Swaps the delimiter for its length: "x,y" with [","] from 0 first finds (1, ","),
            // then returns (1, 1).
            return new Pair2(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
        }
        return null;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Untyped entry point; it casts the first argument to CharSequence and takes the second as
        // a Number's int value.
        return invoke((CharSequence) first, ((Number) second).intValue());
    }
}
