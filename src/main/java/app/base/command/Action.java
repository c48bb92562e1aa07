/*
 * A no-argument callback that BindingCommand runs from execute().
 */
package app.base.command;

public interface Action {
    void call();
}
