/*
 * Fixed table of thirty versions, each holding a width, a height, two per-block codeword sizes and
 * a BlockSpec of groups, plus a totalCodewords count derived from that spec. The static
 * initializer builds every entry once. To compute the total, the constructor reads only the spec's
 * groups and its eccCodewordsPerBlock, and toString reduces an entry to its number.
 */
package unnamed;

public final class QrVersion {

    /**
     * Entries are listed in order from 1 to 30, so version v sits at index v - 1.
     */
    public static final QrVersion[] VERSIONS;
    public final int width;
    public final int height;
    public final int version;
    public final int dataCodewordsPerBlock;
    public final int eccCodewordsPerBlock;
    public final int totalCodewords;
    public final BlockSpec ecBlocks;

    static {
        // Entry 24 is the only one with two groups, so its spec is filled field by field rather
        // than through the one-group constructor form the others use.
        final BlockSpec twoGroupSpec = new BlockSpec();
        twoGroupSpec.eccCodewordsPerBlock = 62;
        twoGroupSpec.groups = new BlockGroup[]{new BlockGroup(8, 156, 3), new BlockGroup(2, 155, 3)};
        // Entries 1 to 24 have equal width and height; entries 25 to 30 do not, for example 8 by
        // 18 for entry 25.
        VERSIONS = new QrVersion[]{new QrVersion(1, 10, 10, 8, 8, new BlockSpec(5, new BlockGroup(1, 3, 3))), new QrVersion(2, 12, 12, 10, 10, new BlockSpec(7, new BlockGroup(1, 5, 3))), new QrVersion(3, 14, 14, 12, 12, new BlockSpec(10, new BlockGroup(1, 8, 3))), new QrVersion(4, 16, 16, 14, 14, new BlockSpec(12, new BlockGroup(1, 12, 3))), new QrVersion(5, 18, 18, 16, 16, new BlockSpec(14, new BlockGroup(1, 18, 3))), new QrVersion(6, 20, 20, 18, 18, new BlockSpec(18, new BlockGroup(1, 22, 3))), new QrVersion(7, 22, 22, 20, 20, new BlockSpec(20, new BlockGroup(1, 30, 3))), new QrVersion(8, 24, 24, 22, 22, new BlockSpec(24, new BlockGroup(1, 36, 3))), new QrVersion(9, 26, 26, 24, 24, new BlockSpec(28, new BlockGroup(1, 44, 3))), new QrVersion(10, 32, 32, 14, 14, new BlockSpec(36, new BlockGroup(1, 62, 3))), new QrVersion(11, 36, 36, 16, 16, new BlockSpec(42, new BlockGroup(1, 86, 3))), new QrVersion(12, 40, 40, 18, 18, new BlockSpec(48, new BlockGroup(1, 114, 3))), new QrVersion(13, 44, 44, 20, 20, new BlockSpec(56, new BlockGroup(1, 144, 3))), new QrVersion(14, 48, 48, 22, 22, new BlockSpec(68, new BlockGroup(1, 174, 3))), new QrVersion(15, 52, 52, 24, 24, new BlockSpec(42, new BlockGroup(2, 102, 3))), new QrVersion(16, 64, 64, 14, 14, new BlockSpec(56, new BlockGroup(2, 140, 3))), new QrVersion(17, 72, 72, 16, 16, new BlockSpec(36, new BlockGroup(4, 92, 3))), new QrVersion(18, 80, 80, 18, 18, new BlockSpec(48, new BlockGroup(4, 114, 3))), new QrVersion(19, 88, 88, 20, 20, new BlockSpec(56, new BlockGroup(4, 144, 3))), new QrVersion(20, 96, 96, 22, 22, new BlockSpec(68, new BlockGroup(4, 174, 3))), new QrVersion(21, 104, 104, 24, 24, new BlockSpec(56, new BlockGroup(6, 136, 3))), new QrVersion(22, 120, 120, 18, 18, new BlockSpec(68, new BlockGroup(6, 175, 3))), new QrVersion(23, 132, 132, 20, 20, new BlockSpec(62, new BlockGroup(8, 163, 3))), new QrVersion(24, 144, 144, 22, 22, twoGroupSpec), new QrVersion(25, 8, 18, 6, 16, new BlockSpec(7, new BlockGroup(1, 5, 3))), new QrVersion(26, 8, 32, 6, 14, new BlockSpec(11, new BlockGroup(1, 10, 3))), new QrVersion(27, 12, 26, 10, 24, new BlockSpec(14, new BlockGroup(1, 16, 3))), new QrVersion(28, 12, 36, 10, 16, new BlockSpec(18, new BlockGroup(1, 22, 3))), new QrVersion(29, 16, 36, 14, 16, new BlockSpec(24, new BlockGroup(1, 32, 3))), new QrVersion(30, 16, 48, 14, 22, new BlockSpec(28, new BlockGroup(1, 49, 3)))};
    }

    public QrVersion(final int version, final int width, final int height, final int dataCodewordsPerBlock, final int eccCodewordsPerBlock, final BlockSpec ecBlocks) {
        final int n = 0;
        this.version = version;
        this.width = width;
        this.height = height;
        this.dataCodewordsPerBlock = dataCodewordsPerBlock;
        this.eccCodewordsPerBlock = eccCodewordsPerBlock;
        this.ecBlocks = ecBlocks;
        final BlockGroup[] groups = (BlockGroup[]) ecBlocks.groups;
        int totalCodewords = n;
        for (int length = groups.length, i = 0; i < length; ++i) {
            final BlockGroup blockGroup = groups[i];
            // This uses the spec's eccCodewordsPerBlock, not the constructor argument of the same
            // name; for example, a group with count 2 and 155 dataCodewords under a spec value of
            // 62 adds (155 + 62) * 2 = 434.
            totalCodewords += (blockGroup.dataCodewords + ecBlocks.eccCodewordsPerBlock) * blockGroup.count;
        }
        this.totalCodewords = totalCodewords;
    }

    @Override
    public final String toString() {
        // Gives just the number, for example "24" for entry 24.
        return String.valueOf(this.version);
    }

}
