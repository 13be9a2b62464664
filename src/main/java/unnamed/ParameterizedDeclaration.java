/*
 * Read-only view of a declaration: its owner, kind, visibility, source, return type, type
 * parameters and value parameters.
 */
package unnamed;

import java.util.List;

public interface ParameterizedDeclaration {
    List getTypeParameters();

    TypeRef getReturnType();

    DeclarationOwner getOwner();

    DeclarationType getType();

    DeclarationVisibility getVisibility();

    List getValueParameters();

    SourceElement getSource();
}
