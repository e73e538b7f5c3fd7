/*
 * Checks u2.WhiteRectangleDetector on BitMatrix images: an upright rectangle with known corners, a
 * diamond rotated 80 degrees whose answer must match zxing's own detector, and images on which
 * detection must throw NotFoundException.
 */
package u2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

import org.junit.Test;

// WhiteRectangleDetector finds the corners of the white-bordered black region (zxing's detector is the oracle).
public class CornerFinderTest {
    static String corners(BitMatrix m) throws NotFoundException {
        return Arrays.toString(new WhiteRectangleDetector(m).detect());
    }

    @Test
    public void findsCornersOfUprightAndTiltedRegions() throws Exception {
        BitMatrix square = new BitMatrix(40, 40);
        square.setRegion(10, 12, 20, 16); // x 10..29, y 12..27
        // Corners come back one pixel inside the region: x 10..29 and y 12..27 give 11 and 28, 13
        // and 26.
        assertEquals("[(11.0,13.0), (11.0,26.0), (28.0,13.0), (28.0,26.0)]", corners(square));
        // Tilted and left of centre: the bottom-right corner lies in the left half (the other branch).
        BitMatrix tilted = new BitMatrix(60, 60);
        double a = Math.toRadians(80);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                double u = (x - 24) * Math.cos(a) + (y - 30) * Math.sin(a);
                double v = (y - 30) * Math.cos(a) - (x - 24) * Math.sin(a);
                // The condition |u| + |v| <= 15 draws a diamond with half-diagonal 15 around (24,
                // 30), turned by 80 degrees.
                if (Math.abs(u) + Math.abs(v) <= 15) tilted.set(x, y);
            }
        }
        assertEquals(Arrays.toString(new com.google.zxing.common.detector.WhiteRectangleDetector(tilted).detect()), corners(tilted));
        assertEquals("[(20.0,17.0), (11.0,34.0), (37.0,26.0), (28.0,43.0)]", corners(tilted));
    }

    @Test
    public void throwsWhenNoRegionOrItTouchesTheBorder() {
        BitMatrix touching = new BitMatrix(40, 40);
        touching.setRegion(10, 10, 30, 20); // reaches the right edge
        // An empty 40 by 40 image, a region running from x 10 to the last column 39, and an empty
        // 8 by 8 image must each throw.
        for (BitMatrix m : new BitMatrix[]{new BitMatrix(40, 40), touching, new BitMatrix(8, 8)}) {
            try {
                corners(m);
                fail();
            } catch (NotFoundException expected) {
            }
        }
    }
}
