/*
 * For a polynomial of degree n over a finite field, builds n polynomials where entry i is x^(2i)
 * reduced modulo that polynomial, then runs Gauss-Jordan elimination on them, reading coefficient
 * k of polynomial i as matrix entry (i, k). The first half needs no reduction because 2i stays
 * below n; the rest come from polynomial long division. A working array B is eliminated in place
 * while inversePolynomials, built from each index, undergoes every same swap, scaling and row
 * addition. A zero pivot with no later row to swap in throws ArithmeticException.
 */
package unnamed;

public final class PolynomialMatrixInverter {
    public final FiniteField field;

    public final FieldPolynomial polynomial;


    public final FieldPolynomial[] basisPolynomials;

    public final FieldPolynomial[] inversePolynomials;


    public PolynomialMatrixInverter(FiniteField gf, FieldPolynomial polynomial) {
        this.field = gf;
        this.polynomial = polynomial;


        // Length is the polynomial's degree n, the index of its top coefficient; coefficients of
        // length 4 with a nonzero last entry give n = 3.
        this.basisPolynomials = new FieldPolynomial[polynomial.coefficients[polynomial.coefficients.length - 1] == 0 ? -1 : polynomial.coefficients.length - 1];

        // Populate the x^{2i} matrix columns initially
        for (int i = 0; i < basisPolynomials.length >> 1; i++) {
            // Below n/2, x^(2i) already has degree under n and is stored unreduced; for n = 3 only
            // i = 0 falls here, giving the constant 1.
            int[] c = new int[(i << 1) + 1];
            c[i << 1] = 1;
            basisPolynomials[i] = new FieldPolynomial(field, c);
        }
        // Now compute each x^{2i} mod polynomial matrix column
        for (int i = basisPolynomials.length >> 1; i < basisPolynomials.length; i++) {
            // For n = 3, i = 1 gives x^2, whose degree is below the divisor's, so the division
            // loop exits at once; i = 2 gives x^4, which is actually reduced.
            int[] c = new int[(i << 1) + 1];
            c[i << 1] = 1; // x^{2i}
            FieldPolynomial exps = new FieldPolynomial(field, c);

            int[] dividend = exps.coefficients;
            int[] divisor = this.polynomial.coefficients;
            int divisorDegree;
            for (divisorDegree = divisor.length - 1; divisorDegree >= 0 && divisor[divisorDegree] == 0; divisorDegree--) {}
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int[] remainder = new int[dividend.length];
            int leadIndex;
            for (leadIndex = divisor.length - 1; leadIndex >= 0 && divisor[leadIndex] == 0; leadIndex--) {}
            int divisorLead = leadIndex == -1 ? 0 : divisor[leadIndex];
            FiniteField expsField = exps.field;
            // In a field of 2^degree elements, raising a nonzero element to 2^degree - 2 yields
            // its inverse, e.g. exponent 254 when degree is 8; here it inverts the divisor's
            // leading coefficient.
            int leadInverse = expsField.exp(divisorLead, (1 << expsField.degree) - 2);
            System.arraycopy(dividend, 0, remainder, 0, dividend.length);
            // Long division: subtract multiples of the shifted divisor until the remainder is smaller
            while (true) {
                int remainderDegree;
                for (remainderDegree = remainder.length - 1; remainderDegree >= 0 && remainder[remainderDegree] == 0; remainderDegree--) {}
                // Division stops once the remainder's degree falls below the divisor's; an
                // all-zero remainder has degree -1 and stops as well.
                if (divisorDegree > remainderDegree) {
                    break;
                }
                // Multiplier that makes the shifted divisor's leading term equal the remainder's
                // leading term.
                int factor = FieldMath.modMultiply(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse, exps.field.polynomial);
                int shift = remainderDegree - divisorDegree;
                int[] shifted;
                if (divisorDegree == -1) {
                    shifted = new int[1];
                } else {
                    // Copying the divisor to offset shift multiplies it by x^shift, lining its top
                    // term up with the remainder's top term.
                    shifted = new int[divisorDegree + shift + 1];
                    System.arraycopy(divisor, 0, shifted, shift, divisorDegree + 1);
                }
                // In characteristic 2 adding equals subtracting, so this cancels the remainder's
                // leading term and each pass lowers its degree.
                remainder = FieldPolynomial.add(exps.multiplyWithElement(factor, shifted), remainder);
            }
            basisPolynomials[i] = new FieldPolynomial(exps.field, remainder);
        }


        final int n = polynomial.coefficients[polynomial.coefficients.length - 1] == 0 ? -1 : polynomial.coefficients.length - 1;
        FieldPolynomial[] B = new FieldPolynomial[n];
        for (int i = n - 1; i >= 0; i--) {
            B[i] = new FieldPolynomial(basisPolynomials[i]);
        }


        this.inversePolynomials = new FieldPolynomial[n];
        for (int i = n - 1; i >= 0; i--) {
            // Every swap, scaling and row addition applied to B is repeated here at the same
            // index, so this array carries the accumulated elimination.
            inversePolynomials[i] = new FieldPolynomial(this.field, i);
        }


        for (int i = 0; i < n; i++) {

            // Entry (i, i) is coefficient i of row i, read as 0 when i exceeds that row's degree.
            if ((i >= 0 && i <= B[i].degree ? B[i].coefficients[i] : 0) == 0) {
                // Try to swap row r with a subsequent row
                boolean swapped = false;
                // Only later rows are searched, since earlier ones already hold their pivots; the
                // first with a nonzero coefficient i is swapped in together with its partner in
                // inversePolynomials.
                for (int j = i + 1; j < n; j++) {
                    if ((i >= 0 && i <= B[j].degree ? B[j].coefficients[i] : 0) != 0) {
                        FieldPolynomial tmp = B[i];
                        B[i] = B[j];
                        B[j] = tmp;
                        tmp = inversePolynomials[i];
                        inversePolynomials[i] = inversePolynomials[j];
                        inversePolynomials[j] = tmp;
                        swapped = true;
                        break;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }


            // Scale row r so that entry (r, r) equals 1
            final int pivot = i >= 0 && i <= B[i].degree ? B[i].coefficients[i] : 0;
            // The pivot is nonzero here, so this inverse exists; scaling row i by it sets entry
            // (i, i) to 1.
            final int pivotInverse = field.exp(pivot, (1 << field.degree) - 2);
            FieldPolynomial row = B[i];
            if (!row.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            row.coefficients = row.multiplyWithElement(pivotInverse, row.coefficients);
            // Degree is recomputed after every change because each later coefficient read uses it
            // as the index bound.
            row.computeDegree();
            FieldPolynomial inverseRow = inversePolynomials[i];
            if (!inverseRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            inverseRow.coefficients = inverseRow.multiplyWithElement(pivotInverse, inverseRow.coefficients);
            inverseRow.computeDegree();


            // Now pick every other row and subtract a multiple of the pivot
            // row from it to zero out entry (r2, r)
            for (int j = 0; j < n; j++) {
                if (j != i) {
                    // Coefficient i of row j, which this step clears.
                    final int b = i >= 0 && i <= B[j].degree ? B[j].coefficients[i] : 0;
                    if (b != 0) {
                        FieldPolynomial pivotRow = B[i];
                        FiniteField pivotField = pivotRow.field;
                        if (!pivotField.isElement(b)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        FieldPolynomial scaledRow = new FieldPolynomial(pivotField, pivotRow.multiplyWithElement(b, pivotRow.coefficients));
                        FieldPolynomial pivotInverseRow = inversePolynomials[i];
                        FiniteField inverseField = pivotInverseRow.field;
                        if (!inverseField.isElement(b)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        FieldPolynomial scaledInverseRow = new FieldPolynomial(inverseField, pivotInverseRow.multiplyWithElement(b, pivotInverseRow.coefficients));
                        FieldPolynomial target = B[j];
                        // With the pivot at 1, this adds b times 1 to entry (j, i), and in
                        // characteristic 2 b + b = 0, so the entry becomes zero; e.g. b = 3 gives
                        // 3 + 3 = 0.
                        target.coefficients = FieldPolynomial.add(target.coefficients, scaledRow.coefficients);
                        target.computeDegree();
                        FieldPolynomial inverseTarget = inversePolynomials[j];
                        inverseTarget.coefficients = FieldPolynomial.add(inverseTarget.coefficients, scaledInverseRow.coefficients);
                        inverseTarget.computeDegree();
                    }
                }
            }
        }
    }
}
