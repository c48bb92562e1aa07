/*
 * Empty class with no fields or methods of its own.
 */
package app.base.viewmodel;

public class BaseModel {

}
