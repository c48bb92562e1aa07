/*
 * Returns a value on demand; BindingCommand uses a Boolean one to gate execution.
 */
package app.base.command;

public interface ResultSupplier<T> {
    T call();
}
