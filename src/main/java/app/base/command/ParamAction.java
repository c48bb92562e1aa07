/*
 * A one-argument callback that receives the value passed to BindingCommand.executeWith.
 */
package app.base.command;

public interface ParamAction<T> {
    void accept(T t);
}
