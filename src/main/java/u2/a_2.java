package u2;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import utils.CodecUtils;

public final class a_2 {
    // 被搜索的图像
    public final BitMatrix a;
    // 图像高度
    public final int b;
    // 图像宽度
    public final int c;
    // 初始左边界
    public final int d;
    // 初始右边界
    public final int e;
    // 初始上边界
    public final int g;
    // 初始下边界
    public final int f;

    public a_2(BitMatrix bitMatrix) throws NotFoundException {
        this(bitMatrix, 10, bitMatrix.getWidth() / 2, bitMatrix.getHeight() / 2);
    }

    public a_2(BitMatrix bitMatrix, int initSize, int x, int y) throws NotFoundException {
        this.a = bitMatrix;
        this.b = bitMatrix.getHeight();
        this.c = bitMatrix.getWidth();
        int halfSize = initSize / 2;
        this.d = x - halfSize;
        this.e = x + halfSize;
        this.g = y - halfSize;
        this.f = y + halfSize;
        if (this.g < 0 || this.d < 0 || this.f >= this.b || this.e >= this.c) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public final boolean a(int start, int end, int value, boolean isHorizontal) {
        BitMatrix matrix = this.a;
        boolean found;
        if (isHorizontal) {
            for (found = start <= end; found; found = start <= end) {
                if (matrix.get(start, value)) {
                    return true;
                }
                ++start;
            }
        } else {
            for (found = start <= end; found; found = start <= end) {
                if (matrix.get(value, start)) {
                    return true;
                }
                ++start;
            }
        }
        return false;
    }

    public final ResultPoint[] b() throws NotFoundException {
        ResultPoint bottomRightCorner;
        boolean changed;
        // 初始化矩形边界
        int currentLeft = this.d;
        int currentRight = this.e;
        int currentTop = this.g;
        int currentBottom = this.f;

        boolean rightFound = false;
        boolean bottomFound = false;
        boolean leftFound = false;
        boolean topFound = false;
        // 某一轮扩展中边界上发现过黑点
        boolean anyFound = false;
        // 边界超出图像范围
        boolean sizeExceeded = false;

        changed = true;
        while (changed) {
            changed = false;

            // 扩展右边界
            boolean boundsChecked = true;
            while ((boundsChecked || !rightFound) && currentRight < this.c) {
                boundsChecked = a(currentTop, currentBottom, currentRight, false);
                if (boundsChecked) {
                    currentRight++;
                    rightFound = true;
                    changed = true;
                } else if (!rightFound) {
                    currentRight++;
                }
            }

            if (currentRight >= this.c) {
                sizeExceeded = true;
                break;
            }

            // 扩展下边界
            boundsChecked = true;
            boolean bottomFound2;
            while ((boundsChecked || !bottomFound) && currentBottom < this.b) {
                boundsChecked = a(currentLeft, currentRight, currentBottom, true);
                bottomFound2 = boundsChecked;
                if (bottomFound2) {
                    currentBottom++;
                    bottomFound = true;
                    changed = true;
                } else if (!bottomFound) {
                    currentBottom++;
                }
            }

            if (currentBottom >= this.b) {
                sizeExceeded = true;
                break;
            }

            // 扩展左边界
            boundsChecked = true;
            while ((boundsChecked || !leftFound) && currentLeft >= 0) {
                boundsChecked = a(currentTop, currentBottom, currentLeft, false);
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
                boundsChecked = a(currentLeft, currentRight, currentTop, true);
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
        for (int i = 1; i < diagonalLength; i++) {
            bottomLeftStepCorner = c(
                    (float) currentLeft, (float) (currentBottom - i),
                    (float) (currentLeft + i), (float) currentBottom
            );
            if (bottomLeftStepCorner != null) {
                break;
            }
        }

        if (bottomLeftStepCorner == null) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            // 搜索左上角
            ResultPoint topLeftStepCornerx = null;
            for (int i = 1; i < diagonalLength; ++i) {
                topLeftStepCornerx = c((float) currentLeft, (float) (currentTop + i), (float) (currentLeft + i), (float) currentTop);
                if (topLeftStepCornerx != null) {
                    break;
                }
            }
            if (topLeftStepCornerx == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // 搜索右上角
            ResultPoint topRightStepCorner = null;
            for (int i = 1; i < diagonalLength; i++) {
                topRightStepCorner = c(
                        (float) currentRight, (float) (currentTop + i),
                        (float) (currentRight - i), (float) currentTop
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
            while (true) {
                if (i >= diagonalLength) {
                    bottomRightCorner = null;
                    break;
                }

                bottomRightCorner = c((float) currentRight, (float) (currentBottom - i), (float) (currentRight - i), (float) currentBottom);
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
            float topLeftX = topLeftStepCornerx.getX();
            float bottomRightY = bottomRightCorner.getY();
            float bottomLeftY = bottomLeftStepCorner.getY();
            float topRightY = topRightStepCorner.getY();
            float topLeftY = topLeftStepCornerx.getY();
            return bottomRightX < this.c / 2.0F ? new ResultPoint[]{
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

    public final ResultPoint c(
            float start_x,
            float start_y,
            float end_x,
            float end_y
    ) {
        float diffX = start_x - end_x;
        float diffY = start_y - end_y;
        int dx = CodecUtils.roundToInt((float) Math.sqrt(diffY * diffY + diffX * diffX));
        float deta_x = (end_x - start_x) / (float) dx;
        float deta_y = (end_y - start_y) / (float) dx;

        int x, y;
        for (int i = 0; i < dx; ++i) {
            x = CodecUtils.roundToInt((float) i * deta_x + start_x);
            y = CodecUtils.roundToInt((float) i * deta_y + start_y);
            if (this.a.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
