/*
 * Wraps either a no-argument Action or a ParamAction, plus an optional Boolean gate that is
 * checked on every call. execute runs only the Action and executeWith runs only the ParamAction,
 * so a command built from one kind ignores the other method. A null gate always allows the call.
 * The gate is asked only when the matching action exists, because && stops at the null check.
 */
package app.base.command;

public class BindingCommand<T> {
    private Action action;
    private ResultSupplier<Boolean> canExecute;
    private ParamAction<T> parameterAction;

    public BindingCommand(Action action) {
        this.action = action;
    }

    public BindingCommand(ParamAction<T> pAction) {
        this.parameterAction = pAction;
    }

    public BindingCommand(Action action, ResultSupplier<Boolean> canExecute) {
        this.action = action;
        this.canExecute = canExecute;
    }

    public BindingCommand(ParamAction<T> pAction, ResultSupplier<Boolean> canExecute) {
        this.parameterAction = pAction;
        this.canExecute = canExecute;
    }

    private boolean checkCanExecute() {
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }

    /**
     * 执行逻辑
     */
    public void execute() {
        if (action != null && checkCanExecute()) {
            action.call();
        }
    }

    /**
     * 带参数的
     */
    public void executeWith(T parameter) {
        if (parameterAction != null && checkCanExecute()) {
            parameterAction.accept(parameter);
        }
    }
}
