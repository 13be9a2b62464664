/*
 * Checks a list of component specs for two faults: several type-0 components offering the same
 * interface, and dependency cycles. It first maps each provided interface to the nodes that
 * provide it, then links nodes along their injectionType-0 dependencies. Finally it peels off
 * nodes with no remaining dependents and throws DependencyCycleException if fewer nodes were
 * peeled than components were passed in.
 */
package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ComponentDependencyValidator {
    /**
     * Expects a list of ComponentSpec; returns normally only when both checks pass.
     */
    public static void validate(ArrayList arrayList) {
        HashMap hashMap = new HashMap(arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ComponentSpec component = (ComponentSpec) it2.next();
            // One node per component is shared by all of its interfaces, so the node set built
            // later holds each component once.
            ComponentNode wrapperNode = new ComponentNode(component);
            Iterator it3 = component.providedInterfaces.iterator();
            while (it3.hasNext()) {
                QualifiedType componentInterface = (QualifiedType) it3.next();
                // The key's flag is true for any type other than 0, so type-0 and other providers
                // of the same interface land in separate sets.
                boolean isDirect = component.type == 0;
                InterfaceKey key = new InterfaceKey(componentInterface, !isDirect);
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new HashSet());
                }
                Set set = (Set) hashMap.get(key);
                // A second type-0 provider of one interface finds the set non-empty and fails
                // here; providers of any other type simply accumulate under their own key.
                if (set.isEmpty() || !isDirect) {
                    set.add(wrapperNode);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", new Object[]{componentInterface}));
                }
            }
        }
        for (Set it4 : (Collection<Set>) hashMap.values()) {
            Iterator it5 = it4.iterator();
            while (it5.hasNext()) {
                ComponentNode node = (ComponentNode) it5.next();
                Iterator it6 = node.spec.dependencies.iterator();
                while (it6.hasNext()) {
                    DependencySpec dep = (DependencySpec) it6.next();
                    // Only injectionType-0 dependencies become edges; all other dependencies are
                    // ignored by the cycle check.
                    if (dep.injectionType == 0) {
                        // A dependency of type 2 looks up the flagged key, so it reaches the
                        // providers of types other than 0.
                        boolean z = dep.type == 2;
                        QualifiedType target = dep.target;
                        Set<ComponentNode> set2 = (Set) hashMap.get(new InterfaceKey(target, z));
                        // A dependency with no provider adds no edge and raises no error here.
                        if (set2 == null) {
                            continue;
                        } else {
                            for (ComponentNode otherNode : set2) {
                                // Edges are stored in both directions so the peeling loop can drop
                                // a node's outgoing edges and test each target's dependents.
                                node.dependencies.add(otherNode);
                                otherNode.dependents.add(node);
                            }
                        }
                    }
                }
            }
        }
        HashSet<ComponentNode> nodes = new HashSet<>();
        for (Set it7 : (Collection<Set>) hashMap.values()) {
            nodes.addAll(it7);
        }
        // Seed set: nodes that no other node depends on.
        HashSet hashSet2 = new HashSet();
        for (ComponentNode it8 : nodes) {
            if (it8.dependents.isEmpty()) {
                hashSet2.add(it8);
            }
        }
        // Repeatedly remove nodes nobody depends on; anything left over is part of a cycle.
        int i = 0;
        while (!hashSet2.isEmpty()) {
            // Picks any ready node; order does not affect the final count.
            ComponentNode nodeWithNoDeps = (ComponentNode) hashSet2.iterator().next();
            hashSet2.remove(nodeWithNoDeps);
            i++;
            Iterator it10 = nodeWithNoDeps.dependencies.iterator();
            while (it10.hasNext()) {
                ComponentNode depNode = (ComponentNode) it10.next();
                depNode.dependents.remove(nodeWithNoDeps);
                // Example: A depends on B only. The seed is {A}; removing A empties B's
                // dependents, so B is added, and i ends at 2, matching the size.
                if (depNode.dependents.isEmpty()) {
                    hashSet2.add(depNode);
                }
            }
        }
        // Example: A and B depend on each other. Neither is ever seeded, i stays 0 against a size
        // of 2, and both are reported.
        if (i != arrayList.size()) {
            ArrayList arrayList2 = new ArrayList();
            for (ComponentNode node2 : nodes) {
                // Only nodes still holding edges on both sides are reported as cycle members.
                if (!node2.dependents.isEmpty() && !node2.dependencies.isEmpty()) {
                    arrayList2.add(node2.spec);
                }
            }
            throw new DependencyCycleException(arrayList2);
        }
    }
}
