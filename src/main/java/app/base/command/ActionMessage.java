/*
 * Pairs an integer action code with an optional payload; the one-argument constructor leaves data
 * null.
 */
package app.base.command;

public class ActionMessage {
    public int action;
    public Object data;

    public ActionMessage(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    public ActionMessage(int action) {
        this.action = action;
    }
}
