/*
 * Walks the leaves of a binary-tree ByteString from left to right, keeping a stack of nodes whose
 * right subtrees are still to be visited. The constructor descends the leftmost path to the first
 * leaf. Each next call returns the buffered leaf, then advances to the following non-empty leaf. A
 * value that is not a TreeNode is treated as a single leaf with no stack.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeIterator implements Iterator<ByteString.Leaf> {
    public final ArrayDeque<TreeNode> stack;
    /**
     * The leaf the next call will return; null once iteration is finished.
     */
    public ByteString.Leaf nextLeaf;

    public TreeIterator(ByteString value) {
        if (value instanceof TreeNode) {
            TreeNode node = (TreeNode) value;
            // Sized from the tree depth, because the stack only holds nodes along one root-to-leaf
            // path at a time.
            ArrayDeque<TreeNode> arrayDeque = new ArrayDeque<>(node.getTreeDepth());
            this.stack = arrayDeque;
            arrayDeque.push(node);
            ByteString currentNode = node.left;
            while (currentNode instanceof TreeNode) {
                TreeNode innerNode = (TreeNode) currentNode;
                this.stack.push(innerNode);
                currentNode = innerNode.left;
            }
            // The first leaf is kept even if it is empty; only the leaves after it are skipped
            // when empty.
            this.nextLeaf = (ByteString.Leaf) currentNode;
            return;
        }
        // A non-tree value, including null, gets no stack; with null, hasNext is false at once.
        this.stack = null;
        this.nextLeaf = (ByteString.Leaf) value;
    }

    @Override
    public final ByteString.Leaf next() {
        ByteString.Leaf result = this.nextLeaf;
        if (result == null) {
            throw new NoSuchElementException();
        }
        ByteString.Leaf leaf;
        // Skip empty leaves until a non-empty one or the end is reached
        do {
            if (this.stack == null || this.stack.isEmpty()) {
                leaf = null;
                break;
            }
            // Popping a node moves to its right subtree, then the loop descends that subtree's
            // left spine, pushing each inner node for later.
            ByteString cur = this.stack.pop().right;
            while (cur instanceof TreeNode) {
                TreeNode node = (TreeNode) cur;
                this.stack.push(node);
                cur = node.left;
            }
            // For example, a root with an empty left leaf A and a right leaf B yields A, then B,
            // then ends.
            leaf = (ByteString.Leaf) cur;
        } while (leaf.isEmpty());
        // Once the stack is empty, nextLeaf becomes null and hasNext turns false.
        this.nextLeaf = leaf;
        return result;
    }

    @Override
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
