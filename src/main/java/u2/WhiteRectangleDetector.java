/*
 * Locates the four corners of a dark region in a binary image. It grows a box outward from a
 * starting square until every side rests on a white line, then probes each corner of that box
 * along short diagonals for the nearest black pixel. The constructor fixes the starting square and
 * rejects one that does not fit. detect does the growth and the corner search, and throws
 * NotFoundException when the box escapes the image or a corner has no black pixel.
 * containsBlackPoint and getBlackPointOnSegment are the two pixel probes it uses.
 */
package u2;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import utils.CodecUtils;

public final class WhiteRectangleDetector {
    // 被搜索的图像
    public final BitMatrix image;
    // 图像高度
    public final int height;
    // 图像宽度
    public final int width;
    // 初始左边界
    public final int leftInit;
    // 初始右边界
    public final int rightInit;
    // 初始上边界
    public final int upInit;
    // 初始下边界
    public final int downInit;

    public WhiteRectangleDetector(BitMatrix bitMatrix) throws NotFoundException {
        // Default: a 10-pixel square centred on the image.
        this(bitMatrix, 10, bitMatrix.getWidth() / 2, bitMatrix.getHeight() / 2);
    }

    public WhiteRectangleDetector(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
        this.image = bitMatrix;
        this.height = bitMatrix.getHeight();
        this.width = bitMatrix.getWidth();
        // Half of initSize, rounded down; with initSize 10 and a 100 by 100 image centred at (50,
        // 50), the box spans 45 to 55 on both axes.
        int halfSize = initSize / 2;
        this.leftInit = x - halfSize;
        this.rightInit = x + halfSize;
        this.upInit = y - halfSize;
        this.downInit = y + halfSize;
        // A starting box that reaches past any image edge is rejected up front.
        if (this.upInit < 0 || this.leftInit < 0 || this.downInit >= this.height || this.rightInit >= this.width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Scans the inclusive range start to end along a row (horizontal, where value is the y) or a
     * column (where value is the x), and reports whether any pixel is set, which BitMatrix treats
     * as black.
     */
    public final boolean containsBlackPoint(int start, int end, int value, boolean isHorizontal) {
        if (isHorizontal) {
            while (start <= end) {
                if (this.image.get(start, value)) {
                    return true;
                }
                ++start;
            }
        } else {
            while (start <= end) {
                if (this.image.get(value, start)) {
                    return true;
                }
                ++start;
            }
        }
        return false;
    }

    public final ResultPoint[] detect() throws NotFoundException {
        ResultPoint bottomRightCorner;
        boolean changed;
        // 初始化矩形边界
        int currentLeft = this.leftInit;
        int currentRight = this.rightInit;
        int currentTop = this.upInit;
        int currentBottom = this.downInit;

        boolean rightFound = false;
        boolean bottomFound = false;
        boolean leftFound = false;
        boolean topFound = false;
        // 某一轮扩展中边界上发现过黑点
        boolean anyFound = false;
        // 边界超出图像范围
        boolean sizeExceeded = false;

        changed = true;
        // Each round pushes the right, bottom, left and top sides in that order; rounds repeat
        // until one round moves no side onto black, meaning all four sides lie on white lines.
        while (changed) {
            changed = false;

            // 扩展右边界
            boolean boundsChecked = true;
            // Until this side has touched black, it slides outward over white columns; after that
            // it advances only while the column still has black, and stops on the first all-white
            // one. boundsChecked starts true, so the current column is tested again each round,
            // because growth of the other sides may have put black on it.
            while ((boundsChecked || !rightFound) && currentRight < this.width) {
                boundsChecked = containsBlackPoint(currentTop, currentBottom, currentRight, false);
                if (boundsChecked) {
                    currentRight++;
                    rightFound = true;
                    changed = true;
                } else if (!rightFound) {
                    currentRight++;
                }
            }

            // Reaching the image edge means the region is not enclosed, so the loop is abandoned
            // and detect fails.
            if (currentRight >= this.width) {
                sizeExceeded = true;
                break;
            }

            // 扩展下边界
            boundsChecked = true;
            while ((boundsChecked || !bottomFound) && currentBottom < this.height) {
                boundsChecked = containsBlackPoint(currentLeft, currentRight, currentBottom, true);
                if (boundsChecked) {
                    currentBottom++;
                    bottomFound = true;
                    changed = true;
                } else if (!bottomFound) {
                    currentBottom++;
                }
            }

            if (currentBottom >= this.height) {
                sizeExceeded = true;
                break;
            }

            // 扩展左边界
            boundsChecked = true;
            while ((boundsChecked || !leftFound) && currentLeft >= 0) {
                boundsChecked = containsBlackPoint(currentTop, currentBottom, currentLeft, false);
                if (boundsChecked) {
                    currentLeft--;
                    leftFound = true;
                    changed = true;
                } else if (!leftFound) {
                    currentLeft--;
                }
            }

            if (currentLeft < 0) {
                sizeExceeded = true;
                break;
            }

            // 扩展上边界
            boundsChecked = true;
            while ((boundsChecked || !topFound) && currentTop >= 0) {
                boundsChecked = containsBlackPoint(currentLeft, currentRight, currentTop, true);
                if (boundsChecked) {
                    currentTop--;
                    changed = true;
                    topFound = true;
                } else if (!topFound) {
                    currentTop--;
                }
            }

            if (currentTop < 0) {
                sizeExceeded = true;
                break;
            }

            // Records that at least one round moved a side onto black; an image region that never
            // showed black fails below.
            if (changed) {
                anyFound = true;
            }
        }

        if (sizeExceeded || !anyFound) {
            throw NotFoundException.getNotFoundInstance();
        }

        // 计算对角线长度并构建搜索路径
        int diagonalLength = currentRight - currentLeft;

        // 搜索左下角
        ResultPoint bottomLeftStepCorner = null;
        // Bottom-left probe: each 45-degree segment from (left, bottom - i) to (left + i, bottom)
        // cuts a little deeper into the corner, so the first black hit is the region's pixel
        // nearest that corner.
        for (int i = 1; i < diagonalLength; i++) {
            bottomLeftStepCorner = getBlackPointOnSegment(
                    currentLeft, currentBottom - i,
                    currentLeft + i, currentBottom
            );
            if (bottomLeftStepCorner != null) {
                break;
            }
        }

        if (bottomLeftStepCorner == null) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            // 搜索左上角
            ResultPoint topLeftStepCorner = null;
            for (int i = 1; i < diagonalLength; ++i) {
                topLeftStepCorner = getBlackPointOnSegment(currentLeft, currentTop + i, currentLeft + i, currentTop);
                if (topLeftStepCorner != null) {
                    break;
                }
            }
            if (topLeftStepCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // 搜索右上角
            ResultPoint topRightStepCorner = null;
            for (int i = 1; i < diagonalLength; i++) {
                topRightStepCorner = getBlackPointOnSegment(
                        currentRight, currentTop + i,
                        currentRight - i, currentTop
                );
                if (topRightStepCorner != null) {
                    break;
                }
            }
            if (topRightStepCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // 搜索右下角
            int i = 1;
            // The same probe for the bottom-right corner, written as a loop; bottomRightCorner
            // ends as null when every i fails.
            while (true) {
                if (i >= diagonalLength) {
                    bottomRightCorner = null;
                    break;
                }

                bottomRightCorner = getBlackPointOnSegment(currentRight, currentBottom - i, currentRight - i, currentBottom);
                if (bottomRightCorner != null) {
                    break;
                }

                ++i;
            }
            if (bottomRightCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            // 按左上、左下、右上、右下的顺序向内收一个像素
            float bottomRightX = bottomRightCorner.getX();
            float bottomLeftX = bottomLeftStepCorner.getX();
            float topRightX = topRightStepCorner.getX();
            float topLeftX = topLeftStepCorner.getX();
            float bottomRightY = bottomRightCorner.getY();
            float bottomLeftY = bottomLeftStepCorner.getY();
            float topRightY = topRightStepCorner.getY();
            float topLeftY = topLeftStepCorner.getY();
            // The one-pixel shifts depend on whether the bottom-right point lies in the left half
            // of the image; for example, with width 100 and a bottom-right x of 30, the first
            // array is used and top-left moves to (x - 1, y + 1).
            return bottomRightX < this.width / 2.0F ? new ResultPoint[]{
                    new ResultPoint(topLeftX - 1f, topLeftY + 1f),
                    new ResultPoint(bottomLeftX + 1f, bottomLeftY + 1f),
                    new ResultPoint(topRightX - 1f, topRightY - 1f),
                    new ResultPoint(bottomRightX + 1f, bottomRightY - 1f)
            } : new ResultPoint[]{
                    new ResultPoint(topLeftX + 1f, topLeftY + 1f),
                    new ResultPoint(bottomLeftX + 1f, bottomLeftY - 1f),
                    new ResultPoint(topRightX - 1f, topRightY + 1f),
                    new ResultPoint(bottomRightX - 1f, bottomRightY - 1f)
            };
        }
    }

    /**
     * Samples the segment from start toward end in unit steps and returns the first set pixel at
     * its rounded coordinates, or null.
     */
    public final ResultPoint getBlackPointOnSegment(
            float startX,
            float startY,
            float endX,
            float endY
    ) {
        float diffX = startX - endX;
        float diffY = startY - endY;
        // The number of samples is the rounded length; when start equals end it is 0, so no sample
        // is taken and the NaN steps below are never used.
        int distance = CodecUtils.roundToInt((float) Math.sqrt(diffY * diffY + diffX * diffX));
        float deltaX = (endX - startX) / distance;
        float deltaY = (endY - startY) / distance;

        int x, y;
        // The end point itself is not sampled. For example, from (10, 20) to (13, 17) the length
        // is about 4.24; if it rounds to 4, the samples fall at (10, 20), (10.75, 19.25), (11.5,
        // 18.5) and (12.25, 17.75) before rounding.
        for (int i = 0; i < distance; ++i) {
            x = CodecUtils.roundToInt(i * deltaX + startX);
            y = CodecUtils.roundToInt(i * deltaY + startY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
