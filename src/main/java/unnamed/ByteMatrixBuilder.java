/*
 * Fills a width-by-height byte grid from the bits of characters in a text. setModule writes one
 * bit of one character into one cell, wrapping negative coordinates to the opposite edge.
 * placeFinderPattern calls it eight times to lay all eight bits of one character into a fixed
 * shape around a given cell.
 */
package unnamed;

import java.util.Arrays;

public class ByteMatrixBuilder {
    public final CharSequence text;
    public final int width;
    public final int height;
    public final byte[] modules;

    public ByteMatrixBuilder(CharSequence text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        modules = new byte[width * height];
        // Every cell starts at -1 and setModule only stores 0 or 1, so a cell still at -1 was
        // never written.
        Arrays.fill(modules, (byte) -1);
    }

    public final void setModule(int row, int col, int textIndex, int bitIndex) {
        // Negative coordinates wrap around to the opposite edge of the matrix.
        if (row < 0) {
            row = row + height;
            // Wrapping a row also shifts the column: with height 10, (10 + 4) % 8 is 6, so row -1
            // becomes 9 and col gains 4 - 6 = -2.
            col = col + 4 - (height + 4) % 8;
        }
        if (col < 0) {
            col = col + width;
            row = row + 4 - (width + 4) % 8;
        }
        // By precedence the mask is 1 << (8 - bitIndex), so bit 1 is the character's 0x80 bit and
        // bit 8 its 0x01 bit.
        int bitValue = (text.charAt(textIndex) & 1 << 8 - bitIndex) == 0 ? 0 : 1;
        // Cells are stored row by row, so cell (r, c) sits at r * width + c.
        int index = row * width + col;
        byte value = (byte) bitValue;
        modules[index] = value;
    }

    /**
     * Bits 1 to 8 go into a shape whose bottom-right cell is (row, col): two cells on row - 2,
     * then three each on row - 1 and row.
     */
    public final void placeFinderPattern(int row, int col, int textIndex) {
        int rowTop = row - 2;
        int colLeft = col - 2;
        setModule(rowTop, colLeft, textIndex, 1);
        int colMid = col - 1;
        setModule(rowTop, colMid, textIndex, 2);
        int rowMid = row - 1;
        setModule(rowMid, colLeft, textIndex, 3);
        setModule(rowMid, colMid, textIndex, 4);
        setModule(rowMid, col, textIndex, 5);
        setModule(row, colLeft, textIndex, 6);
        setModule(row, colMid, textIndex, 7);
        setModule(row, col, textIndex, 8);
    }
}
