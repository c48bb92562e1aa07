/*
 * Mutable holder for a single string, exposed as a public field.
 */
package app.model.text;

public class TextWrapper {
    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}
