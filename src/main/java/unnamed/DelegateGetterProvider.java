/*
 * Declares a reflected, invokable property that can return its delegate and its getter.
 */
package unnamed;

public interface DelegateGetterProvider extends ReflectedProperty, Invokable {
    Object getDelegate();

    PropertyGetter getGetter();
}
