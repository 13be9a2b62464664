/*
 * Turns a 60-bit field into a text result by appending a value from 5, then a weight from 45 and
 * 15, through inherited helpers. It overrides addWeightCode and adjustWeight, which choose the
 * bracketed code and shift the weight number according to weightType.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class AI01WeightDecoder extends AbstractDecoder {
    public final int weightType;

    public AI01WeightDecoder(int weightType, BitArray bitArray) {
        super(bitArray);
        this.weightType = weightType;
    }

    @Override
    public final String decodeInformation() throws NotFoundException {
        // Only an exact 60-bit field is accepted. Any other size raises NotFoundException instead
        // of producing partial text.
        if (((BitArray) this.information).size != 60) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendValue(sb, 5);
        appendWeight(sb, 45, 15);
        return sb.toString();
    }

    @Override
    public final void addWeightCode(StringBuilder sb, int weight) {
        switch (this.weightType) {
            case 0:
                sb.append("(3103)");
                return;
            default:
                // Any nonzero weightType picks the code from the weight's size: below 10000 gives
                // "(3202)", 10000 and above gives "(3203)".
                if (weight < 10000) {
                    sb.append("(3202)");
                } else {
                    sb.append("(3203)");
                }
                return;
        }
    }

    @Override
    public final int adjustWeight(int weight) {
        switch (this.weightType) {
            case 0:
                break;
            default:
                if (weight < 10000) {
                    break;
                }
                // This matches the threshold in addWeightCode. For example, 12345 is paired with
                // "(3203)" and becomes 2345, while 9876 stays 9876 under "(3202)".
                weight -= 10000;
                break;
        }
        return weight;
    }
}
