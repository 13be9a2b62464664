/*
 * Finds a black-bordered region around a start square in a BitGrid and returns four corner points.
 * The constructor fixes the start square and rejects one that does not fit; detectCorners grows
 * the four edges outward with containsBlack until no edge meets black, then searches diagonals
 * near each corner with findBlackPointOnSegment and nudges the points by one pixel. Any failure is
 * signalled with NotFoundException.
 */
package unnamed;

import com.google.zxing.NotFoundException;

// 这个类用来检测是否有矩形的图形，如果有，需要返回图形的4个顶点（包括方向）
public final class RectangleBoundsDetector {

  public final BitGrid image;
  public final int height;
  public final int width;
  /**
   * Start square edges; detectCorners copies them into locals, so repeated calls start from the
   * same square.
   */
  public final int leftInit;
  public final int rightInit;
  public final int upInit;
  public final int downInit;

  public RectangleBoundsDetector(BitGrid image) throws NotFoundException {
    // The default start is a 10-pixel square at the image centre: for a 100 by 80 image, halfsize
    // 5 gives left 45, right 55, up 35 and down 45.
    this(image, 10, image.width / 2, image.height / 2);
  }

  public RectangleBoundsDetector(BitGrid image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    height = image.height;
    width = image.width;
    int halfsize = initSize / 2;
    leftInit = x - halfsize;
    rightInit = x + halfsize;
    upInit = y - halfsize;
    downInit = y + halfsize;
    // The square must lie strictly inside: a 10-wide image with x 5 gives right 10, which equals
    // width and throws.
    if (upInit < 0 || leftInit < 0 || downInit >= height || rightInit >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public DetectedPoint[] detectCorners() throws NotFoundException {
    // 初始矩形的四条边
    int left = this.leftInit;
    int right = this.rightInit;
    int top = this.upInit;
    int bottom = this.downInit;

    boolean sizeExceeded = false;
    boolean foundBlackOnRight = false;
    boolean foundBlackOnBottom = false;
    boolean foundBlackOnLeft = false;
    boolean foundBlackOnTop = false;

    boolean stillchanges = true;
    // The loop repeats only while some edge moved because it found black.
    while (stillchanges) {
      stillchanges = false;

      // Step 1: 向右移动右边线，以获取更大的矩形
      boolean isBlackOnCurrentRight = true;
      // An edge first moves past white until it meets black, then keeps moving while its line
      // stays black, and stops at the first clean line after that; once it has found black, later
      // passes move it only while black continues.
      while ((isBlackOnCurrentRight || !foundBlackOnRight) && right < this.width) {
        isBlackOnCurrentRight = containsBlack(top, bottom, right, false);
        if (isBlackOnCurrentRight) {
          right++;
          foundBlackOnRight = true;
          stillchanges = true;
        } else if (!foundBlackOnRight) {
          right++;
        }
      }
      // 右边线超出图像边界
      if (right >= this.width) {
        sizeExceeded = true;
        break;
      }

      // Step 2: 向下移动底边线，以获取更大的矩形
      boolean isBlackOnCurrentBottom = true;
      while ((isBlackOnCurrentBottom || !foundBlackOnBottom) && bottom < this.height) {
        isBlackOnCurrentBottom = containsBlack(left, right, bottom, true);
        if (isBlackOnCurrentBottom) {
          bottom++;
          foundBlackOnBottom = true;
          stillchanges = true;
        } else if (!foundBlackOnBottom) {
          bottom++;
        }
      }
      // 底边线超出图像边界
      if (bottom >= this.height) {
        sizeExceeded = true;
        break;
      }

      // Step 3: 向左移动左边线，以获取更大的矩形
      boolean isBlackOnCurrentLeft = true;
      while ((isBlackOnCurrentLeft || !foundBlackOnLeft) && left >= 0) {
        isBlackOnCurrentLeft = containsBlack(top, bottom, left, false);
        if (isBlackOnCurrentLeft) {
          left--;
          foundBlackOnLeft = true;
          stillchanges = true;
        } else if (!foundBlackOnLeft) {
          left--;
        }
      }
      // 左边线小于0
      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // Step 4: 向上移动顶边线，以获取更大的矩形
      boolean isBlackOnCurrentTop = true;
      while ((isBlackOnCurrentTop || !foundBlackOnTop) && top >= 0) {
        isBlackOnCurrentTop = containsBlack(left, right, top, true);
        if (isBlackOnCurrentTop) {
          top--;
          foundBlackOnTop = true;
          stillchanges = true;
        } else if (!foundBlackOnTop) {
          top--;
        }
      }
      // 顶边线小于0
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    // Any edge reaching the image border fails the whole search.
    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    // maxSize bounds the diagonal search: with left 40 and right 60, offsets 1 to 19 are tried per
    // corner.
    int maxSize = right - left;

    DetectedPoint bottomLeft = null;
    for (int i = 1; i < maxSize; i++) {
      // Each try walks the diagonal from (left, bottom - i) to (left + i, bottom), moving inward
      // from the corner one offset at a time and keeping the first black hit.
      bottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
      if (bottomLeft != null) {
        break;
      }
    }
    if (bottomLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    DetectedPoint topLeft = null;
    for (int i = 1; i < maxSize; i++) {
      topLeft = findBlackPointOnSegment(left, top + i, left + i, top);
      if (topLeft != null) {
        break;
      }
    }
    if (topLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    DetectedPoint topRight = null;
    for (int i = 1; i < maxSize; i++) {
      topRight = findBlackPointOnSegment(right, top + i, right - i, top);
      if (topRight != null) {
        break;
      }
    }
    if (topRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    DetectedPoint bottomRight = null;
    for (int i = 1; i < maxSize; i++) {
      bottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
      if (bottomRight != null) {
        break;
      }
    }
    if (bottomRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // recenters the points of a constant distance towards the center
    float x1 = bottomLeft.x;
    float y1 = bottomLeft.y;
    float x2 = bottomRight.x;
    float y2 = bottomRight.y;
    float x3 = topRight.x;
    float y3 = topRight.y;
    float x4 = topLeft.x;
    float y4 = topLeft.y;

    // The direction of each one-pixel nudge depends on whether the bottom-right point lies left of
    // the horizontal centre; both results list topLeft, bottomLeft, topRight and bottomRight in
    // that order.
    if (x2 < width / 2.0f) {
      return new DetectedPoint[]{
          new DetectedPoint(x4 - 1, y4 + 1),
          new DetectedPoint(x1 + 1, y1 + 1),
          new DetectedPoint(x3 - 1, y3 - 1),
          new DetectedPoint(x2 + 1, y2 - 1)};
    } else {
      return new DetectedPoint[]{
          new DetectedPoint(x4 + 1, y4 + 1),
          new DetectedPoint(x1 + 1, y1 - 1),
          new DetectedPoint(x3 - 1, y3 + 1),
          new DetectedPoint(x2 - 1, y2 - 1)};
    }
  }

  /*
   * 判断从a1到a2的一段线上（另一坐标固定为b1）的各个像素点是否有黑色
   * true为有黑色，false为无黑色
   */
  public boolean containsBlack(int a1, int a2, int b1, boolean vertical) {

    // 判断上边或底边
    if (vertical) {
      // When vertical is true the scanned value is image.get's first argument and b1 its second;
      // otherwise b1 comes first. Both a1 and a2 are included.
      for (int y = a1; y <= a2; y++) {
        if (image.get(y, b1)) {
          return true;
        }
      }

    } else {
      for (int x = a1; x <= a2; x++) {
        if (image.get(b1, x)) {
          return true;
        }
      }

    }

    return false;
  }

  // 在线段(aX,aY)-(bX,bY)上寻找第一个黑点
  public DetectedPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
    // Samples dist points at equal steps from (aX, aY), stopping short of (bX, bY): if distance
    // gives 4 for (10, 20) to (14, 20), the step is 1 and x runs 10 to 13, so the end point is
    // never tested.
    int dist = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
    float xStep = (bX - aX) / dist;
    float yStep = (bY - aY) / dist;

    for (int i = 0; i < dist; i++) {
      int x = MathUtils.round(aX + i * xStep);
      int y = MathUtils.round(aY + i * yStep);
      if (image.get(x, y)) {
        return new DetectedPoint(x, y);
      }
    }
    return null;
  }

}
