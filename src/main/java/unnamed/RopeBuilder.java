package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Pieces together {@link ByteSequence}'s by storing parts into a stack. When a new
 * part is added, anything smaller on the stack is concatenated to avoid an overly
 * linear structure. The same stack also serves as a pool of {@link Recyclable}s.
 */
public final class RopeBuilder {

  public final ArrayDeque stack;

  public RopeBuilder(int variant) {
    switch (variant) {
      case 1:
        {
          // Reads the shared character table before creating an empty queue.
          char[] chars = SharedUtil.CHAR_TABLE;
          this.stack = new ArrayDeque<>(0);
          return;
        }
      default:
        this.stack = new ArrayDeque<>();
        return;
    }
  }

  /** Pushes balanced pieces onto the stack and splits unbalanced ropes into their halves. */
  public void balance(ByteSequence piece) {
    if (piece.isBalanced()) {
      int size = piece.size();
      int depthBin = Arrays.binarySearch(RopeSequence.minLengthByDepth, size);
      if (depthBin < 0) {
        depthBin++;
        depthBin = -depthBin - 1;
      }
      int minLength = RopeSequence.minLength(depthBin + 1);
      ArrayDeque stack = this.stack;
      if (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < minLength) {
        int minLengthBelow = RopeSequence.minLength(depthBin);
        ByteSequence newTree = (ByteSequence) stack.pop();
        while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < minLengthBelow) {
          ByteSequence left = (ByteSequence) stack.pop();
          newTree = new RopeSequence(left, newTree, null);
        }
        RopeSequence rope = new RopeSequence(newTree, piece, null);
        while (!stack.isEmpty()) {
          int ropeSize = rope.size();
          int ropeDepth = Arrays.binarySearch(RopeSequence.minLengthByDepth, ropeSize);
          if (ropeDepth < 0) {
            ropeDepth++;
            ropeDepth = -ropeDepth - 1;
          }
          ropeDepth++;
          int nextMinLength = RopeSequence.minLength(ropeDepth);
          if (((ByteSequence) stack.peek()).size() >= nextMinLength) {
            break;
          }
          ByteSequence left = (ByteSequence) stack.pop();
          rope = new RopeSequence(left, rope, null);
        }
        stack.push(rope);
        return;
      }
      stack.push(piece);
    } else {
      if (!(piece instanceof RopeSequence)) {
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found "
            + String.valueOf(piece.getClass()));
      }
      RopeSequence rope = (RopeSequence) piece;
      balance(rope.left);
      balance(rope.right);
    }
  }
  
  /** Prepares this instance to be reused internally. */
  public synchronized void recycle(Recyclable recyclable) {
    recyclable.value = null;
    recyclable.extra = null;
    stack.offer(recyclable);
  }
  
}
