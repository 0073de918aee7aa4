/*
 * Holds a fixed table of 30 symbol versions, each pairing a version number with overall matrix
 * dimensions, inner data dimensions and an h_2 value. Each entry derives a total codeword count
 * from that h_2 in its constructor. The table is filled during class initialization, so all totals
 * are computed then, and toString prints only the version number.
 */
package qrcode;

import androidx.appcompat.app.h_2;
import androidx.recyclerview.widget.k0_2;

public final class VersionSpec {
    /**
     * Entry i holds version i + 1. Versions 1 to 24 are square; 25 to 30 have width different from
     * height. Only version 24 takes two k0_2 entries.
     */
    public static final VersionSpec[] versions = {
            new VersionSpec(1, 10, 10, 8, 8, new h_2(5, new k0_2(1, 3, 2))),
            new VersionSpec(2, 12, 12, 10, 10, new h_2(7, new k0_2(1, 5, 2))),
            new VersionSpec(3, 14, 14, 12, 12, new h_2(10, new k0_2(1, 8, 2))),
            new VersionSpec(4, 16, 16, 14, 14, new h_2(12, new k0_2(1, 12, 2))),
            new VersionSpec(5, 18, 18, 16, 16, new h_2(14, new k0_2(1, 18, 2))),
            new VersionSpec(6, 20, 20, 18, 18, new h_2(18, new k0_2(1, 22, 2))),
            new VersionSpec(7, 22, 22, 20, 20, new h_2(20, new k0_2(1, 30, 2))),
            new VersionSpec(8, 24, 24, 22, 22, new h_2(24, new k0_2(1, 36, 2))),
            new VersionSpec(9, 26, 26, 24, 24, new h_2(28, new k0_2(1, 44, 2))),
            new VersionSpec(10, 32, 32, 14, 14, new h_2(36, new k0_2(1, 62, 2))),
            new VersionSpec(11, 36, 36, 16, 16, new h_2(42, new k0_2(1, 86, 2))),
            new VersionSpec(12, 40, 40, 18, 18, new h_2(48, new k0_2(1, 114, 2))),
            new VersionSpec(13, 44, 44, 20, 20, new h_2(56, new k0_2(1, 144, 2))),
            new VersionSpec(14, 48, 48, 22, 22, new h_2(68, new k0_2(1, 174, 2))),
            new VersionSpec(15, 52, 52, 24, 24, new h_2(42, new k0_2(2, 102, 2))),
            new VersionSpec(16, 64, 64, 14, 14, new h_2(56, new k0_2(2, 140, 2))),
            new VersionSpec(17, 72, 72, 16, 16, new h_2(36, new k0_2(4, 92, 2))),
            new VersionSpec(18, 80, 80, 18, 18, new h_2(48, new k0_2(4, 114, 2))),
            new VersionSpec(19, 88, 88, 20, 20, new h_2(56, new k0_2(4, 144, 2))),
            new VersionSpec(20, 96, 96, 22, 22, new h_2(68, new k0_2(4, 174, 2))),
            new VersionSpec(21, 104, 104, 24, 24, new h_2(56, new k0_2(6, 136, 2))),
            new VersionSpec(22, 120, 120, 18, 18, new h_2(68, new k0_2(6, 175, 2))),
            new VersionSpec(23, 132, 132, 20, 20, new h_2(62, new k0_2(8, 163, 2))),
            new VersionSpec(24, 144, 144, 22, 22,
                    new h_2(62, new k0_2(8, 156, 2), new k0_2(2, 155, 2))),

            new VersionSpec(25, 8, 18, 6, 16, new h_2(7, new k0_2(1, 5, 2))),
            new VersionSpec(26, 8, 32, 6, 14, new h_2(11, new k0_2(1, 10, 2))),
            new VersionSpec(27, 12, 26, 10, 24, new h_2(14, new k0_2(1, 16, 2))),
            new VersionSpec(28, 12, 36, 10, 16, new h_2(18, new k0_2(1, 22, 2))),
            new VersionSpec(29, 16, 36, 14, 16, new h_2(24, new k0_2(1, 32, 2))),
            new VersionSpec(30, 16, 48, 14, 22, new h_2(28, new k0_2(1, 49, 2))),
    };

    public final int version;
    public final int matrixWidth;
    public final int matrixHeight;
    /**
     * For versions 1 to 9, dataWidth is matrixWidth minus 2 (10 gives 8). From version 10 on the
     * table gives smaller values, e.g. 32 with 14, and for versions 25 to 30 the sizes differ per
     * axis.
     */
    public final int dataWidth;
    public final int dataHeight;
    public final h_2 ecInfo;
    /**
     * Derived in the constructor from ecInfo, never passed in.
     */
    public final int totalCodewords;

    public VersionSpec(int version, int matrixWidth, int matrixHeight,
                       int dataWidth, int dataHeight, h_2 ecInfo) {
        this.version = version;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecInfo = ecInfo;

        // sum over all block groups of (codewords per block) * (block count)
        int total = 0;
        // ecInfo.b is added to every group's c, so it counts once per block in each group; a null
        // ecInfo throws NullPointerException here.
        int ecCodewords = ecInfo.b;
        // The cast throws ClassCastException if ecInfo.h is not a k0_2 array; every entry is
        // summed, so both entries of version 24 count.
        for (k0_2 ecBlock : (k0_2[]) ecInfo.h) {
            // For example, ecInfo.b = 10 and an entry with c = 20 and b = 3 adds (10 + 20) * 3 =
            // 90.
            total += (ecCodewords + ecBlock.c) * ecBlock.b;
        }
        this.totalCodewords = total;
    }

    @Override
    public String toString() {
        // Prints just the number, e.g. "24", without any sizes.
        return String.valueOf(this.version);
    }
}
